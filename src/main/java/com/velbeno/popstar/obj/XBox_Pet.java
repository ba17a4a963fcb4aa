/*
 * A board tile holding an animated pet, driven once per frame from Paint: logic_state advances
 * timers and switches animations through setState, then logic moves the tile and settles its
 * destruction. After that it draws the pet with its cage or lock overlay, the bubble sprite and
 * the twinkle lights. Clearing the pet calls setDestroy, which enters the READY bubble state. When
 * the bubble's opening animation ends and no special tutorial is pending, the pet is sent to the
 * target display and success is set, which lets logic_destroy finish the tile. Cages are built
 * through setPetInCage/setLockType and removed by setCageDestroy; a self-rescheduling tween makes
 * a caged pet swing.
 */
package com.velbeno.popstar.obj;

import android.graphics.Point;
import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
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
import com.velbeno.popstar.teach._Teach;

import java.util.ArrayList;

public class XBox_Pet extends XBox {

	/**
	 * State codes double as column indexes into ani_petState, so a new state needs a column in
	 * every row.
	 */
	public static final int	PET_STATE_STAND		= 0;
	public static final int	PET_STATE_STAND1	= 1;
	public static final int	PET_STATE_REMINE	= 2;
	public static final int	PET_STATE_HELP		= 3;
	public static final int	PET_STATE_DIE		= 4;		// 消失
	public static final int	PET_STATE_READY		= 5;		// 冒泡
	public static final int	PET_STATE_FLY		= 6;
	public static final int	PET_STATE_GROUND	= 7;
	public static final int	PET_STATE_CAGE		= 8;		// 笼子下
	public static final int	PET_STATE_SHADOW_APP	= 9;		// 黑影
	public static final int	PET_STATE_SHADOW	= 10;		// 黑影

	/**
	 * Both arrays are indexed by petType, so petType must stay within 0..2.
	 */
	public static String[] PET_ANI = { "34", "35", "36" };
	public static String[] PET_SOUND = { "chicken.mp3", "rabbit.mp3", "dog.mp3" };

	/**
	 * Rows are pet types and columns are state codes; for example PET_STATE_CAGE (8) maps to "05"
	 * for every pet.
	 */
	private static String[][] ani_petState = {
		{ "00", "01", "03", "02", "04", "00", "00", "00", "05", "06", "07" },
		{ "00", "01", "03", "02", "04", "00", "00", "00", "05", "06", "07" },
		{ "00", "01", "03", "02", "04", "00", "00", "00", "05", "06", "07" },
	};

	/**
	 * Static, so the counters are shared by all pets; setNeedHelp plays the cry only while
	 * soundIndex is 0 and soundstepIndex is at least 3.
	 */
	public static int soundIndex = 0;
	public static int soundstepIndex = 0;

	/**
	 * Static and grows by 100 on each setPetType call, so successive pets get longer first idle
	 * delays.
	 */
	static int delayStep = 0;

	private int petType = 0;
	private int state;
	private int delaytime = 0;

	public boolean success;
	public boolean die;
	public boolean needhelp;
	public SplashSprite petCageShake;
	public boolean petCageInani;
	public boolean petCageDestroy;
	public boolean petCageStay;
	public boolean petCage;

	private SplashSprite pet_pao;

	public LightAni lightani;

	public boolean successani;

	/**
	 * Twinkle effect shown around a locked pet. It counts showtotaltime down while idle, then
	 * counts up, starts lights 1, 2 and 0 at STARTTIME1, STARTTIME2 and STARTTIME3, and at 200
	 * goes idle again for 200 to 300 frames.
	 */
	public class LightAni {
		/**
		 * Offsets of lights 1 and 2 from the pet centre; light 0 always draws at the centre.
		 */
		private float[][] axy = new float[3][2];
		private int LIGHT1 = 14;
		private int LIGHT2 = 15;

		private SplashSprite[] comp_light;

		private int STARTTIME1 = 0;
		private int STARTTIME2 = 0;
		private int STARTTIME3 = 0;
		private int showtime_light1;
		private int showtime_light2;
		private int showtime_light3;
		private int showtotaltime = 0;
		private boolean showani;

