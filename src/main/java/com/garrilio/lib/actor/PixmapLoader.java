/*
 * Loads a Pixmap from a tmp folder in external storage, or from /tmp/ when storage is not mounted.
 * Files with the ".byte" extension are read through a separate loader call, and other extensions
 * as a plain image file. A missing file or a read error gives null, and errors are logged.
 */
package com.garrilio.lib.actor;

import android.graphics.Bitmap;
import android.os.Environment;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.garrilio.lib.util.ResourceReader;

public final class PixmapLoader {
   static Bitmap cachedBitmap = null;
   private static String extension = ".byte";

   public static Pixmap loadPixmap(String dir, String name, String ext) {
      Pixmap pixmap = null;

      try {
         FileHandle file = new FileHandle(getStoragePath() + dir + name + ext);
         // ext is compared exactly, so ".BYTE" takes the plain image path.
         if(ext.equals(extension)) {
            if(file.e()) {
               pixmap = com.badlogic.gdx.graphics.j.a(file);
            }
         } else if(file.e()) {
            pixmap = new Pixmap(file);
         }
      } catch (Exception e) {
         ResourceReader.log("Pixmap文件读取出错(" + name + ext + ") " + e.toString());
      }

      return pixmap;
   }

   public static String getStoragePath() {
      return Environment.getExternalStorageState().equals("mounted")?Environment.getExternalStorageDirectory().getPath() + "/tmp/":"/tmp/";
   }
}
