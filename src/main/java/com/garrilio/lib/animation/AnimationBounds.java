/*
 * Computes axis-aligned bounding boxes for one frame of an action from packed public tables.
 * frameData maps an action and a direction to a sub-action, and that sub-action's run of
 * actionBoxes supplies offsets and region indices. A box with a non-negative region index adds a
 * rectangle sized from regionSizes. A negative index names a group in boxes, which computeBounds
 * measures and shifts by the box offset. getBounds reads direction 0 and getBoundsAtFrame takes
 * the direction as n; both fold every box into one min/max pair and need the tables filled first.
 */
package com.garrilio.lib.animation;

import lombok.SneakyThrows;

class AnimationBounds extends TexturedAnimation {

    public static short[] rectBuffer = new short[4];
    public static short[] clipBuffer = new short[4];

    public short actionCount;
    public short frameCount;
    public int frameTotal;

    public short subActionCount;
    public short timelineCount;
    public short[] timelineOffsets;

    public byte[] actionFlags;
    public short[] actionStarts;
    public short[] frameCounts;

    /**
     * Exclusive upper limit for action IDs; getBounds and getBoundsAtFrame throw for any ID
     * outside 0..actionLimit-1.
     */
    public short actionLimit;
    public int[] frameIndices;  
    /**
     * Six ints per record. Record actionStarts[action] + direction keeps its sub-action index at
     * slot 5 and the value frameInfo returns at slot 4.
     */
    public int[] frameData;

    public float[] frameTimes;
    public float[] frameValues;

    //二级合批的盒子信息
    public byte[] regionCounts;
    /**
     * Indexed by group key (abs(regionIndex) - 1): regionStarts gives the first entry in boxes and
     * regionCounts how many entries follow.
     */
    public short[] regionStarts;

    public short boxCount;
    public FrameBox[] boxes;
    //图片大小
    public RegionInfo[] regionSizes;
    public short boneCount;
    public final byte[] vertexOrder = new byte[] {4, 6, 5, 7, 0, 2, 6, 7};
    public byte[] eventFlags;
    public byte[] eventCounts;
    public short slotCount;
    public short[] slotStarts;
    public short[] slotCounts;

    public byte[] boneFlags;

    //每个子动作的盒子信息
    public short[] actionRegionStarts;
    /**
     * Indexed by the sub-action from frameIndex: actionRegionStarts gives the first entry in
     * actionBoxes and actionRegionCounts the number of boxes.
     */
    public byte[] actionRegionCounts;
    public short actionBoxCount;
    public FrameBox[] actionBoxes;

    /**
     * Sets only animationName; every table the bounds methods read stays null until assigned.
     */
    AnimationBounds(String name) {
        animationName = name;
    }

    @SneakyThrows
    public Bounds getBounds(int actionID, boolean flag) {

        // Lombok's @SneakyThrows lets this checked Exception leave the method without a throws
        // clause; IDs at or above actionLimit or below 0 are rejected.
        if(actionID >= actionLimit || actionID < 0)
            throw new Exception("actionID is Error");

        Bounds b = new Bounds();

        int minX = 65535;
        int minY = 65535;
        int maxX = -65535;
        int maxY = -65535;

        // Direction 0 is used, so the result describes the first direction record of the action.
        int frame = frameIndex(actionID, 0);

    {
            int count = actionRegionCounts[frame];
            int start = actionRegionStarts[frame];


            for(int c = 0 ; c < count; c++){
                int bank = start + c;
                // The stored x, y and regionIndex are treated as 16-bit signed values. When bit 15
                // is set the upper bits are filled with ones, so 0xFFFE becomes -2 and 0x7FFF
                // stays 32767.
                int regionIndex = actionBoxes[bank].regionIndex;
                int offsetX = actionBoxes[bank].x;
                int offsetY = actionBoxes[bank].y;

                //16位有符号数，高位补1
                offsetX = ((offsetX & 0x8000) != 0) ? (offsetX | 0xffff0000) : offsetX ;
                offsetY = ((offsetY & 0x8000) != 0) ? (offsetY | 0xffff0000) : offsetY;
                regionIndex = ((regionIndex & 0x8000) != 0) ? (regionIndex | 0xffff0000) : regionIndex;

                // A negative index selects group abs(regionIndex) - 1, so -1 is group 0 and -3 is
                // group 2. computeBounds returns that group's extent already moved by this box's
                // offset.
                if(regionIndex < 0){
                    //负数是二级合批标识，通过二级合批查表得到具体横纵坐标。
                    Bounds childBounds = computeBounds(Math.abs(regionIndex) - 1, offsetX + 0, offsetY + 0);


                    if(minX > childBounds.minX)
                        minX =  childBounds.minX;
                    if(minY > childBounds.minY)
                        minY =  childBounds.minY;
                    if(maxX < childBounds.maxX)
                        maxX =  childBounds.maxX;
                    if(maxY < childBounds.maxY)
                        maxY =  childBounds.maxY;

                }else{
                    //图片的宽&高
                    short width = regionSizes[regionIndex].width;
                    short height = regionSizes[regionIndex].height;

                    offsetX += 0;
                    offsetY += 0;

                    // A plain region spans from its offset to offset plus size; a box at (-10, 4)
                    // with a 30x20 region gives x -10..20 and y 4..24.
                    if(minX > offsetX)
                        minX = offsetX;
                    if(minY > offsetY)
                        minY = offsetY;
                    if(maxX < (offsetX + width))
                        maxX = (int) (offsetX + width);
                    if(maxY < (offsetY + height))
                        maxY = (int) (offsetY + height);
                }
            }
        }

        // The int extremes are narrowed to short. With no boxes the starting sentinels survive:
        // 65535 narrows to -1 and -65535 narrows to 1.
        b.minX = (short)minX;
        b.minY = (short)minY;
        b.maxX = (short)maxX;
        b.maxY = (short)maxY;
        return b;
    }

