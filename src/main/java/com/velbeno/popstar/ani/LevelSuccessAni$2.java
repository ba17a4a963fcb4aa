package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;

/**
 * Plays a small firework sound 0.01 s after each step-award particle.
 */
class LevelSuccessAni$2 implements TweenCallback {
	final LevelSuccessAni outer;

	LevelSuccessAni$2(LevelSuccessAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		SoundPlayer.playEffect(LauncherListener.EFF_FIRE_LITT);
	}
}
