package com.garrilio.lib.actor;

/**
 * A TextTexture under the name some screens give it.
 */
public class NumberTexture extends TextTexture {
   public NumberTexture(String spec) {
      super(spec);
   }
}
