/*
 * Tween callback that clears HlgeActivity.message, which opens the throttle for single-string
 * toasts.
 */
package com.garrilio.lib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class MessageFlagResetListener implements TweenCallback {
	@Override
	public final void onEvent(int eventType, BaseTween source) {
		HlgeActivity.message = false;
	}
}
