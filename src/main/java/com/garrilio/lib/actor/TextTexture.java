package com.garrilio.lib.actor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.garrilio.lib.animation.Animation;
import com.garrilio.lib.animation.Bounds;
import com.garrilio.lib.util.ResourceReader;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * A line of text, or a number drawn with the digit images of a frame animation, as the texture
 * of a component. The spec it is made from is one of:
 * <pre>
 * &lt;text style,size,dx,dy,align,#aarrggbb&gt;text   font text: style 0 plain, other bold; size in pixels
 * &lt;num sheet,action,align&gt;digits             action of the frame animation sheet holds the digits 0..9
 * text                                      plain text, 24 pixels, white, left
 * </pre>
 * A layout gives the same as an element: &lt;text style="0" size="30" dx="0" dy="0" align="center"
 * color="#ffffffff"&gt;text&lt;/text&gt; or &lt;num sheet="jd_dz" action="8" align="center"&gt;0&lt;/num&gt;.
 * align (left, center, right) places it in the width of its component, which it is centred on
 * vertically; dx, dy move it. width and height are the size of its text; setText keeps the look.
 */
public class TextTexture extends Actor {
   protected String text = "";
   protected int style;
   protected int size = 24;
   protected int dx;
   protected int dy;
   protected String align = "left";
   protected int textColor = -1;
   protected String sheet;
   protected int action;
   /** Breaks the lines at the component's width, as a text that ends in a line break always does. */
   protected boolean wrap;
   private Animation animation;
   private Texture rendered;
   private boolean changed = true;

   public TextTexture(String spec) {
      if(spec != null) {
         if(spec.startsWith("<text ") && spec.indexOf('>') > 0) {
            String[] look = spec.substring(6, spec.indexOf('>')).split(",");
            this.style = Integer.parseInt(look[0].trim());
            this.size = Integer.parseInt(look[1].trim());
            this.dx = Integer.parseInt(look[2].trim());
            this.dy = Integer.parseInt(look[3].trim());
            this.align = look[4].trim();
            this.textColor = android.graphics.Color.parseColor(look[5].trim());
            spec = spec.substring(spec.indexOf('>') + 1);
         } else if(spec.startsWith("<num ") && spec.indexOf('>') > 0) {
            String[] look = spec.substring(5, spec.indexOf('>')).split(",");
            this.setSheet(look[0].trim(), Integer.parseInt(look[1].trim()));
            this.align = look[2].trim();
            spec = spec.substring(spec.indexOf('>') + 1);
         }

         this.setText(spec);
      }

   }

   /**
    * A number drawn with action of the frame animation sheet.
    */
   public TextTexture(String text, String sheet, int action) {
      this.setSheet(sheet, action);
      this.setText(text);
   }

   /**
    * Reads a layout's &lt;text&gt; or &lt;num&gt; element, up to its end.
    */
   static TextTexture read(XmlPullParser parser) throws Exception {
      TextTexture texture = new TextTexture((String)null);
      String value;
      if("num".equals(parser.getName())) {
         value = parser.getAttributeValue(null, "action");
         texture.setSheet(parser.getAttributeValue(null, "sheet"), value != null ? Integer.parseInt(value) : 0);
      }

      if((value = parser.getAttributeValue(null, "style")) != null) {
         texture.style = Integer.parseInt(value);
      }

      if((value = parser.getAttributeValue(null, "size")) != null) {
         texture.size = Integer.parseInt(value);
      }

      if((value = parser.getAttributeValue(null, "dx")) != null) {
         texture.dx = Integer.parseInt(value);
      }

      if((value = parser.getAttributeValue(null, "dy")) != null) {
         texture.dy = Integer.parseInt(value);
      }

      if((value = parser.getAttributeValue(null, "align")) != null) {
         texture.align = value;
      }

      if((value = parser.getAttributeValue(null, "color")) != null) {
         texture.textColor = android.graphics.Color.parseColor(value);
      }

      texture.setText(parser.nextText());
      return texture;
   }

   private void setSheet(String sheet, int action) {
      this.sheet = sheet;
      this.action = action;
      this.animation = Animation.obtain(sheet);
   }

   public void setText(String text) {
      this.text = text != null ? text : "";
      this.changed = true;
      this.measure();
   }

   public String getText() {
      return this.text;
   }

   /** Draws the text anew on the next paint. */
   public void refresh() {
      this.changed = true;
      this.measure();
   }

   private Paint paint() {
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextSize((float)this.size);
      paint.setColor(this.textColor);
      paint.setFakeBoldText(this.style != 0);
      return paint;
   }

   private String[] lines(Paint paint) {
      ArrayList lines = new ArrayList();
      String[] parts = this.text.split("\n", -1);
      for(int i = 0; i < parts.length; ++i) {
         String line = parts[i];
         if((this.wrap || this.text.endsWith("\n")) && super.parent != null && super.parent.width > 0) {
            while(line.length() > 1 && paint.measureText(line) > (float)super.parent.width) {
               int end = paint.breakText(line, true, (float)super.parent.width, null);
               end = Math.max(1, end);
               lines.add(line.substring(0, end));
               line = line.substring(end);
            }
         }

         lines.add(line);
      }

      return (String[])lines.toArray(new String[lines.size()]);
   }

