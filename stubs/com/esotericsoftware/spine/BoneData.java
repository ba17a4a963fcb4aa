package com.esotericsoftware.spine;

/** Stand-in for spine's BoneData: a bone's name, parent and setup pose. */
class BoneData {
	final String name;
	final BoneData parent;
	float x, y, rotation, scaleX = 1, scaleY = 1;

	BoneData(String name, BoneData parent) {
		this.name = name;
		this.parent = parent;
	}
}
