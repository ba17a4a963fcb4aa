package com.garrilio.lib.animation;

/**
 * Box around the images of one frame, relative to the animation's anchor with y growing
 * downwards. getBounds fills it from the frame's boxes.
 */
public final class Bounds {
    public short minX;
    public short minY;
    public short maxX;
    public short maxY;

    public final int width() {
        return maxX - minX;
    }

    public final int height() {
        return maxY - minY;
    }
}
