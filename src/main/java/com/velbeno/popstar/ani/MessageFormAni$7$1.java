package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Last stage of an entry: the form is at rest, so the entry is over.
 */
class MessageFormAni$7$1 implements TweenCallback {
	final MessageFormAni$7 outer;

	MessageFormAni$7$1(MessageFormAni$7 outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.outer.outer.inAni = true;
	}
}
