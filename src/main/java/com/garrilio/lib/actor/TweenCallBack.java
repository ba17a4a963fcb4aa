package com.garrilio.lib.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * A tween callback told only of the end of its tween, with the tween.
 */
public abstract class TweenCallBack implements TweenCallback {
   public abstract void completed(AbstractTween tween);

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      if(type == COMPLETE) {
         this.completed(new AbstractTween(source));
      }

   }
}
