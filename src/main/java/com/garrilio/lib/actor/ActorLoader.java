package com.garrilio.lib.actor;

import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.animation.Animation;
import com.garrilio.lib.util.ResourceReader;

import java.util.ArrayList;

/**
 * Loads the frame animations of the actors (every anim/*.anim resource) ahead of the screens that
 * show them, while the loading screen runs; they stay loaded.
 */
public final class ActorLoader {
   private static final ArrayList loaded = new ArrayList();

   public static void load() {
      try {
         String[] files = HlgeActivity.context.getAssets().list("anim");
         for(int i = 0; i < files.length; ++i) {
            if(files[i].endsWith(".anim")) {
               loaded.add(Animation.obtain(files[i].substring(0, files[i].length() - 5)));
            }
         }
      } catch (Exception e) {
         ResourceReader.logError("ActorLoader: " + e);
      }

   }
}
