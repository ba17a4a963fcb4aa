/*
 * Builds one SpineAnimation per entry of the names array and keeps each in a per-name list in
 * cacheByName, so the shared entry for that name is loaded before use. setNames must supply a
 * non-null array before preload runs.
 */
package com.garrilio.lib.animation;

import java.util.ArrayList;
import java.util.HashMap;

public final class SpineAnimationPreloader {
    private static String[] names;
    private static HashMap cacheByName;

    public static void preload() {
        if (cacheByName == null)
            cacheByName = new HashMap();

        // A name listed twice adds two instances to the same list, and each preload call adds
        // another instance per name.
        for (int i = 0; i < names.length; i ++) {
            String name = names[i];
            ArrayList cache;
            if (cacheByName.containsKey(name))
                cache = (ArrayList)cacheByName.get(name);
            else {
                cache = new ArrayList();
                cacheByName.put(name, cache);
            }
            cache.add(new SpineAnimation(name));
        }
    }

    public static void setNames(String[] newNames) {
        // A null array is ignored and the previous names stay.
        if (newNames != null) {
            names = newNames;
        }
    }
}
