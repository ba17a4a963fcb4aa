package com.garrilio.lib.actor;

import com.badlogic.gdx.graphics.Color;

/**
 * The visual of a SplashSprite (its texture): drawn by the sprite at the sprite's position, or on
 * its own at positionX, y. parent is the sprite that shows it, null while it has none. Scale,
 * rotation and colour (ARGB through setColor, alpha through setAlpha) are what tweens change.
 */
public abstract class Actor {
   public SplashSprite parent;
   public float positionX;
   public float y;
   public float width;
   public float height;
   public boolean visible = true;
   public float rotate;
   public float scalex = 1.0F;
   public float scaley = 1.0F;
   public com.badlogic.gdx.graphics.b color = new Color(1.0F, 1.0F, 1.0F, 1.0F);

   public void clone(Actor other) {
   }

   public void dispose() {
   }

   public Object getValue(byte key) {
      return null;
   }

   public void setValue(byte key, Object... args) {
   }

   public void paint(com.badlogic.gdx.graphics.g2d.t batch) {
      this.paint(batch, this.positionX, this.y);
   }

   public abstract void paint(com.badlogic.gdx.graphics.g2d.t batch, float x, float y);

   /**
    * Paints with the given scale and rotation, which stay set afterwards.
    */
   public void paint(com.badlogic.gdx.graphics.g2d.t batch, float x, float y, float scaleX, float scaleY, float rotate) {
      this.setScale(scaleX, scaleY);
      this.setRotate(rotate);
      this.paint(batch, x, y);
   }

   /**
    * Places the actor on its own (positionX, y), or offsets it in its component's box.
    */
   public void setPostion(float x, float y) {
      this.positionX = x;
      this.y = y;
   }

   public void setAlpha(float alpha) {
      this.color.a = alpha;
   }

   /**
    * The colour as ARGB, for example 0xff804000.
    */
   public void setColor(int argb) {
      this.color.r = (float)(argb >> 16 & 255) / 255.0F;
      this.color.g = (float)(argb >> 8 & 255) / 255.0F;
      this.color.b = (float)(argb & 255) / 255.0F;
      this.color.a = (float)(argb >>> 24) / 255.0F;
   }

   public void setRotate(float rotate) {
      this.rotate = rotate;
   }

   public void setScale(float scaleX, float scaleY) {
      this.scalex = scaleX;
      this.scaley = scaleY;
   }

   /**
    * Gives another actor this one's tweened look: scale, rotation and alpha.
    */
   public void copyTweenInfoTo(Actor other) {
      other.setScale(this.scalex, this.scaley);
      other.setRotate(this.rotate);
      other.setAlpha(this.color.a);
   }
}
