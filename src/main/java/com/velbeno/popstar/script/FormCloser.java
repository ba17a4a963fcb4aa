/*
 * Tween callback that closes the screen registered under the given form name and then, if a
 * follow-up callback was supplied, calls it with key 0 and no tween.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.screen.ScreenStack;

class FormCloser implements TweenCallback {
	private final String form;
	private final TweenCallback callback;

	FormCloser(String param, TweenCallback param2) {
		form = param;
		callback = param2;
	}

	@Override
	public void onEvent(int key, BaseTween tween) {
		ScreenStack.closeByName(form);
		if (callback != null) {
			callback.onEvent(0, null);
		}
	}
}
