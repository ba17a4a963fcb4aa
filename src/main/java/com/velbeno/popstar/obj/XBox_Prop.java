/*
 * A prop box whose kind, set by setPropType, decides its Spine animation, how its destruction ends
 * and whether it earns a bonus score. Each Paint call first runs logic: it moves the box, tests
 * whether its lock should break, and advances destruction. It then draws the box, its lock and its
 * reminder unless _Paint declines. A lock is cleared through setCageDestroy, which calls
 * setLockType(0). The shared gamemanager flags sound_clear and sound_cage let only the first box
 * that sets each flag play that sound. setPropType casts texture to SpineActor, so init or
 * setType_Type must run before it.
 */
package com.velbeno.popstar.obj;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.BaseEvent;
import com.garrilio.lib.actor.ITweenListener;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.effect.EffectManager;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

public class XBox_Prop extends XBox {

	/**
	 * Prop kind: 3, 4 and 5 end destruction at once, 6 waits for its animation, and any other
	 * value runs the timed bomb countdown.
	 */
	private int propType;
	private int boomdestroytime;

	public XBox_Prop() {
		super(null);
	}

	public int getPropType() {
		return propType;
	}

	// Breaks the lock when the neighbouring cell at x + 1 is stone, a type 8 box or beyond the board.
	private void checkClassBreak() {
		// Only a locked box that is not moving, not being destroyed and not inside a gameplay
		// animation can break its lock.
		if (lockType != 0 && !ismove && !destroy && ScriptLib.gameplay.inAni == false) {
			Map map = ScriptLib.gameplay.gamemanager.checkMap(point.y, point.x + 1);
			// The right neighbour must be below mapObestIndex + drawMap.length unless mapBottom is
			// set; e.g. with mapObestIndex 2 and drawMap.length 8, x + 1 must be under 10.
			if (point.x + 1 < ScriptLib.gameplay.gamemanager.mapObestIndex
					+ ScriptLib.gameplay.gamemanager.drawMap.length
					|| ScriptLib.gameplay.gamemanager.mapBottom) {
				XBox box = ScriptLib.gameplay.gamemanager.checkExist(point.x + 1, point.y);
				if (box == null
						|| ScriptLib.gameplay.gamemanager.isInDrawMap(point.x + 1, point.y)) {
					// The second test groups as (box is type 8) OR (x + 1 is past boxArray), so
					// the board edge breaks the lock even when box is null; only that branch plays
					// the class-break sound.
					if (map != null && map.stone == true)
						setCageDestroy();
					else if (box != null && box.getType_Type() == 8
							|| point.x + 1 >= ScriptLib.gameplay.gamemanager.boxArray.length) {
						setCageDestroy();
						SoundPlayer.getSound(LauncherListener.EFF_CLASS_BREAK);
					}
				}

			}
		}
	}

	@Override
	public void setType_Type(int type, int type_type) {
		setType(type);
		this.type_type = type_type;
		// A fresh Spine actor is set but no animation is chosen; setPropType picks it.
		setTexture(new SpineActor("21"));
	}

	private void logic_destroy() {
		if (destroystart()) {
			// A special destroy ends through the tween chain in setSpeicalDestroy instead, so this
			// branch is skipped.
			if (specialdestroy == false) {

				if (propType == 3 || propType == 4 || propType == 5) {
					destroyover = true;
				} else if (propType == 6) {
					if (((SpineActor) texture).isAnimationDone())
						destroyover = true;
				} else {
					// Counts Paint calls for the default kinds; e.g. the effect fires on call 3
					// and destroyover is set on call 31.
					boomdestroytime++;
					if (boomdestroytime == 3) {
						ScriptLib.gameplay.gamemanager.addEffect(centerX, centerY, "0", 0);
					}
					// The bomb sound plays only if no other box has already set sound_clear.
					if (boomdestroytime == 3 && ScriptLib.gameplay.gamemanager.sound_clear == false) {
						ScriptLib.gameplay.gamemanager.sound_clear = true;
						SoundPlayer
								.getSound(LauncherListener.EFF_LV_BOMB);
					}
					if (boomdestroytime > 30)
						destroyover = true;
				}

			}

			if (destroyover) {
				addScore();
			}
		}
	}

	private void logic() {
		if (ismove) {
			moved();
		}
		checkClassBreak();

		logic_destroy();
	}

