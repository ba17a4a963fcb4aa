package com.garrilio.lib.actor;

/**
 * A TextTexture under the name some screens give it.
 */
public class TextLabel extends TextTexture {
   public TextLabel(String spec) {
      super(spec);
   }
}
