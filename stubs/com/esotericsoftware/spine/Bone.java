package com.esotericsoftware.spine;

/**
 * Stand-in for spine's Bone (Skeleton.c() gives the root one): its pose relative to its parent,
 * and the world transform worked out from it. a(float) and b(float) set its scale.
 */
public class Bone {
	final BoneData data;
	final Bone parent;
	float x, y, rotation, scaleX, scaleY;
	float m00, m01, m10, m11, worldX, worldY;
	private float worldRotation, worldScaleX, worldScaleY;

	Bone(BoneData data, Bone parent) {
		this.data = data;
		this.parent = parent;
		setToSetupPose();
	}

	/** A copy of bone's pose, under parent. */
	Bone(Bone bone, Bone parent) {
		this.data = bone.data;
		this.parent = parent;
		x = bone.x;
		y = bone.y;
		rotation = bone.rotation;
		scaleX = bone.scaleX;
		scaleY = bone.scaleY;
	}

	/** setScaleX */
	public void a(float scaleX) {
		this.scaleX = scaleX;
	}

	/** setScaleY */
	public void b(float scaleY) {
		this.scaleY = scaleY;
	}

	void setToSetupPose() {
		x = data.x;
		y = data.y;
		rotation = data.rotation;
		scaleX = data.scaleX;
		scaleY = data.scaleY;
	}

	/** rootRotation: the skeleton's own rotation, added at the root. */
	void updateWorldTransform(boolean flipX, float rootRotation) {
		if (parent != null) {
			worldX = x * parent.m00 + y * parent.m01 + parent.worldX;
			worldY = x * parent.m10 + y * parent.m11 + parent.worldY;
			worldScaleX = parent.worldScaleX * scaleX;
			worldScaleY = parent.worldScaleY * scaleY;
			worldRotation = parent.worldRotation + rotation;
		} else {
			worldX = flipX ? -x : x;
			worldY = y;
			worldScaleX = scaleX;
			worldScaleY = scaleY;
			worldRotation = rotation + rootRotation;
		}
		double radians = Math.toRadians(worldRotation);
		float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		m00 = cos * worldScaleX;
		m10 = sin * worldScaleX;
		m01 = -sin * worldScaleY;
		m11 = cos * worldScaleY;
		if (flipX) {
			m00 = -m00;
			m01 = -m01;
		}
	}
}
