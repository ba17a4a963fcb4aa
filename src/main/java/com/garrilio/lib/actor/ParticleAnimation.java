/*
 * Plays one action (index) of a frame animation obtained by name. paint draws the current frame
 * and then advances it, so each paint call is one tick. mode is a bit set: bit 1 loops, bit 2
 * plays loopsRemaining loops then holds, bit 8 runs until frame equals loopsRemaining, and bit 4
 * on its own holds a fixed frame. frameDelay is the frame's value from frameInfo divided by speed.
 * setValue and getValue expose the same state by key for generic callers.
 */
package com.garrilio.lib.actor;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.animation.Animation;
import com.garrilio.lib.util.ResourceReader;

public final class ParticleAnimation extends Actor {
   private short frameCounter;
   private int frameDelay; // 数字标识[每frameDelay帧切换动画]
   /**
    * For mode 2 this is the number of loops left; for mode 8 it is the frame to stop on.
    */
   private short loopsRemaining;
   private byte mode; // 播放模式
   private boolean reverse;
   private float speed;
   public String animationName;
   public Animation animation;
   private short index; // 数字标识[动作编号]
   private short frame; // 数字标识[当前播放的动作的动画帧]

   public ParticleAnimation(String name, int index) {
      if(name != null && name.length() != 0) {
         this.animationName = name;
         this.animation = Animation.obtain(name);
         // A configured speed of 0 is treated as 1.
         this.setSpeed(AppConfig.CONF_SPEED == 0.0F?1.0F:AppConfig.CONF_SPEED);
      }

      // Default mode 1 loops the action forever.
      this.mode = 1;
      this.index = (short)index;
   }

   public ParticleAnimation(String name, int index, short frame) {
      this(name, index);
      // Mode 4 shows only the given frame; paint never advances it.
      this.mode = 4;
      this.frame = frame;
   }

   private void setSpeed(float speed) {
      this.speed = speed;
      this.updateFrameDelay();
   }

   private void updateFrameDelay() {
      // A non-positive speed gives the largest int, so the counter never reaches it and the frame
      // holds; e.g. a frameInfo value of 6 at speed 2 gives 3 paint calls per frame.
      this.frameDelay = this.speed <= 0.0F?2147483647:(int)((float)this.animation.frameInfo(this.index, this.frame) / this.speed);
   }

   public final short getIndex() {
      return this.index;
   }

   public final void setMode(byte mode, short... args) {
      this.mode = mode;
      switch(mode) {
      case 2:
         // Mode 2 defaults to one loop, and mode 8 to stopping at frame 0.
         this.loopsRemaining = args.length > 0?args[0]:1;
         break;
      case 4:
         this.frame = args.length > 0?args[0]:0;
         break;
      case 8:
         this.loopsRemaining = args.length > 0?args[0]:0;
      }

   }

   public final void setIndex(int index) {
      this.setIndex((short)index);
   }

   public final void setIndex(short index) {
      this.index = index;
      this.frame = 0;
      this.frameCounter = 0;
      // Restarts at frame 0 and takes that frame's value directly, without dividing by speed.
      this.frameDelay = (short)this.animation.frameInfo(index, this.frame);
      if(super.parent != null) {
         super.parent.clearParticle();
      }

   }

   @Override
   public final void clone(Actor other) {
      if(other instanceof ParticleAnimation) {
         ParticleAnimation source = (ParticleAnimation)other;
         // A null source animation stays null. The other fields are copied as they are, so the
         // copy resumes at the same frame and counter.
         this.animation = source.animation == null?null:source.animation.retain();
         this.index = source.index;
         this.mode = source.mode;
         this.frame = source.frame;
         this.loopsRemaining = source.loopsRemaining;
         this.frameCounter = source.frameCounter;
         this.frameDelay = source.frameDelay;
         this.reverse = source.reverse;
         this.speed = source.speed;
      }
   }

   @Override
   public final void dispose() {
      this.animation.free();
   }

   @Override
   public final Object getValue(byte key) {
      Object value = null;
      // The keys match setValue: 1 animation, 2 index, 3 and 6 {mode, index, frame}, 4 speed, 5
      // reverse. Any other key gives null.
      switch(key) {
      case 1:
         value = this.animation;
         break;
      case 2:
         value = Short.valueOf(this.index);
         break;
      case 3:
      case 6:
         value = new short[]{this.mode, this.index, this.frame};
         break;
      case 4:
         value = Float.valueOf(this.speed);
         break;
      case 5:
         value = Boolean.valueOf(this.reverse);
      }

      return value;
   }

