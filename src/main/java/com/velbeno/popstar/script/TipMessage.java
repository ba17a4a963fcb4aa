package com.velbeno.popstar.script;

import aurelienribon.tweenengine.a.i;

import com.garrilio.lib.actor.Actor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextActor;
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
        // First leg: move to x2,y2 over time. TipMessage$1 then chains the rest using time2 and
        // time3.
        TweenFactory.createTween(comp, x2, y2, time,
                i.a)
            .a(new TipMessage$1(this, comp, x2, y2, time2, time3));
    }

    private Actor Texture(String nodename) {
        // The text is built at size 36, centered, in white.
        return new TextActor(ScriptLib.setString(nodename, 0, 36, 0,
                0, "center", ScriptLib.COLOR_WITHE_));
    }
}
