package com.esotericsoftware.spine;

/** Stand-in for spine's AnimationStateData (obfuscated name n): the skeleton data an AnimationState plays (no mixing). */
public class n {
	final w skeletonData;

	public n(w skeletonData) {
		this.skeletonData = skeletonData;
	}
}
