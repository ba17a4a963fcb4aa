package com.garrilio.lib.map;

import java.util.Comparator;

/**
 * Depth order of map objects: lower on the map (greater y) draws later, so it comes last.
 */
final class LayerComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Float.compare(((SceneObject) first).y, ((SceneObject) second).y);
    }
}
