package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.tween.TweenFactory;

class MessageFormAni$8 implements TweenCallback {
	final MessageFormAni outer;

	MessageFormAni$8(MessageFormAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		// Second stage of the bottom exit: moves the form down to the screen height, taking it off
		// the bottom.
		TweenFactory.createTween(this.outer.form, this.outer.initForm_x,
				AppConfig.CONF_SCREEN_HEIGHT, 0.45F, aurelienribon.tweenengine.a.e.c).a(new MessageFormAni$8$1(this));
	}
}
