package com.esotericsoftware.spine;

import com.esotericsoftware.spine.attachments.b;

/** Stand-in for spine's Slot (obfuscated name ab): what one bone of one skeleton shows now. */
public class ab {
	final SlotData data;
	final Bone bone;
	final v skeleton;
	b attachment;

	ab(SlotData data, Bone bone, v skeleton) {
		this.data = data;
		this.bone = bone;
		this.skeleton = skeleton;
	}

	/** getAttachment */
	public b d() {
		return attachment;
	}
}
