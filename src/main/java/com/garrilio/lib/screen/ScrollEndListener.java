package com.garrilio.lib.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * The end of a ListView's scroll tween: the tween is let go, so the next scroll can start.
 */
final class ScrollEndListener implements TweenCallback {

	final ListView view;

	ScrollEndListener(ListView view) {
		this.view = view;
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		view.tween = null;
	}
}
