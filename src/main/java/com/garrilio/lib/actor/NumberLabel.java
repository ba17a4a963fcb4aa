package com.garrilio.lib.actor;

/**
 * A TextTexture under the name some screens give it.
 */
public class NumberLabel extends TextTexture {
   public NumberLabel(String spec) {
      super(spec);
   }
}
