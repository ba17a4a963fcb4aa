package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.tween.TweenFactory;

class MessageFormAni$2 implements TweenCallback {
	final MessageFormAni outer;

	MessageFormAni$2(MessageFormAni outer) {
		this.outer = outer;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {

		// Second stage of the left exit: slides from the nudge to one screen width plus 10 px left
		// of the rest x.
		TweenFactory.createTween(this.outer.form, this.outer.initForm_x - AppConfig.CONF_SCREEN_WIDTH - 10.0F,
				this.outer.form.y, 0.45F, aurelienribon.tweenengine.a.e.c).a(new MessageFormAni$2$1(this));
	}
}
