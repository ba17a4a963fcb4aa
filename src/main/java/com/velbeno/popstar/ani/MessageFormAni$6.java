package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.tween.TweenFactory;

class MessageFormAni$6 implements TweenCallback {
	final MessageFormAni outer;

	MessageFormAni$6(MessageFormAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		// Second stage of the top exit: moves until the form sits just above the top edge, at
		// minus its height.
		TweenFactory.createTween(this.outer.form, this.outer.initForm_x, 0-this.outer.form.height, 0.45F, aurelienribon.tweenengine.a.e.c).a(new MessageFormAni$6$1(this));
	}
}
