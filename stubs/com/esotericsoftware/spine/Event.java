package com.esotericsoftware.spine;

/** Stand-in for spine's Event: a named event that an animation fires at a given time. */
public class Event {
	final String name;

	Event(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
