package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * End of the scale or fade exit: the exit is over.
 */
class MessageFormAni$13 implements TweenCallback {
	final MessageFormAni outer;

	MessageFormAni$13(MessageFormAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.outer.outAni = true;
	}
}
