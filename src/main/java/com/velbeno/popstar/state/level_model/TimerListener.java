package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * A tween callback in the form the level screens write it: timeover() when the step is over
 * (e.g. a tutorial step, Teach.teachOver), whatever the event.
 */
public interface TimerListener extends TweenCallback {
	void timeover();

	@Override
	default void onEvent(int type, BaseTween<?> source) {
		timeover();
	}
}
