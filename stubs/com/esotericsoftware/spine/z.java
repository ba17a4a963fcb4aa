package com.esotericsoftware.spine;

import com.esotericsoftware.spine.attachments.b;

import java.util.HashMap;

/** Stand-in for spine's Skin (obfuscated name z): the attachments by slot and name. */
public class z {
	final String name;
	private final HashMap<String, b> attachments = new HashMap<String, b>();

	z(String name) {
		this.name = name;
	}

	void addAttachment(int slotIndex, String name, b attachment) {
		attachments.put(slotIndex + ":" + name, attachment);
	}

	b getAttachment(int slotIndex, String name) {
		return attachments.get(slotIndex + ":" + name);
	}

	@Override
	public String toString() {
		return name;
	}
}
