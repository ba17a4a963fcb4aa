/*
 * Wraps a tween callback so that any event it receives is passed on as key 0 with no tween, and
 * nothing happens when no callback was given.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CallbackForwarder implements TweenCallback {
	private final TweenCallback callback;

	CallbackForwarder(TweenCallback param) {
		callback = param;
	}

	@Override
	public void onEvent(int key, BaseTween tween) {
		if (callback != null) {
			callback.onEvent(0, null);
		}
	}
}
