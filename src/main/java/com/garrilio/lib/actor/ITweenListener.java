package com.garrilio.lib.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * A tween callback told of the end of its tween as an event whose source is the tween.
 */
public interface ITweenListener extends TweenCallback {
   void onComplete(BaseEvent event);

   @Override
   default void onEvent(int type, BaseTween<?> source) {
      if(type == COMPLETE) {
         this.onComplete(new BaseEvent(source, type));
      }

   }
}
