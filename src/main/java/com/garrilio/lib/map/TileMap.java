package com.garrilio.lib.map;

/**
 * The tiles a tile layer draws. Each tile value of the layer has a row in values: field 0 is the
 * index of its image in infos, field 1 its rotation/mirror flag.
 */
public final class TileMap {
    public TileInfo[] infos;
    public String[] textures;
    public short[][] values;

    public final int getTileValue(byte tile, byte field) {
        return values[tile][field];
    }
}
