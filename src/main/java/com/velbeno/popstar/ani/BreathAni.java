package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.Tween;

import com.garrilio.lib.actor.SplashSprite;

/**
 * Makes a component breathe: it swells to 1.1 and back, endlessly, until stop or dispose. The
 * caller resets the scale after stopping.
 */
public class BreathAni {
	private Tween breath;

	public BreathAni(SplashSprite comp) {
		breath = PublicAni.breathAni(comp, 0);
	}

	public void stop() {
		if (breath != null) {
			breath.d();
			breath = null;
		}
	}

	public void dispose() {
		stop();
	}
}
