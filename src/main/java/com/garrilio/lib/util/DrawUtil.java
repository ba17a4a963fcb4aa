package com.garrilio.lib.util;

/**
 * Drawing helpers of the screens.
 */
public final class DrawUtil {
    /**
     * Dims the whole screen, as ResourceReader.fillShadow.
     */
    public static void drawShadow(float alpha) {
        ResourceReader.fillShadow(alpha);
    }
}
