/*
 * Drives the coin-collecting tank gauge held in the screen's "collect_progress" sprite.
 * updateCollect raises a coin count, picks one of ten fill animations and starts a short tilt.
 * Paint advances the displayed count and runs the unlock and collect-all sequences by polling
 * whether the current Spine animation is done. Unlocking runs setCollectTankLockAni, then Paint's
 * step 1 and step 2, then setLockTankMove, whose callback sets collectTankLock. Collecting all
 * runs setGetAllCoins, then the boom animation, then setBoomaniOver, which pays out the stored
 * count through the shared coin manager and hides the gauge.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.EffectActor;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

public class CoinsCollectTankAni {
	// 图片
	SplashSprite collect_back;// 收集气槽信息
	public SplashSprite collect_particle;// 收集气槽的收集粒子动画效果
	// 按钮
	private SplashSprite btn_collect_coins;
	/**
	 * Home position of the gauge, read in the constructor before init; init and setLockTankMove
	 * move the gauge back here, and setShake offsets from it.
	 */
	private float initx;
	private float inity;// 初始坐标

	/**
	 * Can rise past collectMax; updateCollect(-1) and setBoomaniOver set it back to zero.
	 */
	public int collectNum;// 收集了多少个
	private int collectMax;// 收集次数上限
	/**
	 * Fill stage from 0 to 10, which is also used directly as the gauge's Spine animation index.
	 */
	public int collectIndex;

	/**
	 * logic moves it toward collectNum by 2 per Paint and clamps in the same call, so 5 toward 9
	 * goes 7 then 9, while 8 goes to 10 and is clamped to 9.
	 */
	private int curcollectNum;// 显示的

	public int collect_overflow;// 收集溢出

	public boolean collectParticle;

	/**
	 * Stays set while a tilt is running, so repeated updateCollect calls do not start overlapping
	 * tilts; only a zero-degree setShake clears it.
	 */
	boolean shake;

	// 满后的特效
	public SplashSprite collect_enough;
	public boolean enoughani;
	public boolean collectTankLock;
	public boolean collectCoinsTank;//吸附所有金币!!!!!!!!!!!!!!

	public boolean collectParticleend;
	private boolean collectfinish;

	/**
	 * While this or collectCoinsTank is set, Paint draws a 0.7 mask before the gauge.
	 */
	public boolean collectTankLockani;// 解锁;

	public boolean moveani;
	public boolean boomani;//boom ani
	public boolean boomaniover;

	/**
	 * Unlock step: 1 and 2 are the two unlock animations, 3 is the move back, and 0 is both the
	 * start and the end; the animation index is SPINE_TANK_LOCK plus the step, so step 2 plays 20.
	 */
	public int collectTankLockStep = 0;

	/**
	 * Locked-tank animation index; the unlock steps play 19, 20 and 21 from this base.
	 */
	int SPINE_TANK_LOCK = 18;

	/**
	 * Spine animation indices for the tank effects; BOOM_ANI is the one-shot explosion that ends
	 * the collect-all sequence.
	 */
	public int COLLECT_ENOUGH_ANI = 14;
	public int COLLECT_MOVE_ANI = 16;
	public int BOOM_ANI = 17;

	/**
	 * Finds the named child sprites of screen. The gauge and the full-tank effect each get their
	 * own SpineActor, and the particle effect is sized to the gauge and centred on it.
	 */
	public CoinsCollectTankAni(SplashSprite screen, SplashSprite comp_coins_tank) {
		btn_collect_coins = screen.findByName("collect_coins");
		btn_collect_coins.setValid(false);
		collect_back = screen.findByName("collect_progress");
		collect_back.setTexture(new SpineActor("27"));
		((SpineActor) collect_back.texture).setAnimation(0, true);
		collect_enough = new SplashSprite(null);
		collect_enough.setTexture(new SpineActor("27"));
		initx = collect_back.globalx();
		inity = collect_back.globaly();
		collectMax = 100;

		collect_particle = new SplashSprite(null);
		collect_particle.setWidthHeight(collect_back.width, collect_back.height);
		collect_particle.setTexture(new EffectActor("nuqitishi4", collect_back.x+collect_back.width/2, collect_back.y+collect_back.height/2, true));
		collect_particle.setPosition(collect_back.x, collect_back.y);

		init();
	}

	/**
	 * Once the boom sequence has finished, the gauge is no longer drawn.
	 */
	private void PaintCollect(t batch) {
		if (!boomaniover) {
			collect_back.paint(batch);
		}
	}

	private void logic() {
		if (curcollectNum < collectNum) {
			curcollectNum += 2;
		}
		if (curcollectNum > collectNum) {
			curcollectNum = collectNum;
		}
	}

	/**
	 * Tilts the gauge and tweens it away from home, and the callback then calls setShake(0), which
	 * straightens it and clears shake. For the -10 used by updateCollect on a gauge w wide and h
	 * tall, the target is home plus w/36 in x and minus (h-50)/36 in y. A zero angle, or a running
	 * collect-all sequence, only resets the rotation.
	 */
	final void setShake(final float degrees, final float decay) {

		if (degrees == 0 || collectCoinsTank ) {
			shake = false;
			collect_back.setRotate(0);
			return;
		}
		float xx = (float) (-collect_back.width * degrees / 360);
		float yy = (float) (-(collect_back.height - 50) * Math.abs(degrees) / 360);
		TweenHelper.tweenXY(collect_back, xx + initx, yy + inity, decay);
		Tween.a(collect_back, 2, decay).c(degrees).a(FeatureFlags.tweenManager)
				.a(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween source) {
						setShake(0, decay);
					}

				});
	}

	/**
	 * Must run every frame, because this is the only place the displayed count and the polled
	 * unlock and collect-all steps move forward.
	 */
	public void Paint(t batch) {
		logic();
		if (collectTankLockani || collectCoinsTank) {
			ResourceReader.paintMask(0.7f);
		}
		PaintCollect(batch);

		// The particle effect is drawn only after the count has passed collectMax.
		if (collectfinish) {
			if (collect_particle != null)
				collect_particle.paint(batch, collect_back.x,
						collect_back.y );
		}
		if (enoughani) {
			collect_enough.paint(batch, collect_back.globalx() + 50,
					collect_back.globaly() + 80);
			// The full-tank effect plays once and is switched off when its animation reports done.
			if (((SpineActor) collect_enough.texture).isAnimationDone()) {
				enoughani = false;
			}
		}
		if (collectTankLockani) {
			if (collectTankLockStep == 1) {
				// The tween callback in setCollectTankLockAni enters step 1; when that animation
				// is done, the code moves on to step 2 and its animation.
				if (((SpineActor) collect_back.texture).isAnimationDone()) {
					collectTankLockStep = 2;
					((SpineActor) collect_back.texture).setAnimation(
							(int) (SPINE_TANK_LOCK + collectTankLockStep), true);
				}
			}
			if (collectTankLockStep == 2) {
				if (((SpineActor) collect_back.texture).isAnimationDone()) {
					// setLockTankMove sets the step to 3, so this branch starts the move home only
					// once.
					setLockTankMove();
				}
			}

		}
		if (collectCoinsTank) {
			if (moveani) {
				// setGetAllCoins does not set moveani; when a caller does set it, the end of the
				// move animation hands over to the boom animation.
				if (((SpineActor) collect_back.texture).isAnimationDone()) {
					moveani = false;
					boomani = true;
					((SpineActor) collect_back.texture).setAnimation(
							BOOM_ANI, false);
				}
			}
			if (boomani) {
				if (((SpineActor) collect_back.texture).isAnimationDone()) {
					// setBoomaniOver clears boomani and sets boomaniover, so the payout happens a
					// single time even though this is polled every frame.
					if (!boomaniover) {
						setBoomaniOver(true);
					}
				}
			}
			
		}
	}

	/**
	 * True once the collect-all sequence has paid out.
	 */
	public boolean becollectAllCoins() {
		return boomaniover;
	}

	public boolean collectLock() {
		return collectTankLock;
	}

	public void dispose() {
		if (collect_particle != null) {
			collect_particle.dispose();
			collect_particle = null;
		}
		if (collect_enough != null) {
			collect_enough.dispose();
			collect_enough = null;
		}
	}

	/**
	 * Flies collectNum coins out from the gauge centre through the shared coin manager, then
	 * resets the gauge.
	 */
	public void getAllcoins() {
		if (collectNum > 0)
			ScriptLib.gameplay.gamemanager.coinsAni.addCoins(
					collect_back.globalx() + collect_back.width / 2,
					collect_back.globaly() + collect_back.height / 2, collectNum);
		// -01 is the integer -1, the reset value of updateCollect.
		updateCollect(-01);
	}

	/**
	 * Clears the count, the stage and the finish flag, but not collect_overflow. collectTankLock
	 * false shows the locked animation SPINE_TANK_LOCK, and true shows the idle animation 0; true
	 * is the value set when unlocking ends.
	 */
	public void init() {
		collectNum = 0;
		collectfinish = false;
		collectIndex = 0;
		((SpineActor) collect_back.texture).setAnimation(0, true);
		btn_collect_coins.setValid(false);
		collect_back.setPosition(initx, inity);
		if (!collectTankLock) {
			((SpineActor) collect_back.texture).setAnimation(SPINE_TANK_LOCK,
					true);
		} else {
			((SpineActor) collect_back.texture).setAnimation(0,true);
		}

	}

	/**
	 * With getCoins true, the coins fly out through getAllcoins; otherwise they go straight to a
	 * type 1 popup, which credits collectNum*10 coins to the player. collect_particle must still
	 * exist, so this cannot follow dispose.
	 */
	public void setBoomaniOver(boolean getCoins) {
		this.boomaniover = true;
		this.boomani = false;
		collect_back.setValid(false);
		collectCoinsTank = false;
		if (getCoins) {
			getAllcoins();
		} else {
			if (collectNum > 0) {
				ScriptLib.gameplay.gamemanager.coinsAni.addCoinScore(1, collectNum);
			}
		}
		collectNum = 0;
		collect_particle.setValid(false);
	}

	/**
	 * Uses the same mapping as init: false shows the locked animation and true shows idle.
	 */
	public void setCollectLock(boolean b) {
		collectTankLock = b;
		if (collectTankLock == false) {
			((SpineActor) collect_back.texture).setAnimation(SPINE_TANK_LOCK,
					true);
		} else {
			((SpineActor) collect_back.texture).setAnimation(0,true);
		}
	}

	/**
	 * Tweens the gauge to (300, 600) in 0.8. The callback then enters step 1, plays the lock sound
	 * and starts animation 19, and Paint takes over from there.
	 */
	public void setCollectTankLockAni() {
		collectTankLockani = true;
		collectTankLockStep = 0;
		TweenHelper.tweenXY(collect_back, 300, 600, 0.8f)
				.a(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween source) {
						collectTankLockStep = 1;
						SoundPlayer.getSound(LauncherListener.EFF_COINS_TANK_LOCK);
						((SpineActor) collect_back.texture).setAnimation(
								(int) (SPINE_TANK_LOCK + collectTankLockStep),
								true);
					}

				});
	}

	/**
	 * Plays animation 15 and the move sound while tweening to (300, 600); on arrival, the one-shot
	 * boom animation that Paint watches begins.
	 */
	public void setGetAllCoins() {
		collectCoinsTank = true;
		((SpineActor) collect_back.texture).setAnimation(15,
				true);
		SoundPlayer.getSound(LauncherListener.EFF_COINS_TANK_MOVE);
		TweenHelper.tweenXY(collect_back, 300, 600, 0.8f)
				.a(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween source) {
						boomani = true;
						((SpineActor) collect_back.texture).setAnimation(
								BOOM_ANI, false);

					// A tween on a fresh blank sprite serves only to run this callback later,
					// which swaps in a one-off particle effect centred on the gauge and enables it
					// again.
					TweenHelper.tweenValue(new SplashSprite(null),1,1.5f).a(new TweenCallback(){

							@Override
							public void onEvent(int type, BaseTween source) {
								collect_particle.setPosition(collect_back.globalx(), collect_back.globaly());
								collect_particle.setTexture(new EffectActor("nuqitishi3", collect_back.globalx()+collect_back.width/2, collect_back.globaly()+collect_back.height/2,false));
								collect_particle.setValid(true);

							}
						});
					}
				});
	}

	/**
	 * Last unlock step: plays animation 21 and tweens home. On arrival it resets the step to 0,
	 * sets both completion flags and resumes the idle animation.
	 */
	public void setLockTankMove() {
		collectTankLockStep = 3;
		((SpineActor) collect_back.texture).setAnimation(
				(int) (SPINE_TANK_LOCK + collectTankLockStep), true);
		SoundPlayer.getSound(LauncherListener.EFF_COINS_TANK_MOVE_BACK);
		TweenHelper.tweenXY(collect_back, initx, inity, 0.8f)
				.a(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween source) {
						collectTankLockStep = 0;
						collectTankLockaniover = true;
						collectTankLock = true;
						((SpineActor) collect_back.texture).setAnimation(0,
								true);
					}

				});

	}

	/**
	 * Set when setLockTankMove's tween ends; nothing in this class clears it.
	 */
	public boolean collectTankLockaniover;

	/**
	 * -1 is a reset request, not an amount; any other value, including other negatives, is added
	 * to the count.
	 */
	public void updateCollect(float num) {
		if (num == -1) {
			collectNum = 0;
			collectfinish = false;
			collectIndex = 0;
			collect_particle.setValid(false);
			((SpineActor) collect_back.texture).setAnimation(0, true);
			return;
		}
		collectNum += num;
		if (!shake) {
			shake = true;
			setShake(-10, 0.2f);
		}
		// The first call that goes past collectMax only sets collectfinish, and amounts from later
		// calls add to collect_overflow; for example, 95 plus 10 sets the flag, and a further 3
		// adds 3 to the overflow.
		if (collectNum > collectMax) {
			if (!collectfinish) {
				collectfinish = true;
			} else {
				collect_overflow += num;
			}
		}
		// At most one stage is added per call, so with stage 2 and a count of 35 this call reaches
		// only stage 3. Once the count passes collectMax, the stage jumps straight to 10.
		if (collectNum > collectIndex * 10 && collectIndex < 10) {
			collectIndex += 1;
			if (collectIndex > 10 || collectNum > collectMax) {
				collectIndex = 10;
			}
			((SpineActor) collect_back.texture).setAnimation(collectIndex, true);
		} 
	}
}
