package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.tween.TweenFactory;

class MessageFormAni$4 implements TweenCallback {
	final MessageFormAni outer;

	MessageFormAni$4(MessageFormAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		// Second stage of the right exit: slides from the nudge to one full screen width right of
		// the rest x, off the right edge.
		TweenFactory.createTween(this.outer.form, this.outer.initForm_x + AppConfig.CONF_SCREEN_WIDTH, this.outer.form.y, 0.45F, aurelienribon.tweenengine.a.e.c).a(new MessageFormAni$4$1(this));
	}
}
