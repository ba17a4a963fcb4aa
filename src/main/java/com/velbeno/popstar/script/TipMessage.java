package com.velbeno.popstar.script;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.actor.Actor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextActor;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.tween.TweenFactory;
import com.velbeno.popstar.ani.WordAni;

public class TipMessage {

  /**
   * 文字提示：从 x,y 出发，用 time 时间移到 x2,y2，之后由回调继续后面的动画（time2、time3）。
   */
    public TipMessage(String nodename, SplashSprite Movie, float x, float y,
                      float x2, float y2, float time, float time2, float time3) {
        SplashSprite comp = new SplashSprite(null);
        comp.setPosition(x, y);
        // Layer 100 is meant to draw the tip above ordinary content.
        comp.setLayer(100);
        comp.setTexture(Texture(nodename));
        WordAni.init(comp);
        // First leg: move to x2,y2 over time. TipHold then chains the rest using time2 and
        // time3.
        TweenFactory.createTween(comp, x2, y2, time,
                i.a)
            .a(new TipHold(this, comp, x2, y2, time2, time3));
    }

    private Actor Texture(String nodename) {
        // The text is built at size 36, centered, in white.
        return new TextActor(ScriptLib.setString(nodename, 0, 36, 0,
                0, "center", ScriptLib.COLOR_WITHE_));
    }

    private static class TipHold implements TweenCallback {
        final TipMessage tipMessage;
        private final SplashSprite comp;
        private final float x2;
        private final float y2;
        private final float t2;
        private final float t3;


        TipHold(TipMessage tipMessage, SplashSprite comp, float x2, float y2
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
                    .a(new TipFadeOut(this, comp, t3));
        }
    }

    private static class TipFadeOut implements TweenCallback {
        final TipHold outer;
        private final SplashSprite comp;
        private final float t3;
        private boolean fading;

        TipFadeOut(TipHold outer, SplashSprite comp, float t3) {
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
}
