package com.velbeno.popstar.state;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.Actor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.script.zhuanpanLights16;

/**
 * 转盘：the turning dial of a lucky wheel under a pointer fixed at its top. It is the dial's
 * texture and draws nothing itself. The dial has SEGMENT_NUM segments of 45 degrees, numbered
 * clockwise, segment 0 under the pointer at rest. startRotate picks a segment by weight and turns
 * the dial ROUNDS rounds and more, slowing down, until that segment is under the pointer, while a
 * light runs round with it (lamp k of the sixteen sits 22.5 * k degrees clockwise from the top);
 * then the lamp at the pointer stays lit and a Lucky form is told (selectMessage).
 */
public class thisFormzhuanpanView extends Actor {
	public static final int SEGMENT_NUM = 8;
	private static final int ROUNDS = 5;
	private static final float TIME = 4f;

	/** A spin is on, from startRotate until its result has been handed on. */
	public boolean isRun;
	/** The dial is turning. */
	public boolean flagRotate;
	/** The dial turns about its own centre; false: about the point given to setCenter. */
	public boolean pointerCenter = true;

	private Scene form;
	private SplashSprite pan;
	private zhuanpanLights16 lights;
	private float adjust;
	private float centerX, centerY;
	private float panX, panY;
	private int segment = -1;
	private Tween rotation;

	public thisFormzhuanpanView(Scene form, SplashSprite pan, int x, int y,
			zhuanpanLights16 lights) {
		this.form = form;
		this.pan = pan;
		this.lights = lights;
		this.positionX = x;
		this.y = y;
		centerX = pan.width / 2;
		centerY = pan.height / 2;
		panX = pan.x;
		panY = pan.y;
		pan.setTexture(this);
	}

	/** Degrees added to every stop, to line the art's segments up with the pointer. */
	public void degreeAdjust(float degree) {
		adjust = degree;
		pan.setRotate(degree);
	}

	/** The point, in the dial's space, that it turns about when pointerCenter is false. */
	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}

	/** Stops the dial at rest, lights off. */
	public void reset() {
		if (rotation != null) {
			rotation.d();
			rotation = null;
		}
		isRun = false;
		flagRotate = false;
		segment = -1;
		lights.index = -1;
		pan.setRotate(adjust);
	}

	/**
	 * Starts a spin: segment i is chosen with probability weight[i] / sum of weights. Returns the
	 * segment, or -1 when a spin is on or no segment has a weight.
	 */
	public int startRotate(int[] weight) {
		if (isRun) {
			return -1;
		}
		int sum = 0;
		for (int i = 0; i < weight.length && i < SEGMENT_NUM; i++) {
			sum += weight[i];
		}
		if (sum <= 0) {
			return -1;
		}
		int r = ScriptLib.random(0, sum - 1);
		segment = 0;
		while (r >= weight[segment]) {
			r -= weight[segment];
			segment++;
		}
		isRun = true;
		flagRotate = true;
		// The dial turns clockwise: turned by 360 - 45 * segment, that segment is at the top.
		pan.setRotate(pan.rotate % 360);
		float stop = ROUNDS * 360 + (360 - 360 / SEGMENT_NUM * segment) % 360 + adjust;
		rotation = Tween.a(pan, 2, TIME).c(stop).a(aurelienribon.tweenengine.a.o.b)
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						stopRotate();
					}
				}).a(FeatureFlags.tweenManager);
		return segment;
	}

	private void stopRotate() {
		rotation = null;
		flagRotate = false;
		lights.index = 0;
		if (form instanceof Lucky) {
			((Lucky) form).selectMessage();
		}
		isRun = false;
	}

	@Override
	public void dispose() {
		if (rotation != null) {
			rotation.d();
			rotation = null;
		}
		form = null;
	}

	/**
	 * Runs each frame the dial is painted: while it turns, the light at the top runs round, and a
	 * dial that turns about another point than its centre is moved along its circle.
	 */
	@Override
	public void paint(t batch, float x, float y) {
		if (flagRotate) {
			lights.index = (int) ((pan.rotate - adjust) / (360f / 16)) % 16;
		}
		if (!pointerCenter) {
			double a = Math.toRadians(pan.rotate);
			float dx = pan.width / 2 - centerX;
			float dy = pan.height / 2 - centerY;
			pan.setPosition(panX + (float) (dx * Math.cos(a) - dy * Math.sin(a)) - dx,
					panY + (float) (dx * Math.sin(a) + dy * Math.cos(a)) - dy);
		}
	}
}
