package com.garrilio.lib.animation;

/**
 * A rectangle of one of the animation's textures: which texture, and where and how big the image
 * is in it.
 */
public final class RegionInfo {
    public int textureIndex;
    public int srcX;
    public int srcY;
    public short width;
    public short height;
}
