package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.esotericsoftware.spine.attachments.e;

/**
 * Stand-in for spine's SkeletonJson (obfuscated name x): reads a skeleton (spine/NAME.json) whose
 * region attachments are found by name in the atlas it was made with (spine/NAME.atlas, libgdx's
 * atlas text format: the page image's file name beside it, e.g. NAME.png, then per region its
 * name and indented "xy: x, y" and "size: w, h"; regions are not rotated).
 * The JSON, a part of spine's format, with everything optional but the names:
 * <pre>
 * { "bones": [ { "name": "root" },
 *              { "name": "body", "parent": "root", "x": 0, "y": 0, "rotation": 0, "scaleX": 1, "scaleY": 1 } ],
 *   "slots": [ { "name": "body", "bone": "body", "attachment": "star" } ],
 *   "skins": { "default": { "body": { "star": { "x": 0, "y": 0, "rotation": 0, "scaleX": 1, "scaleY": 1,
 *                                                "width": 64, "height": 64, "path": "star" } } } },
 *   "animations": {
 *     "idle": { "bones": { "body": { "rotate": [ { "time": 0, "angle": 0 }, { "time": 1, "angle": 360 } ],
 *                                    "translate": [ { "time": 0, "x": 0, "y": 0 } ],
 *                                    "scale": [ { "time": 0, "x": 1, "y": 1 } ] } },
 *               "slots": { "body": { "attachment": [ { "time": 0.5, "name": null } ] } },
 *               "events": [ { "time": 0.5, "name": "hit" } ] } } }
 * </pre>
 * Bones list parents first; the first bone is the root. Positions are in pixels, y up, angles in
 * degrees. An attachment's region is its "path" (else "name", else its key); width and height
 * default to the region's size. Keys: rotation adds to, translation adds to, scale multiplies the
 * setup pose, linearly between keys. Animations are numbered in file order (setActionById), the
 * first skin is the default one, and an animation lasts until its last key.
 */
public class x {
	private final com.badlogic.gdx.graphics.g2d.w atlas;

	public x(com.badlogic.gdx.graphics.g2d.w atlas) {
		this.atlas = atlas;
	}

	/** readSkeletonData(file, name of the skeleton) */
	public w a(FileHandle file, String name) {
		JsonValue root = new t().a(file);
		w data = new w(name);
		for (JsonValue bone : child(root, "bones")) {
			String parentName = bone.getString("parent", null);
			BoneData boneData = new BoneData(bone.getString("name", null), parentName == null ? null : data.bones.get(index(data.findBone(parentName), parentName)));
			boneData.x = bone.getFloat("x", 0);
			boneData.y = bone.getFloat("y", 0);
			boneData.rotation = bone.getFloat("rotation", 0);
			boneData.scaleX = bone.getFloat("scaleX", 1);
			boneData.scaleY = bone.getFloat("scaleY", 1);
			data.bones.add(boneData);
		}
		for (JsonValue slot : child(root, "slots")) {
			String boneName = slot.getString("bone", null);
			data.slots.add(new SlotData(slot.getString("name", null), index(data.findBone(boneName), boneName), slot.getString("attachment", null)));
		}
		for (JsonValue skinMap : child(root, "skins")) {
			z skin = new z(skinMap.name);
			for (JsonValue slotMap : skinMap) {
				int slotIndex = index(data.findSlot(slotMap.name), slotMap.name);
				for (JsonValue entry : slotMap) {
					skin.addAttachment(slotIndex, entry.name, readRegion(entry));
				}
			}
			data.skins.a(skin);
		}
		for (JsonValue animationMap : child(root, "animations")) {
			data.animations.a(readAnimation(animationMap, data));
		}
		return data;
	}

	private e readRegion(JsonValue map) {
		String path = map.getString("path", map.getString("name", map.name));
		com.badlogic.gdx.graphics.g2d.w.AtlasRegion region = atlas.findRegion(path);
		if (region == null) throw new RuntimeException("Region not found in atlas: " + path);
		e attachment = new e(map.name);
		attachment.setRegion(region.texture, region.u, region.v, region.u2, region.v2);
		attachment.x = map.getFloat("x", 0);
		attachment.y = map.getFloat("y", 0);
		attachment.rotation = map.getFloat("rotation", 0);
		attachment.scaleX = map.getFloat("scaleX", 1);
		attachment.scaleY = map.getFloat("scaleY", 1);
		attachment.width = map.getFloat("width", region.regionWidth);
		attachment.height = map.getFloat("height", region.regionHeight);
		attachment.updateOffset();
		return attachment;
	}

	private a readAnimation(JsonValue map, w data) {
		a animation = new a(map.name);
		for (JsonValue boneMap : child(map, "bones")) {
			int boneIndex = index(data.findBone(boneMap.name), boneMap.name);
			for (JsonValue keys : boneMap) {
				int kind = keys.name.equals("rotate") ? a.ROTATE : keys.name.equals("translate") ? a.TRANSLATE : a.SCALE;
				a.Timeline timeline = timeline(animation, kind, boneIndex, keys);
				int i = 0;
				for (JsonValue key : keys) {
					timeline.values[i * 2] = kind == a.ROTATE ? key.getFloat("angle", 0) : key.getFloat("x", kind == a.SCALE ? 1 : 0);
					timeline.values[i * 2 + 1] = key.getFloat("y", kind == a.SCALE ? 1 : 0);
					i++;
				}
			}
		}
		for (JsonValue slotMap : child(map, "slots")) {
			int slotIndex = index(data.findSlot(slotMap.name), slotMap.name);
			JsonValue keys = slotMap.get("attachment");
			if (keys == null) continue;
			a.Timeline timeline = timeline(animation, a.ATTACHMENT, slotIndex, keys);
			int i = 0;
			for (JsonValue key : keys) {
				timeline.objects[i++] = key.getString("name", null);
			}
		}
		JsonValue events = map.get("events");
		if (events != null) {
			a.Timeline timeline = timeline(animation, a.EVENT, 0, events);
			int i = 0;
			for (JsonValue key : events) {
				timeline.objects[i++] = new Event(key.getString("name", null));
			}
		}
		return animation;
	}

	/** A timeline with the keys' times; the duration grows to its last key. */
	private static a.Timeline timeline(a animation, int kind, int index, JsonValue keys) {
		a.Timeline timeline = new a.Timeline(kind, index, keys.children.size());
		int i = 0;
		for (JsonValue key : keys) {
			timeline.times[i++] = key.getFloat("time", 0);
		}
		if (i > 0) {
			animation.timelines.add(timeline);
			animation.duration = Math.max(animation.duration, timeline.times[i - 1]);
		}
		return timeline;
	}

	private static JsonValue child(JsonValue map, String name) {
		JsonValue child = map.get(name);
		return child != null ? child : new JsonValue(new java.util.ArrayList<JsonValue>(), null);
	}

	private static int index(int index, String name) {
		if (index < 0) throw new RuntimeException("Not found in the skeleton: " + name);
		return index;
	}
}
