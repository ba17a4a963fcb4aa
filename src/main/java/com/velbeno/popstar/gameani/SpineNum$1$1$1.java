package com.velbeno.popstar.gameani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.actor.TweenHelper;

/**
 * Last step of the label chain: fades label_num out.
 */
class SpineNum$1$1$1 implements TweenCallback {
    final SpineNum$1$1 outer;

    SpineNum$1$1$1(SpineNum$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onEvent(int type, BaseTween source) {
        // Checks for null because the popup may already be disposed when this delayed callback
        // fires.
        if ((this.outer.outer.outer.label_num != null)
                && (this.outer.outer.outer.label_num.texture != null))
            TweenHelper.tweenValue(this.outer.outer.outer.label_num, 0.0F,
                    0.8F);
    }
}
