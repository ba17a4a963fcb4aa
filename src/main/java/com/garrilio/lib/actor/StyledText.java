package com.garrilio.lib.actor;

/**
 * A TextTexture under the name some screens give it.
 */
public class StyledText extends TextTexture {
   public StyledText(String spec) {
      super(spec);
   }
}
