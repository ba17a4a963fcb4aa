package com.garrilio.lib.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * An action started when its tween (often a plain delay) ends.
 */
public abstract class TweenAction implements TweenCallback {
   public abstract void ActionStart();

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      if(type == COMPLETE) {
         this.ActionStart();
      }

   }
}
