/*
 * Tween callback that does nothing when fired, and onEvent never reads the GamePlay reference it
 * holds.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class NoOpTweenEnd implements TweenCallback {
	final GamePlay gamePlay;

	NoOpTweenEnd(GamePlay gameplay) {
		this.gamePlay = gameplay;
	}

	@Override
	public void onEvent(int type, BaseTween source) {

	}

}
