package com.garrilio.lib.actor;

/**
 * An event of a component's texture, such as the end of a frame animation's loop (2).
 */
public class ActorEvent extends BaseEvent {
   public ActorEvent(SplashSprite source, int type) {
      super(source, type);
   }
}
