package com.garrilio.lib.actor;

/**
 * A TextTexture under the name some screens give it.
 */
public class NamedTexture extends TextTexture {
   public NamedTexture(String spec) {
      super(spec);
   }
}
