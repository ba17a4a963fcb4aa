/*
 * Loads a frame animation from a named resource and draws its frames, or digit strings, through a
 * sprite batch. Instances are shared through a static cache keyed by name. obtain builds an
 * instance on first use and raises its count on every call, and free lowers it; at zero, free
 * removes the entry and frees the base data. release drops cache entries without touching counts.
 */
package com.garrilio.lib.animation;

import android.util.Log;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.utils.u;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.loader.AnimationLoader;
import com.garrilio.lib.util.BinaryReader;
import com.garrilio.lib.util.ResourceReader;

import java.io.File;

public final class Animation extends AnimationBounds {
	private Animation(String name) {
		super(name);
		int type = 1;
		// A name containing the file separator opens with resource type 12; a bare name uses type
		// 1.
		if (name.lastIndexOf(File.separator) >= 0) {
			type = 12;
		}

		try {
			BinaryReader reader = new BinaryReader(ResourceReader.open(name, (byte) type).getData());
			AnimationLoader.load(reader, this);
		} catch (Exception ex) {
			// A read error is logged and load() still runs, so obtain still caches the instance.
			ex.printStackTrace();
			c_2.a.error("Animation", "Animation " + name
					+ " is reading error");
		}

		this.load();
	}

	public static final Animation obtain(String name) {
		Animation result = null;
		if (name == null || name.length() == 0) {
			return null;
		}
		
		currentName = name;
		synchronized (cache) {
			
			
			// A cached instance gains one reference, and a new one is cached starting at one: two
			// obtains of one name give one object with refCount 2.
			if (cache.c(name)) {
				result = (Animation) cache.a(name);
				result.retain();
			} else {
				Animation created = new Animation(name);
				cache.a(name, created);
				result = created.retain();
			}
			
		}
		return result;
	}

	/**
	 * Evicts names without freeing them or changing counts; holders keep their object, and the
	 * next obtain builds a new one.
	 */
	public static void release(String... names) {
		synchronized (cache) {
			for (String str : names) {
				if (cache.c(str)) {
					cache.b(str);
				}
			}
		}
	}

	public final Animation retain() {
		++this.refCount;
		
		if (HlgeLauncher.logEnabled)
		{
			Log.e("Animation 动画", "Animation加载       name === " + currentName + ",\t个数  == " + this.refCount);
		}
		return this;
	}

	@Override
	public final void reset() {
	}

	public final void drawFrame(t batch, int actionIndex, int frame, float x,
			float y, float ox, float oy, float scale1, float scale2,
			float angle, int tint) {
		frame = frameIndex(actionIndex, frame);

		for (int j = 0; j < actionRegionCounts[frame]; ++j) {
			int vectorIndex = actionRegionStarts[frame] + j;
			int moduleId = actionBoxes[vectorIndex].moduleId;
			int x1 = actionBoxes[vectorIndex].x;
			int y1 = actionBoxes[vectorIndex].y;
			byte flag = actionBoxes[vectorIndex].flag;
			int extra = actionBoxes[vectorIndex].extra;
			int frameIdx = actionBoxes[vectorIndex].frameIdx;
			// Fields stored as unsigned 16 bits are sign-extended: 65526 has bit 15 set, and ORing
			// in the upper bits gives -10.
			if ((32768 & x1) != 0) {
				x1 |= -65536;
			}

			if ((32768 & y1) != 0) {
				y1 |= -65536;
			}

			if ((32768 & moduleId) != 0) {
				moduleId |= -65536;
			}

			if (moduleId < 0) {
				throw new RuntimeException("animation moduleID is less than 0");
			}

			float rotOffset = timelineOffsets[frameIdx];
			// A box colour of -1 uses the caller's tint. The ARGB int is split into channels over
			// 255: 0xFF00FF00 gives red 0, green 1, blue 0, alpha 1.
			int color = frameIndices[frameIdx] == -1 ? tint : frameIndices[frameIdx];
			batch.a((float) (((16711680 & color) >> 16) / 255.0F),
					(float) (((65280 & color) >> 8) / 255.0F),
					(float) ((color & 255) / 255.0F),
					(float) (((-16777216 & color) >>> 24) / 255.0F));

			// The first box with an out-of-range module or texture index ends the loop, skipping
			// the rest of the frame.
			if (moduleId <= regionSizes.length - 1
					&& regionSizes[moduleId].textureIndex <= textures.length - 1) {
				// Without rotation the origin becomes the region's centre; with an angle, the
				// caller's ox and oy are kept.
				if (angle == 0.0F) {
					ox = (float) (x1) + x + (float) (regionSizes[moduleId].width >> 1);
					oy = y - (float) y1 - (float) regionSizes[moduleId].height
							+ (regionSizes[moduleId].height >> 1);
				}

				drawRegion(batch,
						textures[regionSizes[moduleId].textureIndex], x + x1, y - y1
								- regionSizes[moduleId].height,

								ox, oy, regionSizes[moduleId].srcX,
								regionSizes[moduleId].srcY,
								regionSizes[moduleId].width,
								regionSizes[moduleId].height, flag, scale1
								* frameTimes[frameIdx],
								scale2 * frameValues[frameIdx],
								rotOffset == 0.0F ? angle : -rotOffset);
			} else {
				break;
			}
		}

	}

