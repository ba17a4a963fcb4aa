package com.garrilio.lib.actor;

/**
 * An event: its type and what it happened to.
 */
public class BaseEvent {
   public final int type;
   public final Object source;

   public BaseEvent(Object source, int type) {
      this.source = source;
      this.type = type;
   }
}
