/*
 * A stone that takes several hits: destroyTime starts at 3, and each setDestroyTime call lowers
 * it, never below 0, and moves the Spine animation to 20 - destroyTime. Destruction ends in the
 * first Paint call where destroystart() returns true, scoring and playing the "duobu" effect.
 * Before drawing the texture, lock and reminder, Paint moves the box and calls setDownScale when
 * moved() returns true.
 */
package com.velbeno.popstar.obj;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.effect.EffectManager;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;

public class XBox_TimeStone extends XBox {

	public static int soundPlay = 0;// 控制音效不要播放太多

	private int destroyTime = 3;// 石头消除次数

	public XBox_TimeStone() {
		super(null);
	}

	@Override
	public void setType_Type(int type, int type_type) {
		setType(type);
		this.type_type = type_type;
		setTexture(new SpineActor("31"));
		((SpineActor) texture).setAnimation(3 - destroyTime + 17, true);
	}

	@Override
	public void init(int x, int y, int type, SplashSprite label) {
		super.init(x, y, type, label);
		this.type_type = type;
		setTexture(new SpineActor("31"));
		((SpineActor) texture).setAnimation(17, true);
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
		PaintLock(spriteBatch, paintX, paintY);
		PaintRemind(spriteBatch, paintX, paintY);
	}

	@Override
	public void setDestroy(boolean isBomb, int creat_time, boolean isInfected,
			float angle) {
		super.setDestroy(isBomb, creat_time, isInfected, angle);
	}

	private void logic() {
		if (ismove) {
			if (moved()) {
				setDownScale();
			}
		}
		logic_destroy();
	}

	private void logic_destroy() {
		if (destroystart()) {
			destroyover = true;
			if (destroyover) {
				addScore();
			}
			EffectManager.play("duobu", centerX, centerY);
		}
	}

	public int getTime() {
		return destroyTime;
	}

	public void setDestroyTime() {
		destroyTime--;
		if(destroyTime<0){
			destroyTime = 0;
		}
		// At 0 the animation is left unchanged; e.g. going from 3 to 2 shows 18, and from 2 to 1
		// shows 19.
		if(destroyTime!=0){
		((SpineActor)texture).setAnimation(3-destroyTime+17,true);
		}
		// soundPlay is shared by all time stones and only rises here, so the sound plays for the
		// first three hits until other code resets it.
		soundPlay++;
		if(soundPlay<=3)
			SoundPlayer.getSound(LauncherListener.EFF_TIMEBOX_DEX);
		EffectManager.play("duobu", centerX, centerY);
		return ;
	}

	@Override
	public void addScore() {
		super.addScore();
		
	}

}
