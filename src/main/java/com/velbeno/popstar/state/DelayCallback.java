package com.velbeno.popstar.state;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * A tween used as a timer: told whether the wait is over (the tween completed).
 */
public interface DelayCallback extends TweenCallback {
	void onDelay(boolean isOver);

	@Override
	default void onEvent(int type, BaseTween<?> source) {
		onDelay(type == COMPLETE);
	}
}
