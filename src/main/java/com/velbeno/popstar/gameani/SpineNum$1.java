package com.velbeno.popstar.gameani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.actor.TweenHelper;

/**
 * After the scale-up to 1.2, settles both labels back to 1.0 over 0.1 s, then queues the delay
 * step.
 */
class SpineNum$1 implements TweenCallback {
    final SpineNum outer;

    SpineNum$1(SpineNum outer) {
        this.outer = outer;
    }

    @Override
    public void onEvent(int type, BaseTween source) {
        TweenHelper.tweenXYRelative(this.outer.label_word, 1.0F, 1.0F, 0.1F);
        TweenHelper.tweenXYRelative(
                this.outer.label_num, 1.0F, 1.0F, 0.1F).a(new SpineNum$1$1(this));
    }
}
