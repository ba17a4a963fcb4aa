/*
 * Runnable that disposes each non-null Texture in the given collection and then calls d() on it,
 * so the disposal happens whenever run is called.
 */
package com.garrilio.lib.animation;

import java.util.Iterator;

import com.badlogic.gdx.graphics.Texture;

final class TextureDisposer implements Runnable {
   private final com.badlogic.gdx.utils.a textures;
   final TexturedAnimation owner;


   TextureDisposer(TexturedAnimation owner, com.badlogic.gdx.utils.a textures) {
      this.owner = owner;
      this.textures = textures;
   }

   @Override
   public final void run() {
      Iterator iterator = this.textures.iterator();

      while(iterator.hasNext()) {
         Texture texture = (Texture)iterator.next();
         if (texture != null) {
            texture.dispose();
         }
      }

      this.textures.d();
   }
}
