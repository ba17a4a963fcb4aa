package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * End of an in-tween: the word has arrived, so the hold time starts now.
 */
class WordFlyAni$9 implements TweenCallback {
	final WordFlyAni outer;

	WordFlyAni$9(WordFlyAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.outer.inani = true;
		this.outer.starttime = System.currentTimeMillis();
	}
}
