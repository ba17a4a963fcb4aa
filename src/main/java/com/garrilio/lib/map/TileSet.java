package com.garrilio.lib.map;

/**
 * A set of map objects that share one frame animation; objects play it by the set's name.
 */
public final class TileSet {
    public String name;
}
