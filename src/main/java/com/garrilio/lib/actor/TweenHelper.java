/*
 * Holds one shared TweenManager and registers tween accessors for SplashSprite and Actor once,
 * when the class is first loaded. Each helper builds a tween on the target, starts it on that
 * manager and returns it, so the tween advances only when that manager is updated. The tween type
 * passed in is 3 for tweenValue, 0 for tweenXY and tweenXYEased, and 1 for tweenXYRelative and
 * scaleTo.
 */
package com.garrilio.lib.actor;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

public class TweenHelper {
   public static TweenManager tweenManager;

   static {
      Tween.n();
      Tween.registerAccessor(SplashSprite.class, new SpriteTweenAccessor());
      Tween.registerAccessor(Actor.class, new ActorTweenAccessor());
      TweenHelper.tweenManager = new TweenManager();
   }

   public static Tween tweenValue(Object target, float value, float duration) {
      return (Tween)Tween.a(target, 3, duration).c(value).start(TweenHelper.tweenManager);
   }

   public static Tween tweenXY(Object target, float x, float y, float duration) {
      return (Tween)Tween.a(target, 0, duration).a(x, y).start(TweenHelper.tweenManager);
   }

   public static Tween tweenXYEased(Object target, float x, float y, float duration, aurelienribon.tweenengine.l equation) {
      return (Tween)Tween.a(target, 0, duration).a(equation).a(x, y).start(TweenHelper.tweenManager);
   }

   public static Tween tweenXYRelative(Object target, float x, float y, float duration) {
      return (Tween)Tween.a(target, 1, duration).a(x, y).start(TweenHelper.tweenManager);
   }

   /**
    * A timer: tweenValue under the names the screens give it.
    */
   public static Tween delay(Object target, float value, float duration) {
      return tweenValue(target, value, duration);
   }

   public static Tween createTween(Object target, float value, float duration) {
      return tweenValue(target, value, duration);
   }

   /**
    * tweenXY under the names the screens give it.
    */
   public static Tween moveTo(Object target, float x, float y, float duration) {
      return tweenXY(target, x, y, duration);
   }

   public static Tween tweenMove(Object target, float x, float y, float duration) {
      return tweenXY(target, x, y, duration);
   }

   public static Tween scaleTo(Object target, float scaleX, float scaleY, float duration) {
      // Uses the same tween type 1 as tweenXYRelative, so both drive whatever the accessor maps to
      // that type.
      return (Tween)Tween.a(target, 1, duration).a(scaleX, scaleY).start(TweenHelper.tweenManager);
   }
}
