/*
 * Tween callback that, when fired, calls setLevelUnCompelTeach on CompelTeach.getInstance() with
 * true, 7, 0 and a null object.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.velbeno.popstar.teach.CompelTeach;

class StartLevelTeach7 implements TweenCallback {
	final GamePlay gamePlay;

	StartLevelTeach7(GamePlay gameplay) {
		this.gamePlay = gameplay;
	}

	@Override
	public void onEvent(int type, BaseTween source) {
		CompelTeach.getInstance().setLevelUnCompelTeach(true, 7, 0, null);
	}
}
