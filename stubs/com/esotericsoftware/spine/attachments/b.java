package com.esotericsoftware.spine.attachments;

/** Stand-in for spine's Attachment (obfuscated name attachments.b): what a slot shows, by name. */
public abstract class b {
	final String name;

	protected b(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
