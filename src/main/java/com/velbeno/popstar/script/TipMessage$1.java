package com.velbeno.popstar.script;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.tween.TweenFactory;

class TipMessage$1 implements TweenCallback {
    final TipMessage tipMessage;
    private final SplashSprite comp;
    private final float x2;
    private final float y2;
    private final float t2;
    private final float t3;


    TipMessage$1(TipMessage tipMessage, SplashSprite comp, float x2, float y2
            , float t2, float t3) {
        this.tipMessage = tipMessage;
        this.comp = comp ;
        this.x2 = x2;
        this.y2 = y2;
        this.t2 = t2;
        this.t3 = t3;
    }

    @Override
    public void onEvent(int key, BaseTween tween) {
        // Second leg targets the same x2,y2 for t2 seconds, so the tip holds in place. It then
        // hands t3 to the last stage.
        TweenFactory.createTween(comp,
                x2, y2, t2, i.a)
                .a(new TipMessage$1$1(this, comp, t3));
    }
}
