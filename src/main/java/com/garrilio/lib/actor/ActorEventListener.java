package com.garrilio.lib.actor;

/**
 * Listens to the events of a component's texture (SplashSprite.addParticleEventListener). Answers
 * true to keep the event from the listeners after it.
 */
public interface ActorEventListener {
   boolean onRecvEvent(int event, ActorEvent e, Object... params);
}
