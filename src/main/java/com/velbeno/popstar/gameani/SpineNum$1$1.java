package com.velbeno.popstar.gameani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;

/**
 * Waits 0.8 s via a throwaway sprite tween before the fade.
 */
class SpineNum$1$1 implements TweenCallback {
    final SpineNum$1 outer;

    SpineNum$1$1(SpineNum$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onEvent(int type, BaseTween source) {
        TweenHelper.tweenValue(new SplashSprite(null),
                0.0F, 0.8F).a(new SpineNum$1$1$1(this));
    }
}
