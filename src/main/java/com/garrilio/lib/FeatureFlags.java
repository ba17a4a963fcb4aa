/*
 * Keeps a bitmask of feature switches, along with engine objects and queues that the library
 * shares statically. enableFeature and disableFeature set or clear bits, and isFeatureEnabled
 * tests them; other classes check bits 2, 32 and 64. The class also shows the pause screen, starts
 * the background load thread, and handles scissor clipping. clipRect pushes a scissor rectangle
 * for a batch and resetClipState pops it, so calls must come in pairs.
 */
package com.garrilio.lib;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.a;
import com.badlogic.gdx.utils.u;
import com.garrilio.lib.actor.BaseFormHandler;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.ad.AdHandler;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.ResourceReader;

public final class FeatureFlags extends TweenHelper {
	/**
	 * The starting value 17 means bits 1 and 16 are set before any remote config is applied.
	 */
	private static short featureFlags = 17;
	static Rectangle scissors = new Rectangle();
	static Rectangle clipBounds = new Rectangle();
	public static String pauseKey = "pause";
	public static float viewportWidth;
	public static float viewportHeight;
	public static BaseFormHandler gameInstance;
	public static AdHandler adManager;
	public static final u pendingActions = new u();
	public static final u pendingUpdates = new u();
	public static final u pendingLoads = new u();
	public static final a tempBuffer = new a();
	public static final a eventQueue = new a();;

	public static final void disableFeature(int feature) {
		// The compound assignment narrows back to short, so mask bits above bit 15 are dropped.
		featureFlags &= ~feature;
	}

	public static final void enableFeature(int feature) {
		featureFlags |= feature;
	}

	/**
	 * Returns whether any of the given flag bits is set.
	 */
	public static final boolean isFeatureEnabled(int feature) {
		return (featureFlags & feature) != 0;
	}

	public static final void pauseEngine() {
		// The pause screen is created before the launcher's callback is told to pause.
		showPauseScreen();
		HlgeLauncher.callback.pause();
	}

	public static void startLoadThread() {
		new LoadThread().start();
	}

	public static final void showPauseScreen() {
		ScreenStack.createScreen(null, pauseKey);
	}

	public static void resetClipState(t batch) {
		batch.d();
		batch.b();
		ScissorStack.popScissors();
		batch.a();
	}

	public static void clipRect(t batch, float x, float y, float width, float height) {

		batch.b();
		batch.a();
		// The y coordinate is converted with the rectangle's height before the scissor area is
		// computed from the camera and the batch's transform.
		clipBounds.set(x, ResourceReader.convertY(y, height), width, height);
		ScissorStack.calculateScissors(HlgeLauncher.camera, batch.e(), clipBounds, scissors);
		// libGDX returns false when the resulting scissor area is empty, and this throws with
		// every input in the message.
		if (!ScissorStack.pushScissors(scissors)) {
			throw new RuntimeException("oh, no! clip is invalid that x " + x + " y " + y + " width " + width + " height "
					+ height + " bounds " + clipBounds.toString() + " scissors " + scissors.toString());
		}
	}
}
