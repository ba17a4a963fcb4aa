/*
 * Tween callback that resets and then flushes the shared Viewport whenever the tween fires an
 * event, whatever the event type or source.
 */
package com.garrilio.lib.actor;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.map.Viewport;

final class SecondFlushListener implements TweenCallback {
   final GameLifecycle owner;

   SecondFlushListener(GameLifecycle owner) {
      this.owner = owner;
   }

   @Override
   public final void onEvent(int type, BaseTween source) {
      Viewport.reset();
      Viewport.flush();
   }
}
