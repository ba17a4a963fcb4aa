package com.esotericsoftware.spine;

import com.esotericsoftware.spine.attachments.b;

import java.util.ArrayList;

/**
 * Stand-in for spine's Skeleton (obfuscated name v): one posed instance of a SkeletonData. Its
 * bones and slots, skin, position, flip, colour (with alpha) and rotation.
 */
public class v {
	final w data;
	final ArrayList<Bone> bones = new ArrayList<Bone>();
	final ArrayList<ab> slots = new ArrayList<ab>();
	private final com.badlogic.gdx.utils.a<ab> slotArray = new com.badlogic.gdx.utils.a<ab>();
	z skin;
	final com.badlogic.gdx.graphics.b color = new com.badlogic.gdx.graphics.b(1, 1, 1, 1);
	float x, y, rotation, time;
	boolean flipX;

	public v(w data) {
		this.data = data;
		for (BoneData boneData : data.bones) {
			bones.add(new Bone(boneData, boneData.parent == null ? null : bones.get(data.bones.indexOf(boneData.parent))));
		}
		for (SlotData slotData : data.slots) {
			addSlot(new ab(slotData, bones.get(slotData.boneIndex), this));
		}
	}

	/** A copy of skeleton, in its current pose. */
	public v(v skeleton) {
		data = skeleton.data;
		for (Bone bone : skeleton.bones) {
			bones.add(new Bone(bone, bone.parent == null ? null : bones.get(skeleton.bones.indexOf(bone.parent))));
		}
		for (ab slot : skeleton.slots) {
			ab copy = new ab(slot.data, bones.get(slot.data.boneIndex), this);
			copy.attachment = slot.attachment;
			addSlot(copy);
		}
		skin = skeleton.skin;
		color.set(skeleton.color);
		x = skeleton.x;
		y = skeleton.y;
		rotation = skeleton.rotation;
		time = skeleton.time;
		flipX = skeleton.flipX;
	}

	private void addSlot(ab slot) {
		slots.add(slot);
		slotArray.a(slot);
	}

	/** setSkin */
	public void a(z skin) {
		this.skin = skin;
	}

	/** setToSetupPose: bones to their setup pose, slots to their setup attachment. */
	public void b() {
		f();
		for (int i = 0; i < slots.size(); i++) {
			ab slot = slots.get(i);
			slot.attachment = slot.data.attachmentName == null ? null : getAttachment(i, slot.data.attachmentName);
		}
	}

	/** setBonesToSetupPose */
	public void f() {
		for (Bone bone : bones) bone.setToSetupPose();
	}

	/** updateWorldTransform */
	public void a() {
		for (Bone bone : bones) bone.updateWorldTransform(flipX, rotation);
	}

	/** setX */
	public void a(float x) {
		this.x = x;
	}

	/** setY */
	public void b(float y) {
		this.y = y;
	}

	/** update: keeps the time the skeleton has been shown. */
	public void c(float delta) {
		time += delta;
	}

	/** The skeleton's rotation in degrees, about its root. */
	public void d(float degrees) {
		rotation = degrees;
	}

	/** The alpha that the skeleton's colour is drawn with. */
	public void e(float alpha) {
		color.a = alpha;
	}

	/** setColor */
	public void a(com.badlogic.gdx.graphics.b color) {
		this.color.set(color);
	}

	/** setFlipX */
	public void a(boolean flipX) {
		this.flipX = flipX;
	}

	/** getRootBone */
	public Bone c() {
		return bones.isEmpty() ? null : bones.get(0);
	}

	/** getSlots */
	public com.badlogic.gdx.utils.a<ab> d() {
		return slotArray;
	}

	/** The attachment from the skin, else from the data's default (first) skin. */
	b getAttachment(int slotIndex, String attachmentName) {
		b attachment = skin == null ? null : skin.getAttachment(slotIndex, attachmentName);
		if (attachment == null && data.skins.b > 0) attachment = data.skins.c().getAttachment(slotIndex, attachmentName);
		return attachment;
	}
}
