package com.velbeno.popstar.gameani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.actor.TweenHelper;

/**
 * Runs after the 0.7 s delay: fades the score out over 1.2 s, then marks it finished.
 */
class SpineNum$2 implements TweenCallback {
    final SpineNum outer;

    SpineNum$2(SpineNum outer) {
        this.outer = outer;
    }

    @Override
    public void onEvent(int type, BaseTween source) {
        TweenHelper.tweenValue(this.outer.score, 0.0F, 1.2F)
                .a(new SpineNum$2$1(this));
    }
}
