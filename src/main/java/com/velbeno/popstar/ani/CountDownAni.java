/*
 * Shows a number on a text sprite that counts down from initcount to endcount, one step per 1.1
 * seconds, and only while the owning scene is the current screen. initani starts the timer, and
 * logic must then be called repeatedly, typically once per frame, to advance and refresh the text.
 * isOver reports when endcount is reached. setScaleAni adds a scale tween on each step, and Paint
 * draws the sprite.
 */
package com.velbeno.popstar.ani;

import android.util.Log;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;

//倒计时动画
public class CountDownAni {

	private SplashSprite comp;
	private int initcount;
	private int endcount;
	private Scene form;
	private boolean ani;
	private double starttime;
	private boolean pauseani;
	private boolean overani;
	private boolean scaleani;
	private float f_scale;

	public CountDownAni(String str, float x, float y, int initcount,
			int endcount, Scene form) {
		super();
		this.initcount = initcount;
		this.endcount = endcount;
		comp = new SplashSprite(null);
		comp.setTexture(new TextTexture(str));
		comp.setPosition(x, y);
		this.form = form;
	}

	/**
	 * The sprite's texture must already be a TextTexture, or the cast below throws
	 * ClassCastException.
	 */
	public CountDownAni(SplashSprite comp,int initcount, int endcount, Scene form) {
		super();
		this.initcount = initcount;
		this.endcount = endcount;
		this.comp = comp;
		this.form = form;
		((TextTexture) this.comp.texture).setText("" + initcount);
	}

	/**
	 * Builds a 0.5-second tween on comp with f_scale as both target values and hands it to the
	 * shared FeatureFlags.tweenManager, which runs it.
	 */
	private void scale() {
		Tween tween = Tween.a(comp, 1, 0.5f).a(f_scale,f_scale)
				.ease(aurelienribon.tweenengine.a.e.c)
				.setCallbackTriggers(1);
		tween.a(FeatureFlags.tweenManager);
	}

	public void Paint(t sb, float px, float py) {
		comp.paint(sb, px, py);
	}

	public void dispose() {

	}

	public void initani() {
		this.ani = true;
		this.starttime = System.currentTimeMillis();
	}

	public boolean isOver() {
		return overani;
	}

	public void logic() {
		if (!ani || overani) {
			return;
		}
		// While another screen is on top, nothing advances and starttime is kept, so on return the
		// whole gap counts as elapsed and one step happens at once.
		if (ScreenStack.currentScreen() == null
				|| ScreenStack.currentScreen().id != form.id) {
			return;
		}
		int t = 0;
		double now = System.currentTimeMillis();
		if (pauseani) {
			this.starttime = -now;
			pauseani = false;
		}
		// Integer division gives whole 1.1-second periods: 2500 ms elapsed gives t = 2. Still only
		// one decrement happens, because starttime resets to now, so each call advances at most
		// one step.
		t = (int) ((now - this.starttime) / 1100);
		if (t > 0) {
			this.starttime = now;

			initcount--;
			if (scaleani)
				scale();
			// Clamps and finishes. With initcount 3 and endcount 0, three steps show 2, 1 and 0,
			// and overani becomes true on the third.
			if (initcount <= endcount) {
				overani = true;
				initcount = endcount;
			}
		}
		((TextTexture) this.comp.texture).setText("" + initcount);
		Log.v("countdown   ====", "countdown   ====  t" + t);

	}

	public void pauseani() {
		this.pauseani = true;
	}

	public void setScaleAni(float f) {
		scaleani = true;
		f_scale = f;
	}

}
