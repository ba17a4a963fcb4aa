package com.esotericsoftware.spine;

import java.util.ArrayList;

/**
 * Stand-in for spine's SkeletonData (obfuscated name w): what SkeletonJson reads. The bones, the
 * slots, the skins and the animations, in file order.
 */
public class w {
	final String name;
	final ArrayList<BoneData> bones = new ArrayList<BoneData>();
	final ArrayList<SlotData> slots = new ArrayList<SlotData>();
	final com.badlogic.gdx.utils.a<z> skins = new com.badlogic.gdx.utils.a<z>();
	final com.badlogic.gdx.utils.a<a> animations = new com.badlogic.gdx.utils.a<a>();
	/** disposed */
	public boolean h;

	w(String name) {
		this.name = name;
	}

	/** getSkins: the first is the default skin. */
	public com.badlogic.gdx.utils.a<z> b() {
		return skins;
	}

	/** getAnimations */
	public com.badlogic.gdx.utils.a<a> c() {
		return animations;
	}

	/** findAnimation, or null. */
	public a d(String animationName) {
		for (a animation : animations) {
			if (animation.name.equals(animationName)) return animation;
		}
		return null;
	}

	/** dispose: marks the data disposed (the atlas's textures go with the atlas). */
	public void a() {
		h = true;
	}

	int findBone(String boneName) {
		for (int i = 0; i < bones.size(); i++) {
			if (bones.get(i).name.equals(boneName)) return i;
		}
		return -1;
	}

	int findSlot(String slotName) {
		for (int i = 0; i < slots.size(); i++) {
			if (slots.get(i).name.equals(slotName)) return i;
		}
		return -1;
	}

	@Override
	public String toString() {
		return name;
	}
}
