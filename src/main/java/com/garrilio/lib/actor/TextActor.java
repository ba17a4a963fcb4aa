package com.garrilio.lib.actor;

/**
 * A TextTexture under the name some screens give it.
 */
public class TextActor extends TextTexture {
   public TextActor(String spec) {
      super(spec);
   }
}
