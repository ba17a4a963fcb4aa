/*
 * Tween callback that calls setBoxRemind_Special(false) and then setLevelUnCompelTeach with the
 * arguments true, 1, 0 and null.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.CompelTeach;

class StartLevelTeach1 implements TweenCallback {
	final GamePlay gamePlay;

	StartLevelTeach1(GamePlay gameplay) {
		this.gamePlay = gameplay;
	}

	@Override
	public void onEvent(int type, BaseTween source) {
		// This reaches GamePlay through ScriptLib.gameplay rather than the stored gamePlay field.
		ScriptLib.gameplay.gamemanager.setBoxRemind_Special(false);
		CompelTeach.getInstance().setLevelUnCompelTeach(true, 1, 0, null);
	}

}
