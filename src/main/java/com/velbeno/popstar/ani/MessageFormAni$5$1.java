package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Last stage of an entry: the form is at rest, so the entry is over.
 */
class MessageFormAni$5$1 implements TweenCallback {
	final MessageFormAni$5 outer;

	MessageFormAni$5$1(MessageFormAni$5 outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		this.outer.outer.inAni = true;
	}
}
