package com.garrilio.lib.util;

/**
 * Random numbers, as ResourceReader.random.
 */
public final class util {
    public static int random(int min, int max) {
        return ResourceReader.random(min, max);
    }
}
