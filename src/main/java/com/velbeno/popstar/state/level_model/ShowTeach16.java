/*
 * Tween callback that opens teach 16 with four zero values and false, at a point half the screen
 * width and half the screen height.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.AppConfig;

class ShowTeach16 implements TweenCallback {
	final GamePlay gamePlay;

	ShowTeach16(GamePlay gameplay) {
		this.gamePlay = gameplay;
	}

	@Override
	public void onEvent(int type, BaseTween source) {
		gamePlay.teach.setTeach(16, 0, 0, 0, 0, false,
				AppConfig.CONF_SCREEN_WIDTH / 2,
				AppConfig.CONF_SCREEN_HEIGHT / 2);

	}
}
