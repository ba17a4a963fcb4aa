/*
 * Tween callback that fetches a box with gamemanager.getProp(-1) and, only if one is returned,
 * calls setLevelUnCompelTeach with true, 3, 0 and that box.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.velbeno.popstar.obj.XBox;
import com.velbeno.popstar.teach.CompelTeach;

class StartPropBoxTeach3 implements TweenCallback {
	final GamePlay gamePlay;

	StartPropBoxTeach3(GamePlay gameplay) {
		this.gamePlay = gameplay;
	}

	@Override
	public void onEvent(int type, BaseTween source) {

		XBox xBox = gamePlay.gamemanager.getProp(-1);
		if (xBox != null) {
			CompelTeach.getInstance().setLevelUnCompelTeach(true, 3, 0, xBox);
		}

	}

}
