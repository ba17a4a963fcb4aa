package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * End of an out-tween: the word has left, so the animation is over.
 */
class WordFlyAni$10 implements TweenCallback {
	final WordFlyAni outer;

	WordFlyAni$10(WordFlyAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.outer.outani = true;
	}
}
