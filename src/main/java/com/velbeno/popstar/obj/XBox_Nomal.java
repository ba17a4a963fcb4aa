/*
 * An ordinary colored box. Paint runs logic first, which settles the scale after a move and drives
 * destruction. It then draws the box, its lock and reminder, shifted and rotated by ShakeDestroy
 * while a special destroy is active. A normal destroy swaps in a Spine animation chosen by color.
 * When that animation ends, the box spawns particles, queues a drop-box animation if it was
 * boomed, scores and leaves the teaching list. A special destroy starts a repeating shake tween
 * through setShakeDestroy instead.
 */
package com.velbeno.popstar.obj;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.effect.EffectManager;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

public class XBox_Nomal extends XBox {

	/**
	 * Holds the shake offset and rotation that Paint reads; it becomes null when the shake ends,
	 * so every reader checks for null.
	 */
	public SplashSprite	ShakeDestroy	= new SplashSprite(null);

	public XBox_Nomal() {
		super(null);
	}

	private void bubbleFly(float x, float y, int id) {
		for (int i = 0; i <= 0; i++) {
			if (destroyprop) {
				EffectManager.play(big_particle[type], x, y);
			} else {
				// A random index from ResourceReader.random(0, 4) picks one of this color's small
				// particles.
				EffectManager.play(small_particle[type][ResourceReader.random(0, 4)], x, y);
			}
		}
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
			if (!specialdestroy) {
				// The guard swaps the texture only once, so later frames do not restart the
				// animation.
				if (!destroyanistart) {
					destroyanistart = true;
					this.setTexture(new SpineActor("2"));
					((SpineActor) this.texture).setAnimation(type, false);
				}
				if (destroyanistart) {
					if (((SpineActor) this.texture).isAnimationDone()) {
						destroyover = true;
						setDisParticle(beboomed, boom_angle);
					}
				}
			}

			if (destroyover) {
				addScore();
				if (ScriptLib.gameplay.specialTeachLevel4) {
					if (ScriptLib.gameplay.teachBoxArray.contains(this)) {
						ScriptLib.gameplay.teachBoxArray.remove(this);
					}
				}
			}
		}
	}

	private void setDisParticle(boolean isboomed, float boom_angle) {
		float x = centerX;
		float y = centerY;
		bubbleFly(x, y, actionId);
		if (isboomed) {
			ScriptLib.gameplay.gamemanager.dropBoxAni.addDropBox(x, y, actionId, dirtetion, boom_angle, type_type);
		}
	}

	// Rocks the box by the given angle; an angle of 0 ends the shake.
	final void setShakeDestroy(float desoff, float ttime) {
		if (specialdestroy) {
			if (desoff != 0) {
				ShakeDestroy.setWidthHeight(76, 64);
				// For desoff 10, re is 80 degrees in radians, and with width 76 the target is x =
				// -76 × 10/360 × cos 80° ≈ -0.37 and y ≈ -2.08.
				float re = (float) (Math.PI * (90 - desoff) / 180);
				float x = (float) (-ShakeDestroy.width * Math.abs(desoff / 360f) * Math.cos(re));
				float y = (float) (-ShakeDestroy.width * Math.abs(desoff / 360f) * Math.sin(re));
				TweenHelper.tweenXY(ShakeDestroy, x, y, ttime);

				Tween.a(ShakeDestroy, 2, ttime).c(desoff).a(FeatureFlags.tweenManager).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// The next call gets the negated duration, or 0 if it was 0; from
						// setSpeicalDestroy's (10, 0.2) the calls run (10, -0.2), (10, 0.2) and so
						// on, with desoff unchanged.
						float v = 0;
						if (ttime != v) {
							v = -ttime;
						}
						setShakeDestroy(desoff, v);
					}
				});
			} else {
				// Only a zero angle reaches here; the sprite is released and specialdestroy is
				// cleared so Paint stops applying offsets.
				ShakeDestroy.dispose();
				ShakeDestroy = null;
				specialdestroy = false;
			}
		}
	}

	@Override
	public void Paint(t batch, int level) {
		logic();
		if (!_Paint(batch, level)) {
			return;
		}
		float x = this.centerX;
		float y = this.centerY;
		if (specialdestroy) {
			if (ShakeDestroy != null) {
				setRotate(ShakeDestroy.rotate);
				x += ShakeDestroy.x;
				y += ShakeDestroy.y;
			}
		}
		paint(batch, x, y);
		PaintLock(batch, x, y);
		PaintRemind(batch, x, y);
	}

	@Override
	public void addScore() {
		super.addScore();
		if (ScriptLib.gameplay.level.gameMode == 2) {
			// In game mode 2, only boxes with type_type 0 count toward the color collection goal.
			if (this.type_type == 0) {
				ScriptLib.gameplay.updateDestroyCollect(this.type, 1);
			}
		}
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
	public void setCageDestroy() {
		// The shared sound_cage flag lets only the first cage break play its sound until the flag
		// is cleared.
		if (!ScriptLib.gameplay.gamemanager.sound_cage) {
			ScriptLib.gameplay.gamemanager.sound_cage = true;
			SoundPlayer.getSound(LauncherListener.EFF_CAGE_DES);
		}

		ScriptLib.gameplay.updateDestroyCage(1);
		EffectManager.play("tiewang", centerX, centerY);
		setLockType(0);
	}

	@Override
	public void setDestroy(boolean isSpecial, int cageType, boolean particle, float delayTime) {
		super.setDestroy(isSpecial, cageType, particle, delayTime);
	}

	public void setDirtetion(int dirtetion) {
		// The cast needs the ParticleAnimation texture set by init or setType_Type; once a normal
		// destroy has started the texture is a SpineActor, and the cast would throw.
		this.dirtetion = dirtetion;
		((ParticleAnimation) texture).setMode((byte) 4, (short) dirtetion);
	}

	@Override
	public void setLockType(int lockType) {
		this.lockType = lockType;
		if (lockType != 0) {
			if (comp_cage == null) {
				comp_cage = new SplashSprite(null);
			}

			comp_cage.setTexture(new ParticleAnimation("liti_ui", 20));
			((ParticleAnimation) comp_cage.texture).setMode((byte) 4, (short) dirtetion);
		}
	}

	@Override
	public void setSpeicalDestroy() {
		super.setSpeicalDestroy();
		setShakeDestroy(10, 0.2f);
	}

	@Override
	public void setType_Type(int colorStyle, int type_type) {
		setType(colorStyle);
		this.type_type = type_type;
		this.actionId = colorStyle + 0;
		setTexture(new ParticleAnimation("liti_ui", actionId));
		((ParticleAnimation) texture).setMode((byte) 4, (short) dirtetion);
	}
}
