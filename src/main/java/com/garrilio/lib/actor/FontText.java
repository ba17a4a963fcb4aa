package com.garrilio.lib.actor;

/**
 * A TextTexture of plain text at a font size and style (0 plain, other bold), white, left.
 */
public class FontText extends TextTexture {
   public FontText(String text, int style, int size) {
      super((String)null);
      super.style = style;
      super.size = size;
      this.setText(text);
   }
}
