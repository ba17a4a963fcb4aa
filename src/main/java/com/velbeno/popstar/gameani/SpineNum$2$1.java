package com.velbeno.popstar.gameani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Marks the popup finished so SpineNumManager disposes and removes it.
 */
class SpineNum$2$1 implements TweenCallback {
    final SpineNum$2 outer;

    SpineNum$2$1(SpineNum$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onEvent(int type, BaseTween source) {
        this.outer.outer.bemoveover = true;
    }
}
