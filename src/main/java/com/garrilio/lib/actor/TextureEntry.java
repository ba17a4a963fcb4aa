package com.garrilio.lib.actor;

/**
 * Entry of the shared texture table: how many animations use the texture (the first user makes
 * it 1), and the value it was registered with.
 */
public final class TextureEntry {
   public int refCount = 1;
   public Object value;

   public TextureEntry(Boolean value) {
      this.value = value;
   }
}
