package com.velbeno.popstar.ani;

import com.garrilio.lib.actor.ActorEvent;
import com.garrilio.lib.actor.ActorEventListener;

/**
 * A particle event listener told only the event's id; it lets the event go on to the listeners
 * after it.
 */
public abstract class ParticleEventListener implements ActorEventListener {
	public abstract void onEvent(int id);

	@Override
	public boolean onRecvEvent(int event, ActorEvent e, Object... params) {
		onEvent(event);
		return false;
	}
}
