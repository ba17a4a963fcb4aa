/*
 * Bundles what SpineAnimation loads from one name's .atlas and .json files so that every instance
 * of that name can share it.
 */
package com.garrilio.lib.animation;

import com.badlogic.gdx.graphics.g2d.w;
import com.esotericsoftware.spine.n;

final class SkeletonCacheEntry {
    String name;
    w atlas;
    com.esotericsoftware.spine.w skeletonData;
    n animationData;
}
