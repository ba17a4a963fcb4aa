/*
 * Tween callback that opens teach 17 using the four values after index 2 of _Teach.TeachInfo[17];
 * the last two arguments are half the screen width and a quarter of its height.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.AppConfig;
import com.velbeno.popstar.teach._Teach;

class ShowTeach17 implements TweenCallback {
	final GamePlay gamePlay;

	ShowTeach17(GamePlay gameplay) {
		this.gamePlay = gameplay;
	}

	@Override
	public void onEvent(int type, BaseTween source) {
		gamePlay.teach.setTeach(17, _Teach.TeachInfo[17][3],
				_Teach.TeachInfo[17][4], _Teach.TeachInfo[17][5],
				_Teach.TeachInfo[17][6], true, AppConfig.CONF_SCREEN_WIDTH / 2,
				AppConfig.CONF_SCREEN_HEIGHT / 4);
	}

}