	/**
	 * Draws each character as frame (character - 48) of actionIndex, so '7' uses frame 7. A
	 * character's boxes share one left edge, which then moves right by each drawn width plus
	 * intervalSize. A space moves it by the last drawn width, or by 10 before anything is drawn.
	 */
	public final void drawNumber(t spriteBatch, String text,
			int actionIndex, float x, float y, float ox, float oy, float scale1,
			float scale2, float angle, int tint, float intervalSize) {
		if (actionIndex < actionLimit && actionIndex >= 0) {
			byte[] textBytes = text.getBytes();
			float drawOffset = x + intervalSize;
			float currentWidth = 10f;
			for (byte i = 0; i < textBytes.length; ++i) {
				if (textBytes[i] != 32) {
					int j = frameIndex(actionIndex, textBytes[i] - 48);
					float nextOffset = drawOffset;
					for (byte vectorIndex = 0; vectorIndex < actionRegionCounts[j]; ++vectorIndex) {
						int boxIndex = actionRegionStarts[j] + vectorIndex;
						int moduleId = actionBoxes[boxIndex].moduleId;
						int x1 = actionBoxes[boxIndex].x;
						short y1 = actionBoxes[boxIndex].y;
						byte flag = actionBoxes[boxIndex].flag;
						short frameIdx = actionBoxes[boxIndex].frameIdx;
						if ((32768 & x1) != 0) {
							x1 |= -65536;
						}

						if ((32768 & y1) != 0) {
							y1 |= -65536;
						}

						if ((32768 & moduleId) != 0) {
							moduleId |= -65536;
						}

						int color = frameIndices[frameIdx] == -1 ? tint : frameIndices[frameIdx];
						spriteBatch.a((float) (((16711680 & color) >> 16) / 255.0F),
								(float) (((65280 & color) >> 8) / 255.0F),
								(float) ((color & 255) / 255.0F),
								(float) (((-16777216 & color) >>> 24) / 255.0F));

						try {
							drawRegion(spriteBatch,
									textures[regionSizes[moduleId].textureIndex], drawOffset + x1, y
											- y1 - regionSizes[moduleId].height,
									ox, oy, regionSizes[moduleId].srcX,
									regionSizes[moduleId].srcY,
									regionSizes[moduleId].width,
									regionSizes[moduleId].height, flag, scale1, scale2, angle);
							currentWidth = regionSizes[moduleId].width;
							nextOffset += currentWidth + intervalSize;
						} catch (Exception ex) {
							Log.e("tag", "_textures is null !!!!");
						}
					}
					drawOffset = nextOffset;
				} else {
					drawOffset += currentWidth;
				}
			}
		} else {
			c_2.a.error("drawNumber", "ActionID is Error!" + actionIndex);
		}
	}

	@Override
	public final void free() {
		// Only the call that brings the count to zero evicts the name and frees the base data.
		if (--this.refCount == 0) {
			synchronized (cache) {
				cache.b(this.animationName);
			}
			super.free();
		}
		if (this.animationName != null && HlgeLauncher.logEnabled) {
			if (cache.c(this.animationName)) {
				Log.e("Animation 动画", "Animation释放       name === " +this.animationName+ ",\t个数  == " + this.refCount);
			} else {
				Log.e("Animation 动画", "Animation释放        _objs中没有" + this.animationName
						+ "个数 \t\t");
			}
		}
	}

	private static final u cache = new u();
	private short refCount;
	static String currentName;
}
