package com.garrilio.lib.util;

/**
 * Hit test of the components, as ResourceReader.inRect.
 */
public final class CComponent {
    public static boolean isPointInRect(int x, int y, float left, float top, float right, float bottom) {
        return ResourceReader.inRect(x, y, left, top, right, bottom);
    }
}
