package com.esotericsoftware.spine;

/** Stand-in for spine's SlotData: a slot's name, its bone (index into the skeleton's bones) and its setup attachment's name. */
class SlotData {
	final String name;
	final int boneIndex;
	final String attachmentName;

	SlotData(String name, int boneIndex, String attachmentName) {
		this.name = name;
		this.boneIndex = boneIndex;
		this.attachmentName = attachmentName;
	}
}
