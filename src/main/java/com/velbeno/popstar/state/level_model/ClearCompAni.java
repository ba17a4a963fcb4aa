/*
 * Tween callback whose only effect is to set GamePlay.compAni to false when the tween event fires.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class ClearCompAni implements TweenCallback {
	final GamePlay gamePlay;

	ClearCompAni(GamePlay gameplay) {
		this.gamePlay = gameplay;
	}

	@Override
	public void onEvent(int type, BaseTween source) {
		gamePlay.compAni = false;
	}

}
