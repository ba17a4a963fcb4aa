/*
 * Draws a circular score meter: a ring whose fill follows the score, with stars on the arc that
 * light up as each score target is reached. _paint runs the frame logic, which lights at most one
 * star and steps the fill by 2 percent, then draws the label and the stars. Star and marker
 * positions are stored as offsets from the label's centre and added to its global position each
 * frame.
 */
package com.velbeno.popstar.gameani;

import com.badlogic.gdx.graphics.g2d.t;
import com.game.extra.RoundProgressActor;
import com.garrilio.lib.actor.EffectActor;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.ResourceReader;

public class LabelProgressRound {
	/**
	 * Angles are in degrees; the ring is loaded with 360 minus each, which is 225 and 375 for the
	 * defaults.
	 */
	public static int ROUND_INIT_ANGLE = 135;
	public static int ROUND_END_ANGLE = -15;
	public static boolean clockwisk = false;
	public static int ROUND_RADIO = 80;
	public static float[] obestXY = { -18, -34 };

	private SplashSprite label;
	private int[] scoreTargets;
	private LabelProgressRoundStar[] stars;
	private float[][] starsXY;

	private int targetIndex;

	/**
	 * scoreTargets must be ascending with at least three entries: the fill uses index 2 and the
	 * star angles use the last entry.
	 */
	public LabelProgressRound(SplashSprite label, int[] scoreTargets) {
		this.label = label;
		label.setValid(false);
		this.scoreTargets = scoreTargets;

		particle_progress = new SplashSprite(null);
		particle_progress.setTexture(new EffectActor("cloud_c", 0f, 0f, true));
		particle_progress.setPosition(62f, 41f);
		label.addDisplayable(particle_progress);

		spine_progress = new SplashSprite(null);
		spine_progress.setTexture(new SpineActor("4", 3, true));
		spine_progress.setPosition(label.width / 2 - 17, label.height / 2 - 34);
		label.addDisplayable(spine_progress);

		roundprogress = new RoundProgressActor();
		roundprogress.load("texture/step_hx_di.png", 360 - ROUND_INIT_ANGLE,
				360 - ROUND_END_ANGLE, clockwisk);
		roundprogress.setPosition(label.width / 2 + obestXY[0], label.height
				/ 2 + obestXY[1]);
		label.addDisplayable(roundprogress);

		spine_progress_on = new SplashSprite(null);
		spine_progress_on.setTexture(new SpineActor("4", 4, true));
		label.addDisplayable(spine_progress_on);
		spine_progress_on.setValid(false);
		init();
	}

	private void init() {
		init_Comp();
		targetIndex = 0;
	}

	private void init_Comp() {
		stars = new LabelProgressRoundStar[scoreTargets.length];
		starsXY = new float[scoreTargets.length][2];

		for (int i = 0; i < stars.length; i++) {

			float length;
			// For the defaults, length = 135 - (-10) = 145 degrees, so the stars stop 5 degrees
			// short of the ring's end angle.
			float res_angle_remain = ROUND_END_ANGLE + 5;
			if (!clockwisk) {
				if (ROUND_END_ANGLE > ROUND_INIT_ANGLE) {
					length = 360 - res_angle_remain + ROUND_INIT_ANGLE;
				} else
					length = ROUND_INIT_ANGLE - res_angle_remain;
			} else {
				if (ROUND_END_ANGLE > ROUND_INIT_ANGLE)
					length = ROUND_INIT_ANGLE - res_angle_remain;
				else {
					length = 360 - ROUND_INIT_ANGLE + res_angle_remain;
				}
			}

			float tar_angle;
			// Each star's angle is proportional to its target over the last one: with targets
			// {1000, 2000, 3000} counter-clockwise, the stars sit at about 86.7, 38.3 and -10
			// degrees.
			if (clockwisk)
				tar_angle = length * (scoreTargets[i] * 1F)
						/ (scoreTargets[scoreTargets.length - 1]) + ROUND_INIT_ANGLE;
			else
				tar_angle = ROUND_INIT_ANGLE - length * (scoreTargets[i] * 1F)
						/ (scoreTargets[scoreTargets.length - 1]);

			// sin(90 - a) and cos(90 - a) equal cos a and sin a, so this is a plain polar point of
			// radius 80; the -10 degree star lands near (60.8, -47.9) after the offset.
			float param_angle = 90 - tar_angle;
			param_angle = ResourceReader.toRadians(param_angle);
			float tarx = (float) (Math.sin(param_angle) * ROUND_RADIO)
					+ obestXY[0];
			float tary = (float) (Math.cos(param_angle) * ROUND_RADIO)
					+ obestXY[1];
			starsXY[i][0] = tarx;
			starsXY[i][1] = tary;

			stars[i] = new LabelProgressRoundStar(this, i, 90 - tar_angle);
			stars[i].star.setPosition(starsXY[i][0] + label.globalx() + label.width / 2, starsXY[i][1] + label.globaly() + label.height / 2);
		}

	}