    //根据动作索引和方向查表，得到对应的子动作索引
    protected final int frameIndex(int actionIndex,int direction) {
        // The record index is the action's first record plus the direction. For example,
        // actionStarts[2] = 10 with direction 3 reads record 13, which is frameData[13 * 6 + 5] =
        // frameData[83]. The direction is not range-checked here.
        int index = actionStarts[actionIndex] + direction ;
        return frameData[index * 6 + 5];
    }

    //根据动作索引和方向查表，取帧数据的第5项
    public final int frameInfo(int actionIndex, int direction) {
        // Uses the same record lookup as frameIndex but reads slot 4, so record 13 gives
        // frameData[82].
        int index = actionStarts[actionIndex] + direction;
        return frameData[index * 6 + 4];
    }

    //获取指定动作指定方向的包围盒
    @SneakyThrows
    public Bounds getBoundsAtFrame(int m,int n, boolean flag) {
        // Same range check and exception as getBounds; m is the action ID and n the direction.
        if(m >= actionLimit || m < 0)
            throw new Exception("actionID is Error");

        Bounds bound = new Bounds();

        int minX = 65535;
        int minY = 65535;
        int maxX = -65535;
        int maxY = -65535;
        //根据动作id+方向 查表
        int frame = frameIndex(m, n);

        // Same per-box fold as getBounds, reading the boxes of the sub-action found at record
        // actionStarts[m] + n.
        for(int c = 0; c < actionRegionCounts[frame]; c++){
            int box = actionRegionStarts[frame] + (int)c;
            int regionIndex = actionBoxes[box].regionIndex;
            int offsetX = actionBoxes[box].x;
            int offsetY = actionBoxes[box].y;

            //16位有符号数，高位补1
            offsetX = ((offsetX & 0x8000) != 0) ? (offsetX | 0xffff0000) : offsetX ;
            offsetY = ((offsetY & 0x8000) != 0) ? (offsetY | 0xffff0000) : offsetY;
            regionIndex = ((regionIndex & 0x8000) != 0) ? (regionIndex | 0xffff0000) : regionIndex;
            if(regionIndex < 0){
                //负数是二级合批标识，通过二级合批查表得到具体横纵坐标。
                Bounds childBounds = computeBounds(Math.abs(regionIndex) - 1, offsetX + 0, offsetY + 0);


                if(minX > childBounds.minX)
                    minX =  childBounds.minX;
                if(minY > childBounds.minY)
                    minY =  childBounds.minY;
                if(maxX < childBounds.maxX)
                    maxX =  childBounds.maxX;
                if(maxY < childBounds.maxY)
                    maxY =  childBounds.maxY;

            }else{
                //图片的宽&高
                short width = regionSizes[regionIndex].width;
                short height = regionSizes[regionIndex].height;

                offsetX += 0;
                offsetY += 0;

                if(minX > offsetX)
                    minX = offsetX;
                if(minY > offsetY)
                    minY = offsetY;
                if(maxX < (offsetX + width))
                    maxX = (int) (offsetX + width);
                if(maxY < (offsetY + height))
                    maxY = (int) (offsetY + height);
            }
        }

        // Narrowed the same way as in getBounds, including the -1 and 1 results when the
        // sub-action has no boxes.
        bound.minX = (short)minX;
        bound.minY = (short)minY;
        bound.maxX = (short)maxX;
        bound.maxY = (short)maxY;
        return bound;
    }


    //计算二级合批的包围盒
    private Bounds computeBounds(int boxKey, int offsetX, int offsetY) {
        // Measures group boxKey in boxes and translates it by the caller's offset, so the result
        // is in the same space as the calling method's plain boxes.
        Bounds b = new Bounds();

        int minX = 65535;
        int minY = 65535;
        int maxX = -65535;
        int maxY = -65535;

        for(int c = 0; c < regionCounts[boxKey]; c++)
        {
            int boxIndex = regionStarts[boxKey] + c;

            // Group entries index regionSizes directly with no sign check, so each entry's
            // regionIndex must be a plain region, not another group.
            int regionIndex = boxes[boxIndex].regionIndex;
            int regionOffsetX = boxes[boxIndex].x;
            int regionOffsetY = boxes[boxIndex].y;

            regionOffsetX = ((regionOffsetX & 0x8000) != 0) ? (regionOffsetX | 0xffff0000) : regionOffsetX ;
            regionOffsetY = ((regionOffsetY & 0x8000) != 0) ? (regionOffsetY | 0xffff0000) : regionOffsetY;

            regionOffsetX += 0;
            regionOffsetY += 0;

            // Entry offset plus parent offset: entry (5, -3) under a box at (100, 40) lands at
            // (105, 37).
            int offsetXGlobal = regionOffsetX + offsetX;
            int offsetYGlobal = regionOffsetY + offsetY;

            //通过大小查询获得真实图片大小
            short width = regionSizes[regionIndex].width;
            short height = regionSizes[regionIndex].height;

            if(minX > offsetXGlobal)
                minX = offsetXGlobal;
            if(minY  > offsetYGlobal)
                minY = offsetYGlobal;
            if(maxX < (offsetXGlobal + width))
                maxX = (int) (offsetXGlobal + width);
            if(maxY < (offsetYGlobal + height))
                maxY = (int) (offsetYGlobal + height);

            // b is rewritten on every pass, so after the loop it holds the full extent. For an
            // empty group, b is returned as constructed.
            b.minX = (short)minX;
            b.minY = (short)minY;
            b.maxX = (short)maxX;
            b.maxY = (short)maxY;
        }

        return b;
    }

    public void reset() {};
}