		public LightAni() {
			comp_light = new SplashSprite[3];
			for (int i = 0; i < comp_light.length; i++) {
				comp_light[i] = new SplashSprite(null);
				comp_light[i].setTexture(new SpineActor("3"));
			}
			STARTTIME1 = ResourceReader.randomInt(0, 20);
			STARTTIME2 = ResourceReader.randomInt(30, 50);
			STARTTIME3 = ResourceReader.randomInt(80, 110);
			// The first idle wait is randomised per instance, so separately created pets begin
			// their cycles on different frames.
			showtotaltime = ResourceReader.randomInt(10, 110);
		}

		private void logic() {
			if (!showani) {
				showtotaltime--;
				if (showtotaltime <= 0) {
					showani = true;
				}
			} else {
				showtotaltime++;
				// Exact equality means each light starts at most once per cycle; the start ranges
				// 0-20, 30-50 and 80-110 all fall below the reset at 200.
				if (showtotaltime == STARTTIME1) {
					showtime_light2 = ResourceReader.randomInt(50, 80);
					// The random value is shifted down so the light can land on either side of the
					// centre.
					axy[1][0] = ResourceReader.randomInt(5, 71) - 38;
					axy[1][1] = ResourceReader.randomInt(5, 59) - 32;
					((SpineActor) comp_light[1].texture).setAnimation(LIGHT2, true);
				} else if (showtotaltime == STARTTIME2) {
					showtime_light3 = ResourceReader.randomInt(50, 80);
					axy[2][0] = ResourceReader.randomInt(5, 71) - 38;
					axy[2][1] = ResourceReader.randomInt(5, 59) - 32;
					((SpineActor) comp_light[2].texture).setAnimation(LIGHT2, true);
				} else if (showtotaltime == STARTTIME3) {
					showtime_light1 = ResourceReader.randomInt(100, 120);
					((SpineActor) comp_light[0].texture).setAnimation(LIGHT1, true);
				} else if (showtotaltime >= 200) {
					showani = false;
					STARTTIME1 = ResourceReader.randomInt(0, 20);
					STARTTIME2 = ResourceReader.randomInt(30, 50);
					STARTTIME3 = ResourceReader.randomInt(80, 110);
					showtotaltime = ResourceReader.randomInt(200, 300);
				}
			}
		}

		/**
		 * logic runs once per call, so every timing here is counted in paint calls; each light is
		 * drawn only while its countdown is positive.
		 */
		public void Paint(t batch, float _x, float _y) {
			logic();
			if (showtime_light2 > 0) {
				showtime_light2--;
				comp_light[1].paint(batch, axy[1][0] + _x, axy[1][1] + _y);
			}
			if (showtime_light3 > 0) {
				showtime_light3--;
				comp_light[2].paint(batch, axy[2][0] + _x, axy[2][1] + _y);
			}
			if (showtime_light1 > 0) {
				showtime_light1--;
				comp_light[0].paint(batch, _x, _y);
			}
		}

		public void dispose() {
			if (comp_light != null) {
				for (int i = 0; i < 3; i++) {
					comp_light[i].dispose();
					comp_light[i] = null;
				}
			}
			comp_light = null;
		}
	}

	/**
	 * DIE is terminal and a repeated state is ignored, so a running animation is not restarted.
	 * While the tile is locked outside a pet cage, only PET_STATE_CAGE gets through. Every
	 * accepted change builds a fresh SpineActor for the pet and state.
	 */
	public void setState(int setstate, boolean loop) {

		if (state == PET_STATE_DIE || setstate == state) {
			return;
		} else if (lockType != 0 && setstate != PET_STATE_CAGE && !petCage) {
			return;
		}

		state = setstate;
		setTexture(new SpineActor(PET_ANI[petType], getPetState(petType, setstate), loop));

		switch (setstate) {
		case PET_STATE_STAND:
			// delaytime is decremented once per frame in logic_state.
			delaytime = ResourceReader.randomInt(300, 800);
			break;
		case PET_STATE_STAND1:
			delaytime = ResourceReader.randomInt(80, 120);
			break;
		case PET_STATE_REMINE:
			SoundPlayer.getSound(PET_SOUND[petType]);
			break;
		case PET_STATE_HELP:
			delaytime = ResourceReader.randomInt(120, 180);
			break;
		case PET_STATE_DIE:
			SoundPlayer.getSound(PET_SOUND[petType]);
			break;
		case PET_STATE_READY:
			SoundPlayer.getSound("paopao_appear.mp3");
			// The bubble restarts at its non-looping animation 0; logic_state swaps it for looping
			// animation 1 once that ends.
			pet_pao.setTexture(new SpineActor("40", 0, false));
			pet_pao.setValid(true);
			break;
		// FLY, GROUND, CAGE and the shadow states clear the timer, while REMINE, DIE and READY
		// leave it unchanged.
		default:
			delaytime = 0;
			break;
		}
	}

