/*
 * Tween callback that, when fired, calls TweenHelper.tweenXYRelative on label_target_item_num with
 * the values 1, 1 and 0.5.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.actor.TweenHelper;

class TargetNumScaleBack implements TweenCallback {
	final GamePlay gamePlay;

	TargetNumScaleBack(GamePlay gameplay) {
		this.gamePlay = gameplay;
	}

	@Override
	public void onEvent(int type, BaseTween source) {
		TweenHelper.tweenXYRelative(gamePlay.label_target_item_num, 1f, 1f,
				0.5f);
	}
}
