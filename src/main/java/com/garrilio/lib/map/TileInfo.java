package com.garrilio.lib.map;

/**
 * Where a tile's image is: the texture (an index into the tile map's texture names) and the
 * rectangle in it.
 */
public final class TileInfo {
    public int textureIndex;
    public int srcX;
    public int srcY;
    public int srcWidth;
    public int srcHeight;
}
