/*
 * Tween callback that opens teach 9 from its TeachInfo row at half the screen width and a quarter
 * of its height, stops any current teach sound, then calls SoundPlayer.getSound for
 * EFF_TEACH_ICE_BIRD.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.teach._Teach;

class ShowTeach9IceBird implements TweenCallback {
	final GamePlay gamePlay;

	ShowTeach9IceBird(GamePlay gameplay) {
		this.gamePlay = gameplay;
	}

	@Override
	public void onEvent(int type, BaseTween source) {
		gamePlay.teach.setTeach(9, _Teach.TeachInfo[9][3],
				_Teach.TeachInfo[9][4], _Teach.TeachInfo[9][5],
				_Teach.TeachInfo[9][6], true, AppConfig.CONF_SCREEN_WIDTH / 2,
				AppConfig.CONF_SCREEN_HEIGHT / 4);
		// The null check lets this step run when no teach sound has been set.
		if (gamePlay.teach.teach_soucd != null) {
			gamePlay.teach.teach_soucd.stop();
		}
		SoundPlayer.getSound(LauncherListener.EFF_TEACH_ICE_BIRD);

	}
}