	/**
	 * Once destruction has started, waits until the bubble path sets success or the die animation
	 * sets die, then marks the tile finished; score is added only on the success path.
	 */
	private void logic_destroy() {
		if (destroystart()) {
			if (success || die) {
				destroyover = true;
				if (destroyover) {
					if (success) {
						addScore();
					}
				}
			}
		}
	}

	private void logic() {
		if (ismove) {
			moved();
		}

		logic_destroy();
	}

	private void addTarget() {
		ScriptLib.gameplay.actorshowstage.addTarget(petType, centerX, centerY);
	}

	/**
	 * Per-frame state machine; transitions go through setState, so its DIE and lock rules still
	 * apply.
	 */
	private void logic_state() {

		switch (state) {
		case PET_STATE_STAND:
		case PET_STATE_STAND1:
			delaytime--;
			// Waiting on both the timer and the animation makes the switch land at the end of a
			// loop; idle alternates STAND (300-800 frames) and STAND1 (80-120).
			if (delaytime <= 0 && ((SpineActor) texture).isAnimationDone()) {
				if (needhelp) {
					setState(PET_STATE_HELP, true);
				} else {
					setState(state == PET_STATE_STAND ? PET_STATE_STAND1 : PET_STATE_STAND, true);
				}
			}
			break;
		// REMINE plays once, then moves to HELP or STAND.
		case PET_STATE_REMINE:
			if (((SpineActor) texture).isAnimationDone()) {
				if (needhelp) {
					setState(PET_STATE_HELP, true);
				} else {
					setState(PET_STATE_STAND, true);
				}
			}
			break;
		case PET_STATE_HELP:
			delaytime--;
			if (delaytime <= 0 && ((SpineActor) texture).isAnimationDone()) {
				setState(PET_STATE_STAND, true);
			}
			break;
		case PET_STATE_DIE:
			// die is read by logic_destroy to finish the tile.
			if (((SpineActor) texture).isAnimationDone()) {
				die = true;
			}
			break;
		case PET_STATE_READY:
			// Runs once, on the first frame after the bubble's opening animation ends, because
			// successani is then set.
			if (!successani && ((SpineActor) pet_pao.texture).isAnimationDone()) {
				pet_pao.setTexture(new SpineActor("40", 1, true));
				successani = true;
				// Tutorial 2 starts only on its own level, if it is unfinished, nothing is
				// teaching and no special tutorial is active; it highlights the target label's
				// rectangle.
				if (ScriptLib.gameplay.levelId == _Teach.TeachInfo[2][2] && !ScriptLib.gameplay.teach.getTeachOver(2) && !ScriptLib.gameplay.teach.teaching && ScriptLib.gameplay.specialteach == 0) {
					// specialteach of 1 holds back success below until it changes.
					ScriptLib.gameplay.specialteach = 1;
					float _c = ScriptLib.gameplay.label_target_back.globalx();
					float _r = ScriptLib.gameplay.label_target_back.globaly();
					float _w = _c + ScriptLib.gameplay.label_target_back.width;
					float _s = _r + ScriptLib.gameplay.label_target_back.height;

					ScriptLib.gameplay.teach.setTeach(2, _c, _r, _w, _s, false, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 2);
				}
				if (ScriptLib.gameplay.levelId == _Teach.TeachInfo[31][2] && !ScriptLib.gameplay.teach.getTeachOver(31) && !ScriptLib.gameplay.teach.teaching && ScriptLib.gameplay.specialteach == 0) {
					ScriptLib.gameplay.specialteach = 1;
					// The step label's highlight is padded 100 left, 80 up, and 40 right and down.
					float _c = ScriptLib.gameplay.label_step.globalx() - 100;
					float _r = ScriptLib.gameplay.label_step.globaly() - 80;
					float _w = ScriptLib.gameplay.label_step.globalx() + ScriptLib.gameplay.label_step.width + 40;
					float _s = ScriptLib.gameplay.label_step.globaly() + ScriptLib.gameplay.label_step.height + 40;

					ScriptLib.gameplay.teach.setTeach(31, _c, _r, _w, _s, false, AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 2);
				}
				if (ScriptLib.gameplay.level.gameMode == 0) {
					ScriptLib.gameplay.updatePet(1);
				}
			}
			// The success guard makes addTarget run once per pet.
			if (successani && ScriptLib.gameplay.specialteach != 1 && !success) {
				addTarget();
				success = true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Indexes at or past either table bound log an error and fall back to the first entry.
	 */
	public static String getPetState(int _petType, int _state) {
		if (_petType >= ani_petState.length) {
			Log.e("获得宠物动画", "没有宠物 " + _petType);
			return ani_petState[0][0];
		}
		if (_state >= ani_petState[_petType].length) {
			Log.e("获得宠物动画", _petType + "宠物 没有状态" + _state);
			return ani_petState[0][0];
		}

		return ani_petState[_petType][_state];
	}

	public XBox_Pet() {
		super(null);
		// Only the shake sprite is created here; the bubble and lights are made in init.
		petCageShake = new SplashSprite(null);
	}

	@Override
	public void init(int _x, int _y, int _type, SplashSprite sprite) {
		super.init(_x, _y, _type, sprite);
		type_type = _type;

		// state starts at 0, which is STAND, so on a fresh pet the next setState returns early and
		// delaytime stays 0; the first logic_state frame then moves to STAND1 once this animation
		// is done.
		setTexture(new SpineActor(PET_ANI[petType]));
		this.setState(PET_STATE_STAND, true);

		lightani = new LightAni();

		// Created after setState, so READY must not be entered before init.
		pet_pao = new SplashSprite(null);
		pet_pao.setTexture(new SpineActor("40", 0, false));
		pet_pao.setValid(false);
	}

	@Override
	public void setType_Type(int _type, int _type_type) {
		setType(_type);
		type_type = _type_type;
	}

	/**
	 * Indexed by color type, clamped to 4 in setCageDestroy.
	 */
	String[] cage = { "bing_red", "bing_green", "bing_purple", "bing_yellow", "bing_blue" };

	@Override
	public void setCageDestroy() {
		// The manager-wide sound_cage flag lets this sound play only once until something else
		// resets it.
		if (!ScriptLib.gameplay.gamemanager.sound_cage) {
			ScriptLib.gameplay.gamemanager.sound_cage = true;
			if (!petCage) {
				SoundPlayer.getSound(LauncherListener.EFF_CAGE_DES_PET);
			}
		}
		ScriptLib.gameplay.gamemanager.doTransparentChangeType(this);

		if (petCage) {
			((SpineActor) comp_cage.texture).setAnimation(4 * type + 20 + 3, false);
			petCageDestroy = true;
			petCageStay = false;
			TweenHelper.tweenValue(new SplashSprite(null), 0, 0.2f).setCallback(new TweenCallback() {

				@Override
				public void onEvent(int eventType, BaseTween source) {
					SoundPlayer.getSound(LauncherListener.EFF_PET_CAGE_DES);
				}
			});
		} else {
			// Types above 4 reuse the last effect; for example type 7 plays cage[4].
			int ind = type <= 4 ? type : 4;
			EffectManager.play(cage[ind], centerX, centerY);
		}
		// Clearing the lock first lets the following setState(STAND) pass the lock check.
		setLockType(0);
		this.setState(PET_STATE_STAND, true);
	}

	/**
	 * Swings a caged pet back and forth with ever smaller swings. r is a target angle in degrees;
	 * a zero r ends a series, clears shake so Paint stops applying it, and restarts at -10 after a
	 * pause of 5 to 10.
	 */
	final void setpetCageShake(final float r, final float _time) {
		if (petCage) {
			if (petCageShake == null) {
				return;
			}
			if (r == 0) {
				shake = false;
				petCageShake.setRotate(0);
				petCageShake.setPosition(0, 0);
				// pause before the next swing
				TweenHelper.tweenValue(new SplashSprite(null), 0, 5 + ResourceReader.randomInt(0, 5)).setCallback(new TweenCallback() {

					@Override
					public void onEvent(int eventType, BaseTween source) {
						setpetCageShake(-10, 0.2f);
					}
				});
				return;
			} else {
				shake = true;
				petCageShake.setWidthHeight(76, 64);
				// The offset moves the cage so it pivots around a point above it. For r=-10 with
				// width 76: the angle is 100°, the radius is 76*10/360≈2.11, x≈0.37 and y≈-2.08.
				float ddx = (float) ((float) (90 - r) * Math.PI / 180);
				float ddy = -(float) (petCageShake.width * Math.abs(r / 360) * Math.cos(ddx));
				float ddx2 = -(float) (petCageShake.width * Math.abs(r / 360) * Math.sin(ddx));

				TweenHelper.tweenXY(petCageShake, ddy, ddx2, _time);
			}
			// each swing is shorter and smaller until the cage stops
			Tween.a(petCageShake, 2, _time).c(r).a(FeatureFlags.tweenManager).setCallback(new TweenCallback() {

				@Override
				public void onEvent(int eventType, BaseTween source) {
					// The next amplitude steps 2 toward zero and flips sign: -10, 8, -6, 4, -2, 0.
					// Each swing takes 7/8 of the previous time, with a floor of 0.01.
					float rr = 0;
					float tt = _time;
					tt = _time - _time / 8;
					if (tt < 0.01f) {
						tt = 0.01f;
					}

					if (r > 0) {
						rr = -(r - 2);
						if (rr > 0)
							rr = 0;

					} else {
						rr = -(r + 2);
						if (rr < 0)
							rr = 0;

					}
					setpetCageShake(rr, tt);
				}
			});
		}
	}

	/**
	 * Runs the state logic before drawing, so a state change shows on the same frame.
	 */
	@Override
	public void Paint(t batch, int ty) {

		logic_state();
		logic();

		if (petCage) {
			// When the enter animation ends, the cage switches to its stay loop and starts
			// swinging.
			if (petCageInani && ((SpineActor) comp_cage.texture).isAnimationDone()) {
				setPetInCageStay();
			}
			// When the break animation ends, the manager removes the cage and the pet is drawn
			// without one from then on.
			if (petCageDestroy && ((SpineActor) comp_cage.texture).isAnimationDone()) {
				ScriptLib.gameplay.gamemanager.destroyCage(box);
				petCageDestroy = false;
				petCage = false;
			}
		}

		if (_Paint(batch, ty)) {
			float _x = centerX;
			float _y = centerY;
			if (petCage) {
				// Shake offsets and rotation apply only while the cage is in its stay loop and a
				// swing is under way.
				if (petCageShake != null && (petCageStay && shake)) {
					comp_cage.setRotate(petCageShake.rotate);
					setRotate(petCageShake.rotate);

					_x += petCageShake.x;
					_y += petCageShake.y;
				}
				paint(batch, _x, _y);
				comp_cage.paint(batch, _x, _y);
			} else {
				paint(batch, _x, _y);
				PaintLock(batch, _x, _y);
			}
			if (pet_pao != null) {
				if (pet_pao.texture != null && pet_pao.isValid()) {
					// The bubble is drawn at the unshaken centre.
					pet_pao.paint(batch, centerX, centerY);
				}
			}
			// Lights show only for a plain lock, not for a pet cage.
			if (lockType != 0 && !petCage) {
				lightani.Paint(batch, centerX, centerY);
			}
		}
	}

	public void setNeedHelp(boolean _needHelp) {
		// Acts only on a change; the cry plays only when the static counters allow it, and every
		// help request bumps soundIndex.
		if (needhelp != _needHelp) {
			needhelp = _needHelp;
			if (needhelp) {
				setState(PET_STATE_HELP, true);
				if (soundIndex == 0 && soundstepIndex >= 3) {
					SoundPlayer.getSound(PET_SOUND[petType]);
					soundstepIndex = 0;
				}
				soundIndex++;
			} else {
				this.setState(PET_STATE_STAND, true);
			}
		}
	}

	public void setPetType(int _petType) {
		this.petType = _petType;
		setTexture(new SpineActor(PET_ANI[this.petType]));
		this.setState(PET_STATE_STAND, true);
		// If the pet was already STAND, setState returned early and the old delaytime is kept plus
		// the step; successive calls add 0, 100, 200 and so on.
		delaytime = delaytime + delayStep;
		delayStep += 100;
	}

	public int getState() {
		return state;
	}

	/** Whether a pet of the level board stands at point. */
	public static boolean containsPoint(Point point) {
		// Linear scan over the manager's pets; an empty list gives false.
		ArrayList pets = ScriptLib.gameplay.gamemanager.petArray;
		for (int i = 0; i < pets.size(); i++) {
			if (((XBox) pets.get(i)).point.equals(point.x, point.y))
				return true;
		}
		return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		// The bubble is dereferenced unconditionally, so it is nulled even when already null; the
		// others are guarded.
		if (pet_pao != null) {
			pet_pao.dispose();
		}
		pet_pao = null;
		if (lightani != null) {
			lightani.dispose();
			lightani = null;
		}
		if (petCageShake != null) {
			petCageShake.dispose();
			petCageShake = null;
		}
	}

	@Override
	public void addScore() {
		super.addScore();
		// The 1000 bonus is granted only while success is still false.
		if (!success) {
			ScriptLib.gameplay.gamemanager.scoreManager.addAni(1000, centerX, centerY);
			ScriptLib.gameplay.addScore(1000, false);
		}
	}

	@Override
	public void setDestroy(boolean _rect, int _xcx_num, boolean _drop, float _time) {
		super.setDestroy(_rect, _xcx_num, _drop, _time);
		// Enters the bubble state non-looping; it is ignored when the pet is already DIE, or
		// locked outside a pet cage.
		setState(PET_STATE_READY, false);
	}

	@Override
	public void setLockType(int _LockType) {
		// A zero lock only stores the value; comp_cage and its texture are left as they are.
		lockType = _LockType;
		if (lockType != 0) {
			if (comp_cage == null) {
				comp_cage = new SplashSprite(null);
			}
			if (!petCage) {
				// Plain lock: a particle overlay tinted by type, and the pet moves to the caged
				// pose.
				comp_cage.setTexture(new ParticleAnimation("xin_qizi", 0));
				((ParticleAnimation) comp_cage.texture).setMode((byte) 4, (short) type);
				setState(PET_STATE_CAGE, true);
			} else {
				// Pet cage: plays the enter animation, after which Paint switches to the stay
				// loop.
				petCageInani = true;
				comp_cage.setTexture(new SpineActor("31"));
				((SpineActor) comp_cage.texture).setAnimation(4 * type + 20 + 1, false);
				this.setState(PET_STATE_STAND, true);
			}
		}
	}

	public boolean getPetInCage() {
		return petCage;
	}

	public void setLockColor(int _LockType) {
		// The lock value is 1-based color; for example 3 gives type 2. comp_cage must already
		// exist.
		lockType = _LockType;
		type = lockType - 1;
		if (_LockType != 0) {
			if (!petCage) {
				comp_cage.setTexture(new ParticleAnimation("xin_qizi", 0));
				((ParticleAnimation) comp_cage.texture).setMode((byte) 4, (short) type);
				setState(PET_STATE_CAGE, true);
			} else {

				petCageInani = true;
				comp_cage.setTexture(new SpineActor("31"));
				((SpineActor) comp_cage.texture).setAnimation(4 * type + 20 + 2, false);
				this.setState(PET_STATE_STAND, true);

			}
		}
	}

	public void setPetInCage(int color, int type, boolean ifPet) {
		// petCage must be set before setLockType so the cage branch is chosen; adding 1 keeps 0
		// meaning unlocked.
		petCage = true;
		setType(color);
		setLockType(type + 1);
	}

	public void setPetInCageStay() {
		petCageInani = false;
		((SpineActor) comp_cage.texture).setAnimation(4 * type + 20 + 2, true);
		petCageStay = true;
		setpetCageShake(-10, 0.2f);
	}
}
