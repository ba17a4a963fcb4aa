/*
 * A stone box that draws only its texture and ends destruction in the first Paint call where
 * destroystart() returns true. At that moment it plays the big_particle effect for its type and
 * adds score. If beboomed is set, it also hands a falling-box animation to dropBoxAni. Paint runs
 * movement and destruction logic before the _Paint check.
 */
package com.velbeno.popstar.obj;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.effect.EffectManager;
import com.velbeno.popstar.script.ScriptLib;

public class XBox_Stone extends XBox {

	private boolean beboomed;
	private float boom_angle;

	public XBox_Stone() {
		super(null);
	}

	@Override
	public void setType_Type(int type, int type_type) {
		setType(type);
		this.type_type = type_type;
	}

	@Override
	public void init(int x, int y, int type, SplashSprite label) {
		super.init(x, y, type, label);
		this.type_type = type;
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void Paint(t spriteBatch, int repCaught) {
		logic();
		if (_Paint(spriteBatch, repCaught) == false) {
			return;
		}

		float paintX = centerX;
		float paintY = centerY;

		paint(spriteBatch, paintX, paintY);
	}

	private void bubbleFly(float newx, float newy, int type) {
		// The loop body runs exactly once.
		for (int i = 0; i <= 0; i++) {
			EffectManager.play(big_particle[this.type], newx, newy);
		}
		return;
	}
	
	@Override
	public void setDestroy(boolean isBomb, int creat_time, boolean isInfected,
			float angle) {
		super.setDestroy(isBomb, creat_time, isInfected, angle);
	}

	private void logic() {
		if (ismove) {
			moved();
		}
		logic_destroy();

	}

	private void logic_destroy() {
		if (destroystart()) {
			destroyover = true;
			// beboomed and boom_angle are only read here, and boom_angle is passed as the bombTime
			// argument.
			setDisParticle(beboomed, boom_angle);
			if (destroyover) {
				addScore();
			}
		}
	}

	private void setDisParticle(boolean bombed, float bombTime) {
		float x = centerX;
		float y = centerY;
		bubbleFly(x, y, actionId);
		if (bombed) {
			ScriptLib.gameplay.gamemanager.dropBoxAni.addDropBox(x, y, actionId, dirtetion,
					bombTime, type_type);
		}
	}
}
