/*
 * Plays the level-cleared sequence as a state machine that advances once per Paint call and then
 * draws. Three phases run in order. First comes an optional perfect-clear bonus, then the pass
 * animation. After that, each remaining step becomes 100 points with a floating popup, while
 * firework particles fire alongside. Each phase has a started/finished flag pair, and initaniover
 * turns true only when all three phases have finished. Once it is true, Paint draws nothing. Call
 * initani before painting; a false success argument ends the sequence at once.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.effect.EffectManager;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.manager.GameManager;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

public class LevelSuccessAni {
	GameManager gamemanager;
	private SplashSprite success;

	private SplashSprite prefectAni;
	private ArrayList stepscorelist;
	private boolean initani;

	public boolean initaniover;
	private boolean successani;
	private boolean successaniover;
	private int delaytime;
	int particletime;
	int particledelaytime;
	private int levelid;
	private boolean prefect;
	private boolean prefectani;
	private boolean prefectaniover;
	private boolean stepani;
	private boolean stepaniover;
	int steptime = 0;
	int delay = 30;
	int stepscorex = 0;

	public LevelSuccessAni(GameManager gamemanager) {
		this.gamemanager = gamemanager;
		init(gamemanager);
	}

	/**
	 * Called each frame during the step phase. Every third call (delaytime counts 1, 2, 3 and
	 * resets) removes one step and adds 100 points, so 4 leftover steps take 12 frames to drain.
	 * The phase ends only when steps are zero and the popup list is empty, so stepaniover waits
	 * for paintStepScore to remove every finished popup.
	 */
	private void addStepScore() {
		if (gamemanager.gameplay.curStep <= 0 && !stepani) {
			stepaniover = true;
			return;
		}
		stepani = true;
		if (gamemanager.gameplay.curStep > 0) {
			delaytime++;
			// The x starts at a random point in the middle 80% of the width. It then moves 80 to
			// the right on every call and wraps to 10 once past the right edge, so successive
			// popups spread out instead of stacking.
			if (stepscorex == 0) {
				stepscorex = ResourceReader.randomInRange(
						AppConfig.CONF_SCREEN_WIDTH / 10,
						AppConfig.CONF_SCREEN_WIDTH * 9 / 10);
			}
			stepscorex += 80;
			if (stepscorex > AppConfig.CONF_SCREEN_WIDTH) {
				stepscorex = 10;
			}
			float scoreY = ResourceReader.randomInRange(
					AppConfig.CONF_SCREEN_HEIGHT / 2,
					AppConfig.CONF_SCREEN_HEIGHT * 4 / 5);
			if (delaytime > 2) {
				gamemanager.gameplay.updateStep(-1, false);
				gamemanager.gameplay.addScore(100, false);
				delaytime = 0;
				Score score = new Score(100, stepscorex, scoreY);
				stepscorelist.add(score);
			}
		}

		if (gamemanager.gameplay.curStep <= 0 && stepscorelist.size() <= 0) {
			stepaniover = true;
		}
	}

	/**
	 * Runs every frame once the pass animation has started and steps remain. The counter skips
	 * frames 1 to 29, then fires on frames divisible by delay. After every second particle, delay
	 * drops by 5, with a floor of 20. Starting from 30, particles fire at frames 30 and 60, then
	 * 75 and 100 with delay 25, then every 20 frames.
	 */
	private void addSuccessParticleAni() {

		if (successani && gamemanager.gameplay.curStep > 0) {
			particledelaytime++;
			if (particledelaytime < 30) {
				return;
			}
			if (particledelaytime % delay != 0) {
				return;
			}
			particletime++;

			// 设置随机的位置
			int x = ResourceReader
					.randomInRange(50, AppConfig.CONF_SCREEN_WIDTH - 50);
			int y = ResourceReader.randomInRange(200,
					AppConfig.CONF_SCREEN_HEIGHT >> 1);
			EffectManager.play("step_award", x, y);
			// The throwaway sprite is tweened only so that the attached callback plays the sound
			// when the tween completes.
			TweenHelper.tweenValue(new SplashSprite(null), 1.0F, 0.01F)
					.a(new StepParticleSound(this));
			if (particletime > 0 && (particletime % 2 == 0)) {
				delay -= 5;
			}

			if (delay < 20) {
				delay = 20;
			}

		}
	}

	/**
	 * Order matters: each phase reads the finished flag of the phase before it in the same frame,
	 * so a phase can start on the frame its predecessor ends.
	 */
	private void logic() {
		logic_perfectani();
		logic_successani();
		logic_stepani();

		addSuccessParticleAni();
		if (successaniover && stepaniover && prefectaniover) {
			initaniover = true;
		}
	}

	private void logic_perfectani() {

		// The first call decides the whole phase. Without a perfect clear the phase ends here;
		// otherwise the sounds, the 2000 bonus and the animation start once, and later calls only
		// poll the Spine animation until it is done.
		if (!prefectani) {
			prefectani = true;
			if (prefect) {
				SoundPlayer.playEffect(LauncherListener.EFF_DES_ALL);
				SoundPlayer.playEffect(LauncherListener.EFF_CLEAR_NULL);
				prefectAni.setPosition(AppConfig.CONF_SCREEN_WIDTH >> 1,
						AppConfig.CONF_SCREEN_HEIGHT >> 1);
				ScriptLib.gameplay.addScore(2000, false);
				prefectAni.setTexture(new SpineActor("30"));
				// openLevelIndex + 2 > 2 holds whenever openLevelIndex is above 0. Together with
				// collectLock it selects Spine action 0 and also schedules the coin reward below;
				// otherwise action 1 plays and no coins are given.
				if (SaveData.openLevelIndex + 2 > 2
						&& ScriptLib.gameplay.coinscollecttankani
								.collectLock()) {
					((SpineActor) prefectAni.texture).setAction(0, false);
				} else {
					((SpineActor) prefectAni.texture).setAction(1, false);
				}
				if (SaveData.openLevelIndex + 2 > 2
						&& ScriptLib.gameplay.coinscollecttankani
								.collectLock()) {

					TweenHelper.tweenValue(new SplashSprite(null), 0.0F, 1.5F)
							.a(new PerfectClearCoins(this));
				}
				// levelid is 1-based here and must be at least 1. The flag is written and saved
				// only on the first perfect clear of a level.
				if (SaveData.levelPerfect[levelid - 1] == 0) {
					SaveData.levelPerfect[levelid - 1] = 1;
					SaveData.setDB("levelperfect");
					LocalDB.save();
				}
			} else {
				prefectaniover = true;
			}
		} else {
			if (!prefectaniover) {
				if (((SpineActor) prefectAni.texture).isAnimationDone()) {
					prefectaniover = true;
				}
			}
		}
	}

	private void logic_stepani() {
		if (successaniover) {
			// Counts a 30-frame pause after the pass animation before steps start converting.
			steptime++;
			if (steptime <= 30) {
				return;
			}
			if (!stepaniover) {
				addStepScore();
			}
		}
	}

	private void logic_successani() {
		// Waits for the perfect phase to end. On its first pass a fresh Spine actor restarts the
		// pass animation, and the sprite is invalidated once that animation completes.
		if (prefectaniover && !successaniover) {
			if (!successani) {
				SoundPlayer.playEffect(LauncherListener.EFF_LEVEL_SUC);
				if (SaveData.openLevelIndex + 2 == 1) {
					SoundPlayer.playEffect(LauncherListener.EFF_COLLECT_FRUIT_SUCC);
				}
				success.setTexture(new SpineActor("4", "06", false));
				successani = true;
				successaniover = false;
			}
			if (successani && !successaniover) {
				if (((SpineActor) success.texture).isAnimationDone()) {
					successaniover = true;
					success.setValid(false);
				}
			}
		}
	}

	/**
	 * Walks the list backwards so removing a popup does not shift entries still to be visited;
	 * _Paint returning false marks a popup as finished.
	 */
	private void paintStepScore(t batch) {
		synchronized (stepscorelist) {
			int c = stepscorelist.size();
			for (int i = c - 1; i >= 0; i--) {
				Score score = (Score) stepscorelist.get(i);
				if (!score._Paint(batch)) {
					stepscorelist.remove(score);
					score.dispose();
				}
			}
		}
	}

	public void Paint(t batch) {
		if (initani && !initaniover) {

			logic();
			// The perfect animation is drawn through batch alpha 0.5, and only while it is still
			// playing.
			if (prefectani && !prefectaniover) {
				ResourceReader.setBatchAlpha(0.5F);
				prefectAni.paint(batch);
			}
			paintPass(batch);
			paintStepScore(batch);
		}
	}

	public void dispose() {
		if (success != null) {
			success.dispose();
			success = null;
		}
		if (prefectAni != null) {
			prefectAni.dispose();
			prefectAni = null;

		}
		for (int i = stepscorelist.size() - 1; i >= 0; i--) {
			((Score) stepscorelist.get(i)).dispose();
			stepscorelist.remove(i);
		}
		stepscorelist.clear();
		stepscorelist = null;
	}

	public void init(GameManager gamemanager) {
		success = new SplashSprite(null);
		success.setTexture(new SpineActor("4", "06", false));
		stepscorelist = new ArrayList();

		prefectAni = new SplashSprite(null);
		prefectAni.setTexture(new SpineActor("30"));
	}

	/**
	 * Clears every phase flag and stores the level and perfect flag that logic_perfectani reads.
	 * initani is set last, so Paint only starts driving the sequence after the reset.
	 */
	public void initani(int levelid, boolean success, int curStep, int lianxian,
			boolean youjiang, boolean prefect) {
		this.levelid = levelid;
		initani = false;
		initaniover = false;
		successani = false;
		successaniover = false;
		delaytime = 0;
		stepani = false;
		stepaniover = false;
		prefectani = false;
		prefectaniover = false;
		this.prefect = prefect;
		if (!success) {
			initaniover = true;
		}
		initani = true;
	}

	public void paintPass(t batch) {
		if (successani) {
			success.paint(batch, AppConfig.CONF_SCREEN_WIDTH / 2,
					AppConfig.CONF_SCREEN_HEIGHT / 2);
		}
	}

	private static class PerfectClearCoins implements TweenCallback {
		final LevelSuccessAni outer;

		PerfectClearCoins(LevelSuccessAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {

			this.outer.gamemanager.coinsAni.addCoinScore(0, 100);
			ScriptLib.gameplay.coinscollecttankani.updateCollect(100);
		}
	}

	private static class StepParticleSound implements TweenCallback {
		final LevelSuccessAni outer;

		StepParticleSound(LevelSuccessAni outer) {
			this.outer = outer;
		}

		@Override
		public void onEvent(int type, BaseTween<?> source) {

			SoundPlayer.playEffect(LauncherListener.EFF_FIRE_LITT);
		}
	}
}
