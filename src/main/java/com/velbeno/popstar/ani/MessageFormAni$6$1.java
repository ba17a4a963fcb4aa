package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Last stage of an exit: the form is off screen, so the exit is over.
 */
class MessageFormAni$6$1 implements TweenCallback {
	final MessageFormAni$6 outer;

	MessageFormAni$6$1(MessageFormAni$6 outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.outer.outer.outAni = true;
	}
}
