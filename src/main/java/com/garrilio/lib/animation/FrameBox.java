package com.garrilio.lib.animation;

/**
 * One image placed in a frame: the region it shows, its offset from the anchor (y downwards), the
 * rotation/mirror flag (an index into the rotation table) and the transform row it is drawn with.
 * Offsets and indexes are 16-bit values.
 */
public final class FrameBox {
    public short x;
    public short y;
    public short regionIndex;
    public short moduleId;
    public byte flag;
    public short frameIdx;
    public int extra;
}