   /** Sets width and height to the size of the text. */
   private void measure() {
      if(this.sheet != null) {
         float total = 0.0F;
         float tallest = 0.0F;
         if(this.animation != null) {
            try {
               for(int i = 0; i < this.text.length(); ++i) {
                  char c = this.text.charAt(i);
                  if(c >= 48 && c <= 57) {
                     Bounds bounds = this.animation.getBoundsAtFrame(this.action, c - 48, false);
                     total += (float)(bounds.maxX - bounds.minX);
                     tallest = Math.max(tallest, (float)(bounds.maxY - bounds.minY));
                  } else {
                     total += 10.0F;
                  }
               }
            } catch (Exception e) {
               ResourceReader.logError("digits of " + this.sheet + ": " + e);
            }
         }

         super.width = total;
         super.height = tallest;
      } else {
         Paint paint = this.paint();
         String[] lines = this.lines(paint);
         float widest = 0.0F;
         for(int i = 0; i < lines.length; ++i) {
            widest = Math.max(widest, paint.measureText(lines[i]));
         }

         super.width = (float)Math.ceil((double)widest);
         super.height = (float)Math.ceil((double)(paint.getFontSpacing() * (float)lines.length));
      }

   }

   private void render() {
      this.changed = false;
      if(this.rendered != null) {
         this.rendered.dispose();
         this.rendered = null;
      }

      this.measure();
      if(this.text.length() > 0 && super.width >= 1.0F && super.height >= 1.0F) {
         Paint paint = this.paint();
         String[] lines = this.lines(paint);
         Bitmap bitmap = Bitmap.createBitmap((int)super.width, (int)super.height, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         for(int i = 0; i < lines.length; ++i) {
            canvas.drawText(lines[i], 0.0F, -paint.ascent() + paint.getFontSpacing() * (float)i, paint);
         }

         this.rendered = new Texture(new Pixmap(bitmap));
      }

   }

   /**
    * Draws the text in the box of its component whose top left is at x, y, or from x, y when
    * it has none.
    */
   @Override
   public void paint(com.badlogic.gdx.graphics.g2d.t batch, float x, float y) {
      if(!super.visible) {
         return;
      }

      if(this.changed && this.sheet == null) {
         this.render();
      }

      float boxWidth = super.parent != null ? (float)super.parent.width : 0.0F;
      float boxHeight = super.parent != null ? (float)super.parent.height : super.height;
      float left = x + (float)this.dx;
      if("center".equals(this.align)) {
         left += (boxWidth - super.width) / 2.0F;
      } else if("right".equals(this.align)) {
         left += boxWidth - super.width;
      }

      float top = y + (float)this.dy + (boxHeight - super.height) / 2.0F;
      if(this.sheet != null) {
         if(this.animation != null) {
            this.animation.drawNumber(batch, this.text, this.action, left, ResourceReader.flipY(top, 0.0F), left, ResourceReader.flipY(top, 0.0F), super.scalex, super.scaley, super.rotate, super.color.b(), 0.0F);
         }
      } else if(this.rendered != null) {
         batch.a(super.color.r, super.color.g, super.color.b, super.color.a);
         batch.a(this.rendered, left, ResourceReader.flipY(top, super.height), super.width / 2.0F, super.height / 2.0F, super.width, super.height, super.scalex, super.scaley, -super.rotate, 0, 0, this.rendered.b(), this.rendered.c(), false, false);
         batch.a(1.0F, 1.0F, 1.0F, 1.0F);
      }

   }

   @Override
   public void clone(Actor other) {
      if(other instanceof TextTexture) {
         TextTexture source = (TextTexture)other;
         this.style = source.style;
         this.size = source.size;
         this.dx = source.dx;
         this.dy = source.dy;
         this.align = source.align;
         this.textColor = source.textColor;
         this.wrap = source.wrap;
         if(source.sheet != null) {
            this.setSheet(source.sheet, source.action);
         }

         this.setText(source.text);
      }

   }

   @Override
   public void dispose() {
      if(this.rendered != null) {
         this.rendered.dispose();
         this.rendered = null;
      }

      if(this.animation != null) {
         this.animation.free();
         this.animation = null;
      }

      this.changed = true;
   }

   /** Key 1: the text. */
   @Override
   public Object getValue(byte key) {
      return key == 1 ? this.text : null;
   }

   /**
    * Keys 1 and 2 set the text, 3 turns line breaking at the component's width on or off, 4
    * empties the text.
    */
   @Override
   public void setValue(byte key, Object... args) {
      switch(key) {
      case 1:
      case 2:
         this.setText(String.valueOf(args[0]));
         break;
      case 3:
         this.wrap = Boolean.parseBoolean(String.valueOf(args[0]));
         this.refresh();
         break;
      case 4:
         this.setText("");
      }

   }
}
