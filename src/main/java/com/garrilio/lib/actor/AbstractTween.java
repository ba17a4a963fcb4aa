package com.garrilio.lib.actor;

import aurelienribon.tweenengine.BaseTween;

/**
 * The tween a TweenCallBack is told about.
 */
public class AbstractTween {
   public final BaseTween<?> tween;

   public AbstractTween(BaseTween<?> tween) {
      this.tween = tween;
   }
}
