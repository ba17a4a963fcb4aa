package com.garrilio.lib.effect;

import com.garrilio.lib.actor.ParticleAnimation;

/**
 * One particle effect at a point: action 0 of the frame animation that has the effect's name. A
 * looping effect plays until it is released; any other plays its frames once and is then
 * finished.
 */
public final class Effect {
   public final ParticleAnimation animation;
   private final boolean loop;
   private float x;
   private float y;

   Effect(String name, float x, float y, boolean loop) {
      this.animation = new ParticleAnimation(name, 0);
      this.loop = loop;
      if(!loop) {
         this.animation.setMode((byte)2, new short[]{(short)1});
      }

      this.setPosition(x, y);
   }

   /**
    * The single play is over once the animation has cleared its play-count mode (bit 2).
    */
   public final boolean isFinished() {
      return !this.loop && (((short[])this.animation.getValue((byte)3))[0] & 2) == 0;
   }

   public final void setPosition(float x, float y) {
      this.x = x;
      this.y = y;
   }

   /**
    * Draws the current frame at the effect's point (screen coordinates, y downwards) and steps
    * the animation.
    */
   public final void draw(com.badlogic.gdx.graphics.g2d.t batch) {
      this.animation.paint(batch, this.x, this.y);
   }

   final void dispose() {
      this.animation.dispose();
   }
}