	private void logic(int score) {
		doStar(score);
		logic_progress(score);
	}

	private SplashSprite particle_progress;
	private SplashSprite spine_progress;
	private SplashSprite spine_progress_on;

	private int cur_progress;
	private boolean progressani;
	private int progressani_delaytime;
	private boolean progressaniover;

	private RoundProgressActor roundprogress;

	private void logic_progress(int score) {

		// Integer percent of the third target; a score of 1500 against 3000 gives 50.
		int pre_progress = score * 100 / scoreTargets[2];

		// Advances 2 per frame, so reaching 50 from 0 takes 25 frames; an odd value such as 51 is
		// passed to 52 before stopping.
		if (cur_progress < pre_progress && cur_progress < 100) {
			cur_progress += 2;
			if (cur_progress > 100) {
				cur_progress = 100;
			}
			roundprogress.setProgress(cur_progress);

			if (!progressani) {
				progressani = true;
				((SpineActor) spine_progress.texture).setAnimation(3, true);
			}
			// Reset on every step, so the looping animation stops only after more than 5 frames
			// with no progress.
			progressani_delaytime = 0;

			if (cur_progress != 0 && cur_progress < 100) {
				spine_progress_on.setValid(true);
				// The marker rides the fill's leading edge at radius 72, just inside the star
				// circle, and is rotated to match.
				float angle = roundprogress.getRemainingAngle();

				float param_angle = ResourceReader.toRadians(90 - angle);
				float tarx = (float) (Math.sin(param_angle) * (ROUND_RADIO - 8)) + obestXY[0];
				float tary = (float) (Math.cos(param_angle)
						* (ROUND_RADIO - 8)) + obestXY[1];

				spine_progress_on.setRotate(angle);
				spine_progress_on.setPosition(tarx + label.globalx() + label.width / 2, tary + label.globaly() + label.height / 2);
			} else
				spine_progress_on.setValid(false);
		} else {
			progressani_delaytime++;
			if (progressani && progressani_delaytime > 5) {
				progressani = false;
				((SpineActor) spine_progress.texture).setAnimation(3, false);
			}
		}

	}

	private void paintComps(t batch) {
		for (int i = 0; i < stars.length; i++)
			if (stars[i] != null) {
				// Positions are reapplied every frame because the label's global position may
				// change.
				stars[i].star.setPosition(starsXY[i][0]
						+ label.globalx() + label.width / 2, starsXY[i][1]
						+ label.globaly() + label.height / 2);
				stars[i].paint(batch);
			}
	}

	public void _paint(t batch, int score) {
		logic(score);
		label.paint(batch);
		paintComps(batch);
	}

	public boolean doStar(int score) {

		boolean result = false;

		// At most one star lights per call, even if the score jumps past several targets; the rest
		// light on the following frames.
		if (targetIndex < scoreTargets.length
				&& score >= scoreTargets[targetIndex]) {
			stars[targetIndex].setTar();
			targetIndex++;
			result = true;
		}

		return result;
	}

	public void exit() {
		for (int i = 0; i < stars.length; i++)
			if (stars[i] != null) {
				stars[i].dispose();
				stars[i] = null;
			}
		// After exit stars is null, so _paint must not be called again.
		stars = null;
		if (roundprogress != null)
			roundprogress.dispose();
		roundprogress = null;

	}

}
