package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.velbeno.popstar.script.ScriptLib;

/**
 * Fires 1.5 s after a perfect clear: adds 100 coins to the coin animation and the collect tank.
 */
class LevelSuccessAni$1 implements TweenCallback {
	final LevelSuccessAni outer;

	LevelSuccessAni$1(LevelSuccessAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		this.outer.gamemanager.coinsAni.addCoinScore(0, 100);
		ScriptLib.gameplay.coinscollecttankani.updateCollect(100);
	}
}
