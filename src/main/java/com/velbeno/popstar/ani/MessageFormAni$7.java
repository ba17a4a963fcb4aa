package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.tween.TweenFactory;

class MessageFormAni$7 implements TweenCallback {
	final MessageFormAni outer;

	MessageFormAni$7(MessageFormAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		// Second stage of the bottom entry: settles from 25 px above the rest position back down
		// over 0.1 s.
		TweenFactory.createTween(this.outer.form, this.outer.initForm_x, this.outer.initForm_y, 0.1F, aurelienribon.tweenengine.a.e.c).a(new MessageFormAni$7$1(this));
	}
}
