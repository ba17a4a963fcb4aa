/*
 * Tween callback that opens teach 21 with four zero values and false, at half the screen width and
 * a fifth of the screen height.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.AppConfig;

class ShowTeach21 implements TweenCallback {
	final GamePlay gamePlay;

	ShowTeach21(GamePlay gameplay) {
		this.gamePlay = gameplay;
	}

	@Override
	public void onEvent(int type, BaseTween source) {
		gamePlay.teach.setTeach(21, 0, 0, 0, 0, false,
				AppConfig.CONF_SCREEN_WIDTH / 2,
				AppConfig.CONF_SCREEN_HEIGHT / 5);

	}
}
