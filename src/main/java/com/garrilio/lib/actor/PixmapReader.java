package com.garrilio.lib.actor;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.Pixmap;

/**
 * Reads the image of a texture by folder and name. A packed copy (.byte) under PixmapLoader's
 * storage folder wins; otherwise the asset folder/name.png is read. Answers null when neither
 * exists.
 */
public final class PixmapReader {
   public static Pixmap read(String dir, String name) {
      Pixmap pixmap = PixmapLoader.loadPixmap(dir, name, ".byte");
      if(pixmap == null) {
         com.badlogic.gdx.c.a file = c_2.e.b(dir + name + ".png");
         if(file.e()) {
            pixmap = new Pixmap(file);
         }
      }

      return pixmap;
   }
}
