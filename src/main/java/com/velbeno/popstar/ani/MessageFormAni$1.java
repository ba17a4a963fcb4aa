package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.tween.TweenFactory;

class MessageFormAni$1 implements TweenCallback {
	final MessageFormAni outer;

	MessageFormAni$1(MessageFormAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// Second stage of the left entry: settles from the 30 px overshoot back to the rest
		// position over 0.08 s.
		TweenFactory
				.createTween(this.outer.form, this.outer.initForm_x,
						this.outer.initForm_y, 0.08F, i.a)
				.a(new MessageFormAni$1$1(this));
	}
}
