package com.esotericsoftware.spine;

import java.util.ArrayList;

/**
 * Stand-in for spine's Animation (obfuscated name a): keyed bone rotations, translations and
 * scales (linear between keys), slot attachment changes and events, over its duration (the time
 * of its last key).
 */
public class a {
	static final int ROTATE = 0, TRANSLATE = 1, SCALE = 2, ATTACHMENT = 3, EVENT = 4;

	final String name;
	float duration;
	final ArrayList<Timeline> timelines = new ArrayList<Timeline>();

	a(String name) {
		this.name = name;
	}

	/**
	 * apply: poses skeleton at time (wrapped into the duration when looping) and adds to events
	 * the events keyed after lastTime up to time.
	 */
	public void a(v skeleton, float lastTime, float time, boolean loop, com.badlogic.gdx.utils.a events) {
		if (loop && duration != 0) {
			time %= duration;
			lastTime %= duration;
		}
		for (Timeline timeline : timelines) {
			timeline.apply(skeleton, lastTime, time, events);
		}
	}

	@Override
	public String toString() {
		return name;
	}

	/** The keys of one kind for one bone or slot: times, with two values, a name or an event each. */
	static class Timeline {
		final int kind, index;
		final float[] times;
		final float[] values;
		final Object[] objects;

		Timeline(int kind, int index, int keys) {
			this.kind = kind;
			this.index = index;
			times = new float[keys];
			values = new float[keys * 2];
			objects = new Object[keys];
		}

		@SuppressWarnings("unchecked")
		void apply(v skeleton, float lastTime, float time, com.badlogic.gdx.utils.a events) {
			int last = times.length - 1;
			if (kind == EVENT) {
				for (int i = 0; i <= last; i++) {
					boolean fired = lastTime > time ? times[i] > lastTime || times[i] <= time : times[i] > lastTime && times[i] <= time;
					if (fired) events.a(objects[i]);
				}
				return;
			}
			if (time < times[0]) return;
			int key = 0;
			while (key < last && times[key + 1] <= time) key++;
			if (kind == ATTACHMENT) {
				ab slot = skeleton.slots.get(index);
				slot.attachment = objects[key] == null ? null : skeleton.getAttachment(index, (String) objects[key]);
				return;
			}
			float value1 = values[key * 2], value2 = values[key * 2 + 1];
			if (key < last) {
				float percent = (time - times[key]) / (times[key + 1] - times[key]);
				value1 += (values[key * 2 + 2] - value1) * percent;
				value2 += (values[key * 2 + 3] - value2) * percent;
			}
			Bone bone = skeleton.bones.get(index);
			if (kind == ROTATE) {
				bone.rotation = bone.data.rotation + value1;
			} else if (kind == TRANSLATE) {
				bone.x = bone.data.x + value1;
				bone.y = bone.data.y + value2;
			} else {
				bone.scaleX = bone.data.scaleX * value1;
				bone.scaleY = bone.data.scaleY * value2;
			}
		}
	}
}
