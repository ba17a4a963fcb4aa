/*
 * A locked box with no animation to wait for. In Paint, as soon as destroystart reports true, it
 * is marked finished, scores and plays an effect. The unlock sound is gated by a flag shared by
 * all instances. setType_Type moves the box and its cage sprite to another particle set with
 * random modes.
 */
package com.velbeno.popstar.obj;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.effect.EffectManager;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;

public class XBox_Lock extends XBox {

	/**
	 * Static, so once any lock sets it no other lock plays the sound until the flag is cleared;
	 * nothing in this class clears it.
	 */
	public static boolean	sound_box_lock;
	public boolean			unlogic;

	public XBox_Lock() {
		super(null);
	}

	private void logic() {
		logic_destroy();
	}

	private void logic_destroy() {
		if (destroystart()) {
			destroyover = true;
			// The unlock sound is played only once per round.
			if (!sound_box_lock) {
				SoundPlayer.getSound(LauncherListener.EFF_LOCK_OPEN);
				sound_box_lock = true;
			}

			if (destroyover) {
				addScore();
			}
			EffectManager.play("suo", centerX, centerY);
		}
	}

	@Override
	public void Paint(t batch, int level) {
		logic_destroy();
		if (!_Paint(batch, level)) {
			return;
		}
		float x = this.centerX;
		float y = this.centerY;

		paint(batch, x, y);

		PaintLock(batch, x, y);
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void init(int boxX, int boxY, int type_type, SplashSprite partList) {
		super.init(boxX, boxY, type_type, partList);
		this.type_type = type_type;
		setTexture(new ParticleAnimation("liti_ui", actionId));
		((ParticleAnimation) texture).setMode((byte) 4, (short) dirtetion);
	}

	@Override
	public void setDestroy(boolean isSpecial, int cageType, boolean particle, float delayTime) {
		super.setDestroy(isSpecial, cageType, particle, delayTime);
	}

	@Override
	public void setType_Type(int colorStyle, int type_type) {
		setType(colorStyle);
		this.type_type = type_type;
		// Unlike init, the mode here is a random value from ResourceReader.random(0, 4) rather
		// than dirtetion.
		setTexture(new ParticleAnimation("xin_qizi", 3));
		((ParticleAnimation) texture).setMode((byte) 4, (short) ResourceReader.random(0, 4));

		// The cage sprite is created once and then reused on later calls.
		if (comp_cage == null) {
			comp_cage = new SplashSprite(null);
		}
		comp_cage.setTexture(new ParticleAnimation("xin_qizi", 4));
		((ParticleAnimation) comp_cage.texture).setMode((byte) 4, (short) ResourceReader.random(0, 4));
	}

	public void setUnLogic() {
		this.unlogic = true;
	}
}
