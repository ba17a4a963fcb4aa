package com.esotericsoftware.spine;

/**
 * Stand-in for spine's AnimationState.AnimationStateListener (obfuscated name l): told when a
 * track's animation starts, ends (replaced or cleared), fires an event, and completes a run
 * (loopCount = runs done so far).
 */
public interface l {
	void start(int trackIndex);

	void end(int trackIndex);

	void event(int trackIndex, Event event);

	void complete(int trackIndex, int loopCount);
}
