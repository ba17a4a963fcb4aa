package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * End of the scale or fade entry: the entry is over.
 */
class MessageFormAni$9 implements TweenCallback {
	final MessageFormAni outer;

	MessageFormAni$9(MessageFormAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.outer.inAni = true;
	}
}
