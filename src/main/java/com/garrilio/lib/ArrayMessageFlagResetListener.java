/*
 * Tween callback that clears HlgeActivity.message, so the next array toast can be sent.
 */
package com.garrilio.lib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ArrayMessageFlagResetListener implements TweenCallback {
	@Override
	public final void onEvent(int eventType, BaseTween source) {
		HlgeActivity.message = false;
	}
}
