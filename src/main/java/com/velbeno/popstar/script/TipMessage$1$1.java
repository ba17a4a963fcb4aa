package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;

class TipMessage$1$1 implements TweenCallback {
    final TipMessage$1 outer;
    private final SplashSprite comp;
    private final float t3;
    private boolean fading;

    TipMessage$1$1(TipMessage$1 outer, SplashSprite comp, float t3) {
        this.outer = outer;
        this.comp = comp;
        this.t3 = t3;
    }

    @Override
    public void onEvent(int key, BaseTween tween) {
        // Called twice: at the end of the hold it fades the tip out over t3 seconds, and at the
        // end of the fade it drops the text, which makes WordAni remove the sprite.
        if (!fading) {
            fading = true;
            TweenHelper.tweenValue(comp, 0, t3).setCallback(this);
        } else if (comp.texture != null) {
            comp.texture.dispose();
            comp.texture = null;
        }
    }
}
