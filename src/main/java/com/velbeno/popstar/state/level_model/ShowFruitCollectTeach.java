/*
 * Tween callback that, when fired, stores the rect GamePlay computes for a saved box list, sets
 * teachCollectFruit, and opens teach 13 over that rect.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.AppConfig;

import java.util.ArrayList;

class ShowFruitCollectTeach implements TweenCallback {
	final GamePlay gamePlay;
	private final ArrayList boxlist;

	ShowFruitCollectTeach(GamePlay gameplay, ArrayList list) {
		this.gamePlay = gameplay;
		this.boxlist = list;
	}

	@Override
	public void onEvent(int type, BaseTween source) {
		gamePlay.teachBoxRect = gamePlay.getBoxListRect(boxlist);
		gamePlay.teachCollectFruit = true;
		// Index 1 of the rect is reduced by 64, and the other three values pass through unchanged.
		gamePlay.teach.setTeach(13, gamePlay.teachBoxRect[0],
				gamePlay.teachBoxRect[1] + -64, gamePlay.teachBoxRect[2],
				gamePlay.teachBoxRect[3], true, AppConfig.CONF_SCREEN_WIDTH / 2,
				AppConfig.CONF_SCREEN_HEIGHT / 4);
	}
}
