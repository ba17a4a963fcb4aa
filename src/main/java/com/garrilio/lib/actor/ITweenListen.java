package com.garrilio.lib.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * A tween callback told only that its tween is over.
 */
public interface ITweenListen extends TweenCallback {
   void Tweenover();

   @Override
   default void onEvent(int type, BaseTween<?> source) {
      if(type == COMPLETE) {
         this.Tweenover();
      }

   }
}
