package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.tween.TweenFactory;

class MessageFormAni$5 implements TweenCallback {
	final MessageFormAni outer;

	MessageFormAni$5(MessageFormAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		// Second stage of the top entry: settles from 25 px below the rest position back up over
		// 0.1 s.
		TweenFactory.createTween(this.outer.form, this.outer.initForm_x, this.outer.initForm_y, 0.1F, aurelienribon.tweenengine.a.e.c).a(new MessageFormAni$5$1(this));
	}
}
