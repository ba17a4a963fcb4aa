package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.t;
import com.esotericsoftware.spine.attachments.b;
import com.esotericsoftware.spine.attachments.e;

/** Stand-in for spine's SkeletonRenderer (obfuscated name y): draws each slot's region attachment through the sprite batch. */
public class y {
	/** draw, in slot order, tinted by the skeleton's colour. */
	public void a(t batch, v skeleton) {
		float color = skeleton.color.a();
		for (ab slot : skeleton.slots) {
			b attachment = slot.attachment;
			if (attachment instanceof e && ((e) attachment).getTexture() != null) {
				e region = (e) attachment;
				Bone bone = slot.bone;
				region.updateWorldVertices(skeleton.x + bone.worldX, skeleton.y + bone.worldY, bone.m00, bone.m01, bone.m10,
						bone.m11, color);
				batch.a(region.getTexture(), region.c(), 20);
			}
		}
	}
}