	@Override
	public void Paint(t spriteBatch, int repCaught) {
		// Logic runs before the _Paint check, so state advances even when drawing is skipped.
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
	public void init(int x, int y, int type, SplashSprite label) {
		super.init(x, y, type, label);
		// type_type is seeded from type; setType_Type can set the two apart later.
		this.type_type = type;
		this.setTexture(new SpineActor("21"));
	}

	@Override
	public void setDestroy(boolean isBomb, int creat_time, boolean isInfected,
			float angle) {
		super.setDestroy(isBomb, creat_time, isInfected, angle);
		// Kind 6 plays animation 1 once with a key-open sound; logic_destroy waits for that
		// animation to finish.
		if(propType == 6){
			((SpineActor)texture).setAnimation(1,false);
			SoundPlayer.getSound(LauncherListener.EFF_KEY_OPEN);
		}
	}
	
	public void setPropType(int propType) {
		this.propType = propType;
		if (propType == 4) {
			// Kind 4 clamps the type field itself to at most 4 and shows animation type, e.g. type
			// 6 becomes 4.
			if (type > 4)
				type = 4;
			((SpineActor) texture).setAnimation(0 + type, true);
		} else if (propType == 2) {
			// Kind 2 shows animation 8 while locked and 5 when free; setLockType switches between
			// them later.
			if(lockType!=0)
			((SpineActor) texture).setAnimation(8, true);
			else
			((SpineActor) texture).setAnimation(5, true);
		} else if (propType == 3)
			((SpineActor) texture).setAnimation(6, true);
		else if (propType == 5) {
			((SpineActor) texture).setAnimation(7, true);
			// Kind 5 sets looping again only when point.y exceeds 4.
			if (point.y > 4) {
				((SpineActor) texture).setLooping(true);
			}
		} else if (propType == 6) {
			setTexture(new SpineActor("31"));
			((SpineActor) texture).setAnimation(0, true);
		}
	}
	
	@Override
	public void setSpeicalDestroy() {
		super.setSpeicalDestroy();
		// Two tweens run in sequence, the second started from the first's completion listener;
		// destroyover and the score are set only when the second completes.
		TweenHelper.tweenXYRelative(this, 1.5f, 1.5f, 1f).setListener(
				new ITweenListener() {

					@Override
					public void onComplete(BaseEvent event) {
						TweenHelper.tweenXYRelative(XBox_Prop.this, 1f,
								0.01f, 0.5f).setListener(new ITweenListener() {

							@Override
							public void onComplete(BaseEvent event) {

								destroyover = true;
								
									addScore();
								
							}
						});
					}
				});
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void addScore() {
		super.addScore();
		if (propType == 2) {
			// Kind 2 adds a flat 300 on top of the base score, shown as a popup at the box centre.
			int combo = 300;
			ScriptLib.gameplay.gamemanager.scoreManager.addAni(combo, centerX, centerY);
			ScriptLib.gameplay.addScore(combo, false);
		}

	}

	@Override
	public void setCageDestroy() {
		if (!ScriptLib.gameplay.gamemanager.sound_cage) {
			ScriptLib.gameplay.gamemanager.sound_cage = true;
			SoundPlayer.getSound(LauncherListener.EFF_CAGE_DES);
		}
		ScriptLib.gameplay.updateDestroyCage(1);
		// type_type 3 uses the "sui_ice" effect, all others use "tiewang".
		if (type_type == 3) {
			EffectManager.play("sui_ice", centerX, centerY);
		} else {
			EffectManager.play("tiewang", centerX, centerY);
		}
		// Clearing the lock also puts a kind 2 prop back on its unlocked animation.
		setLockType(0);
	}

	@Override
	public void setLockType(int locktype) {
		this.lockType = locktype;
		if (lockType == 0) {
			if (propType == 2) {
				((SpineActor) texture).setAnimation(5, true);
			}
		} else {
			// The cage sprite is created once and reused; each locking gives it a new particle
			// texture turned by dirtetion.
			if (comp_cage == null) {
				comp_cage = new SplashSprite(null);
			}
			comp_cage.setTexture(new ParticleAnimation("xin_qizi", 2));

			((ParticleAnimation) comp_cage.texture).setMode(
					(byte) 4, (short) dirtetion);
			if (propType == 2) {
				((SpineActor) texture).setAnimation(8, true);
			}
		}
	}

}
