/*
 * Moves one particle-animated score sprite along an arc. Each _Paint call advances one frame and
 * returns false once the display time has run out.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.a.i;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.ResourceReader;

class Score {

	public int score_num;
	private float speed;
	private float ax, ay;
	private float angle;
	private float speedx, speedy;
	private float aspeed = 0.08f;
	private boolean drop;
	private int showtime;
	private boolean ani;
	private SplashSprite score;

	public Score(int score_num, float ax, float ay) {
		this.score_num = score_num;
		this.score = new SplashSprite(null);
		score.setTexture(new ParticleAnimation("level", 15));
		ani = true;
		showtime = 0;
		this.ax = ax;
		this.ay = ay;
		speed = ResourceReader.randomInt(-2, 2) + 6;
		// randomInt(225, 315) gives -135 to -225 degrees. A roll of 270 yields -180, so speedx is
		// 0 and speedy is -6.
		angle = (float) ((90 - ResourceReader.randomInt(225, 315)) * Math.PI / 180);
		drop = false;
		speedx = (float) (2 * Math.sin(angle));
		speedy = (float) (6 * Math.cos(angle));

	}

	public boolean _Paint(t batcher) {
		logic();
		score.paint(batcher, ax, ay);
		return ani;
	}

	public void dispose() {
		this.score.dispose();
		this.score = null;
	}

	public void logic() {
		if (!drop) {
			speedy += 0.1f;
			// speedy is clamped to zero only the first time it passes zero; after drop is set, it
			// keeps rising by 0.1 per frame.
			if (speedy > 0) {
				speedy = 0;
				drop = true;
			}
		} else
			speedy += 0.1f;

		ax += speedx;
		ay += speedy;
		score.setPosition(ax, ay);
		// ani turns false on the frame after showtime reaches 131.
		if (showtime > 130)
			this.ani = false;
		else {
			showtime++;
			// start fading out partway through
			if (showtime == 70) {
				Tween.a(score, 3, 0.8f).a(i.a).c(0)
						.a(FeatureFlags.tweenManager);
			}
		}
	}
}
