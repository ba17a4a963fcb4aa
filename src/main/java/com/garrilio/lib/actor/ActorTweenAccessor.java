package com.garrilio.lib.actor;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween types of an Actor: 0 position (positionX, y), 1 scale, 2 rotation, 3 alpha.
 */
public final class ActorTweenAccessor implements TweenAccessor<Actor> {
   @Override
   public final int getValues(Actor target, int tweenType, float[] returnValues) {
      switch(tweenType) {
      case 0:
         returnValues[0] = target.positionX;
         returnValues[1] = target.y;
         return 2;
      case 1:
         returnValues[0] = target.scalex;
         returnValues[1] = target.scaley;
         return 2;
      case 2:
         returnValues[0] = target.rotate;
         return 1;
      case 3:
         returnValues[0] = target.color.a;
         return 1;
      default:
         return 0;
      }
   }

   @Override
   public final void setValues(Actor target, int tweenType, float[] newValues) {
      switch(tweenType) {
      case 0:
         target.positionX = newValues[0];
         target.y = newValues[1];
         break;
      case 1:
         target.setScale(newValues[0], newValues[1]);
         break;
      case 2:
         target.setRotate(newValues[0]);
         break;
      case 3:
         target.setAlpha(newValues[0]);
      }

   }
}