   @Override
   public final void paint(com.badlogic.gdx.graphics.g2d.t batch, float x, float y) {
      // Neither draws nor advances while the animation is not loaded or index lies outside 0 to
      // frameCount - 1.
      if(this.animation.loaded && this.index >= 0 && this.index < this.animation.frameCount) {
         if(super.parent != null) {
            // With a parent, y is flipped against the parent's height and the frame is centred on
            // the parent, pivoting on the parent's origin.
            y = ResourceReader.flipY(y, (float)super.parent.height);
            Animation anim = this.animation;
            short curIndex = this.index;
            short curFrame = this.frame;
            float centerX = x + (float)(super.parent.width >> 1);
            float centerY = y + (float)(super.parent.height >> 1);
            float pivotX = super.parent.originx + x;
            float pivotY = y + (float)super.parent.height - super.parent.originy;
            float scaleX = super.scalex;
            float scaleY = super.scaley;
            float rotation = super.rotate;
            int tint = super.parent.color;
            int parentWidth = super.parent.width;
            int parentHeight = super.parent.height;
            anim.drawFrame(batch, curIndex, curFrame, centerX, centerY, pivotX, pivotY, scaleX, scaleY, rotation, tint);
         } else {
            y = ResourceReader.flipY(y, 0.0F);
            this.animation.drawFrame(batch, this.index, this.frame, x, y, x, y, super.scalex, super.scaley, super.rotate, super.color.b());
         }

         // Only bits 1, 2 and 8 advance the frame, so mode 4 on its own stays frozen.
         if((this.mode & 1) != 0 || (this.mode & 2) != 0 || (this.mode & 8) != 0) {
            ++this.frameCounter;
            if(this.frameCounter >= this.frameDelay) {
               this.frameCounter = 0;
               // In reverse, the action wraps from its start back to its last frame.
               if(this.reverse) {
                  --this.frame;
                  if(this.frame <= 0) {
                     // Each time the action wraps, the parent gets event 2 through
                     // EventDispatcher, but only if its events mask has bit 2 set.
                     if(super.parent != null && (super.parent.events & 2) != 0) {
                        EventDispatcher.dispatch(super.parent, 2, new Object[0]);
                     }

                     if((this.mode & 2) != 0) {
                        --this.loopsRemaining;
                        // When the last loop ends, the frame steps back to 1 and bit 2 is cleared,
                        // returning before the delay is refreshed.
                        if(this.loopsRemaining <= 0) {
                           ++this.frame;
                           this.mode = (byte)(this.mode & -3);
                           return;
                        }
                     }

                     this.frame = (short)(this.animation.frameCounts[this.index] - 1);
                  }
               } else {
                  ++this.frame;
                  if(this.frame >= this.animation.frameCounts[this.index]) {
                     if(super.parent != null && (super.parent.events & 2) != 0) {
                        EventDispatcher.dispatch(super.parent, 2, new Object[0]);
                     }

                     if((this.mode & 2) != 0) {
                        --this.loopsRemaining;
                        // e.g. with loopsRemaining 2 the action plays twice, then steps back to
                        // and holds its last frame with bit 2 cleared.
                        if(this.loopsRemaining <= 0) {
                           --this.frame;
                           this.mode = (byte)(this.mode & -3);
                           return;
                        }
                     }

                     this.frame = 0;
                  }
               }

               // Mode 8 stops once the frame reaches loopsRemaining, which here is a target frame
               // rather than a count.
               if((this.mode & 8) != 0 && this.loopsRemaining == this.frame) {
                  this.mode = (byte)(this.mode & -9);
               }

               // Each frame can have its own value, so the delay is recomputed for the new frame.
               this.updateFrameDelay();
            }
         }

      }
   }

   @Override
   public final void setValue(byte key, Object... args) {
      // args are parsed from their toString forms, so numbers may arrive as strings or boxed
      // values; a missing or malformed arg throws.
      switch(key) {
      case 1:
         // Key 1 obtains an animation by name, then sets index and mode, and a fourth arg becomes
         // the mode parameter.
         this.animation = Animation.obtain(String.valueOf(args[0]));
         this.setIndex(Short.parseShort(args[1].toString()));
         if(args.length > 3) {
            this.setMode(Byte.parseByte(args[2].toString()), new short[]{Short.parseShort(args[3].toString())});
         } else {
            this.setMode(Byte.parseByte(args[2].toString()), new short[0]);
         }

         if(super.parent != null) {
            super.parent.clearParticle();
         }
         break;
      case 2:
         this.setIndex(Short.parseShort(args[0].toString()));
         break;
      case 3:
         if(args.length > 1) {
            this.setMode(Byte.parseByte(args[0].toString()), new short[]{Short.parseShort(args[1].toString())});
         } else {
            this.setMode(Byte.parseByte(args[0].toString()), new short[0]);
         }
         break;
      case 4:
         this.setSpeed(Float.parseFloat(args[0].toString()));
         break;
      case 5:
         this.reverse = Boolean.parseBoolean(args[0].toString());
         break;
      // Key 6 sets index and mode like key 1 but keeps the current animation.
      case 6:
         this.setIndex(Short.parseShort(args[0].toString()));
         if(args.length > 2) {
            this.setMode(Byte.parseByte(args[1].toString()), new short[]{Short.parseShort(args[2].toString())});
         } else {
            this.setMode(Byte.parseByte(args[1].toString()), new short[0]);
         }

         if(super.parent != null) {
            super.parent.clearParticle();
         }
      }

   }
}
