package com.garrilio.lib.actor;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween types of a SplashSprite: 0 position (x(), y(), set by setPosition), 1 scale, 2 rotation,
 * 3 alpha.
 */
public final class SpriteTweenAccessor implements TweenAccessor<SplashSprite> {
   @Override
   public final int getValues(SplashSprite target, int tweenType, float[] returnValues) {
      switch(tweenType) {
      case 0:
         returnValues[0] = target.x();
         returnValues[1] = target.y();
         return 2;
      case 1:
         returnValues[0] = target.scalex;
         returnValues[1] = target.scaley;
         return 2;
      case 2:
         returnValues[0] = target.rotate;
         return 1;
      case 3:
         returnValues[0] = target.getAlpha();
         return 1;
      default:
         return 0;
      }
   }

   @Override
   public final void setValues(SplashSprite target, int tweenType, float[] newValues) {
      switch(tweenType) {
      case 0:
         target.setPosition(newValues[0], newValues[1]);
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
