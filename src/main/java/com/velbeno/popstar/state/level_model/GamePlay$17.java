package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GamePlay$17 implements TweenCallback {
	final GamePlay gamePlay;

	GamePlay$17(GamePlay gameplay) {
		this.gamePlay = gameplay;
	}

	@Override
	public void onEvent(int type, BaseTween source) {

	}

}
