package com.garrilio.lib.actor;

/**
 * A TextTexture under the name some screens give it.
 */
public class LabelTexture extends TextTexture {
   public LabelTexture(String spec) {
      super(spec);
   }
}
