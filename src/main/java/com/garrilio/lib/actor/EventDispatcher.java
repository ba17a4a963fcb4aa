package com.garrilio.lib.actor;

/**
 * Hands the events of a texture to the listeners of the component showing it.
 */
final class EventDispatcher {
   static boolean dispatch(SplashSprite target, int event, Object[] params) {
      return target.dispatchEvent(event, params);
   }
}
