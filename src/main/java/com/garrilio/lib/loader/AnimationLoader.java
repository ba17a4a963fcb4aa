package com.garrilio.lib.loader;

import com.garrilio.lib.animation.Animation;
import com.garrilio.lib.animation.FrameBox;
import com.garrilio.lib.animation.RegionInfo;
import com.garrilio.lib.util.BinaryReader;

import java.util.ArrayList;

/**
 * Reads a frame animation into the tables of Animation. The data is big-endian, in this order:
 * <pre>
 * byte  textures       then per texture: UTF name (the image is texture/&lt;name&gt;.png)
 * short regions        then per region: byte texture, short srcX, short srcY, short width, short height
 * short transforms     then per transform: short rotation (degrees, 0 = the caller's), int colour
 *                      (ARGB, -1 = the caller's tint), float scaleX, float scaleY
 * short frames         then per frame: byte boxes, then per box: short region, short x, short y
 *                      (offset from the anchor, y downwards), byte flag (rotation table index), short transform
 * short actions        then per action: byte frames, then per frame: short frame, short duration (in paints)
 * </pre>
 * Second-level groups of boxes are not part of this form, so the group tables are left empty.
 */
public final class AnimationLoader {
    public static void load(BinaryReader reader, Animation animation) {
        int count = reader.readByte();
        animation.textureNames = new String[count];
        for (int i = 0; i < count; i++) {
            animation.textureNames[i] = reader.readUTF();
        }

        count = reader.readShort();
        animation.regionSizes = new RegionInfo[count];
        for (int i = 0; i < count; i++) {
            RegionInfo region = new RegionInfo();
            region.textureIndex = reader.readByte();
            region.srcX = reader.readShort();
            region.srcY = reader.readShort();
            region.width = reader.readShort();
            region.height = reader.readShort();
            animation.regionSizes[i] = region;
        }

        count = reader.readShort();
        animation.timelineCount = (short) count;
        animation.timelineOffsets = new short[count];
        animation.frameIndices = new int[count];
        animation.frameTimes = new float[count];
        animation.frameValues = new float[count];
        for (int i = 0; i < count; i++) {
            animation.timelineOffsets[i] = reader.readShort();
            animation.frameIndices[i] = reader.readInt();
            animation.frameTimes[i] = reader.readFloat();
            animation.frameValues[i] = reader.readFloat();
        }

        // Frame images: each is a run of boxes in actionBoxes.
        count = reader.readShort();
        animation.subActionCount = (short) count;
        animation.actionRegionStarts = new short[count];
        animation.actionRegionCounts = new byte[count];
        ArrayList boxes = new ArrayList();
        for (int i = 0; i < count; i++) {
            byte boxCount = reader.readByte();
            animation.actionRegionStarts[i] = (short) boxes.size();
            animation.actionRegionCounts[i] = boxCount;
            for (int j = 0; j < boxCount; j++) {
                FrameBox box = new FrameBox();
                box.moduleId = box.regionIndex = reader.readShort();
                box.x = reader.readShort();
                box.y = reader.readShort();
                box.flag = reader.readByte();
                box.frameIdx = reader.readShort();
                boxes.add(box);
            }
        }
        animation.actionBoxCount = (short) boxes.size();
        animation.actionBoxes = (FrameBox[]) boxes.toArray(new FrameBox[boxes.size()]);

        // Actions: one row of 6 ints per frame in frameData, field 4 the duration and field 5 the
        // frame image.
        count = reader.readShort();
        animation.actionCount = animation.frameCount = animation.actionLimit = (short) count;
        animation.actionStarts = new short[count];
        animation.frameCounts = new short[count];
        ArrayList rows = new ArrayList();
        for (int i = 0; i < count; i++) {
            byte frames = reader.readByte();
            animation.actionStarts[i] = (short) rows.size();
            animation.frameCounts[i] = frames;
            for (int j = 0; j < frames; j++) {
                int[] row = new int[6];
                row[5] = reader.readShort();
                row[4] = reader.readShort();
                rows.add(row);
            }
        }
        animation.frameTotal = rows.size();
        animation.frameData = new int[rows.size() * 6];
        for (int i = 0; i < rows.size(); i++) {
            System.arraycopy((int[]) rows.get(i), 0, animation.frameData, i * 6, 6);
        }

        animation.boxCount = 0;
        animation.boxes = new FrameBox[0];
        animation.regionCounts = new byte[0];
        animation.regionStarts = new short[0];
    }
}
