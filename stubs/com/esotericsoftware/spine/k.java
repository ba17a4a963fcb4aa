package com.esotericsoftware.spine;

/**
 * Stand-in for spine's AnimationState (obfuscated name k): plays one animation on track 0, keeps
 * its time, and tells the listener of its start, events, completed runs and end.
 */
public class k {
	final n data;
	private l listener;
	private Entry current;
	private final com.badlogic.gdx.utils.a<Event> events = new com.badlogic.gdx.utils.a<Event>();

	private static final class Entry {
		final a animation;
		final boolean loop;
		float time, lastTime = -1;

		Entry(a animation, boolean loop) {
			this.animation = animation;
			this.loop = loop;
		}
	}

	public k(n data) {
		this.data = data;
	}

	/** setAnimation on track 0: ends the one playing, starts this one from time 0. */
	public void a(a animation, boolean loop) {
		a();
		current = new Entry(animation, loop);
		if (listener != null) listener.start(0);
	}

	/** clearTracks: ends the animation playing. */
	public void a() {
		if (current == null) return;
		current = null;
		if (listener != null) listener.end(0);
	}

	/** setListener */
	public void a(l listener) {
		this.listener = listener;
	}

	/** update: moves the time on. */
	public void a(float delta) {
		if (current != null) current.time += delta;
	}

	/** apply: poses skeleton at the animation's time, fires the events passed since the last apply and a completed run. */
	public void a(v skeleton) {
		Entry entry = current;
		if (entry == null) return;
		float duration = entry.animation.duration, lastTime = entry.lastTime, time = entry.time;
		entry.lastTime = time;
		events.d();
		if (entry.loop) {
			entry.animation.a(skeleton, lastTime, time, true, events);
		} else {
			entry.animation.a(skeleton, Math.min(lastTime, duration), Math.min(time, duration), false, events);
		}
		if (listener == null) return;
		for (Event event : events) {
			listener.event(0, event);
		}
		boolean completed = entry.loop ? duration > 0 && lastTime % duration > time % duration
				: lastTime < duration && time >= duration;
		if (completed && entry == current) listener.complete(0, duration > 0 ? (int) (time / duration) : 1);
	}

	/** isComplete: nothing playing, or the time has reached the animation's duration. */
	public boolean b() {
		return current == null || current.time >= current.animation.duration;
	}
}
