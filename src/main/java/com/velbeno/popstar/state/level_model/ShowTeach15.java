/*
 * Tween callback that opens teach 15 using entries 3 to 6 of its _Teach.TeachInfo row, followed by
 * true and a point at half the screen width and a quarter of the screen height.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.AppConfig;
import com.velbeno.popstar.teach._Teach;

class ShowTeach15 implements TweenCallback {
	final GamePlay gamePlay;

	ShowTeach15(GamePlay gameplay) {
		this.gamePlay = gameplay;
	}

	@Override
	public void onEvent(int type, BaseTween source) {
		gamePlay.teach.setTeach(15, _Teach.TeachInfo[15][3],
				_Teach.TeachInfo[15][4], _Teach.TeachInfo[15][5],
				_Teach.TeachInfo[15][6], true, AppConfig.CONF_SCREEN_WIDTH / 2,
				AppConfig.CONF_SCREEN_HEIGHT / 4);
	}
}
