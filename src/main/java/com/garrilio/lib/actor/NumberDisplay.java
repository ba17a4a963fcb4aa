/*
 * Shows an integer as a row of Spine digit animations, one SpineAnimation per decimal digit, each
 * playing an action chosen by its digit and a state. setNumber rebuilds the digits, and
 * setDigitState switches every digit to another state's action. paint draws the row centred and
 * marks a digit done once its animation finishes, which isAllDone reports. The constructor calls
 * setScale so that digitWidth is set before any painting.
 */
package com.garrilio.lib.actor;

import java.util.ArrayList;

import com.garrilio.lib.animation.SpineAnimation;

public final class NumberDisplay extends Actor {
   private float baseHeight;
   private float baseWidth;
   /**
    * digitActors, digitValues and digitStates are parallel lists in which index 0 is the ones
    * digit.
    */
   private ArrayList digitActors;
   private String digitPrefix; // 数字动画名称
   private float digitHeight;
   private float digitWidth;
   /**
    * A digit counts as done once its animation has finished, or at once when its action was set to
    * loop.
    */
   private ArrayList digitStates;
   private ArrayList digitValues;
   private int frameCount; // 每位数字的动画数
   private int value; // 当前数字

   public NumberDisplay() {
   }

   public NumberDisplay(String name, int width, int height) {
      this.digitPrefix = name;
      this.digitActors = new ArrayList();
      this.digitValues = new ArrayList();
      this.digitStates = new ArrayList();
      this.frameCount = 2;
      this.baseWidth = (float)width;
      this.baseHeight = (float)height;
      this.setNumber(0);
      this.setScale(1.0F, 1.0F);
   }

   public final void setNumber(int number) {
      this.value = number;

      // Old animations are disposed before the lists are cleared, so their resources are released.
      for(int i = this.digitActors.size() - 1; i >= 0; --i) {
         ((SpineAnimation)this.digitActors.get(i)).dispose();
         this.digitActors.remove(i);
      }

      this.digitActors.clear();
      this.digitValues.clear();
      this.digitStates.clear();

      // A do-while so that 0 still yields one digit; e.g. 305 yields the digits 5, 0, 3 in that
      // order.
      do {
         int digit = number % 10;
         SpineAnimation digitActor = new SpineAnimation(this.digitPrefix);
         this.digitActors.add(digitActor);
         // The action id is frameCount * digit + state; with two actions per digit, digit 7 in
         // state 1 uses action 15.
         digitActor.setActionById(this.frameCount * digit + 0, false);
         this.digitValues.add(Integer.valueOf(digit));
         this.digitStates.add(Boolean.valueOf(false));
         // Subtracting the digit first makes the division exact.
         number = (number - digit) / 10;
      } while(number > 0);

   }

   public final void setDigitState(int state, boolean loop) {
      // A state of frameCount or more is ignored.
      if(this.digitActors != null && state < this.frameCount) {
         int i = this.digitActors.size() - 1;

         while(i >= 0) {
            ((SpineAnimation)this.digitActors.get(i)).setActionById(this.frameCount * ((Integer)this.digitValues.get(i)).intValue() + state, loop);
            // A looping action never finishes, so it is marked done at once; a one-shot action
            // stays not done until paint sees it finish.
            this.digitStates.set(i, Boolean.valueOf(loop));
            --i;
         }
      }

   }

   /**
    * Also true when there are no digits or the display has been disposed.
    */
   public final boolean isAllDone() {
      boolean done = true;
      if(this.digitActors != null) {
         for(int i = this.digitActors.size() - 1; i >= 0; --i) {
            if(!((Boolean)this.digitStates.get(i)).booleanValue()) {
               done = false;
               break;
            }
         }
      }

      return done;
   }

   public final float getTotalWidth() {
      return (float)this.digitActors.size() * this.digitWidth;
   }

   @Override
   public final void clone(Actor other) {
   }

   @Override
   public final void dispose() {
      // The lists are set to null so that later paint, setAlpha and similar calls find null and do
      // nothing.
      super.dispose();
      if(this.digitActors != null) {
         for(int i = this.digitActors.size() - 1; i >= 0; --i) {
            ((SpineAnimation)this.digitActors.get(i)).dispose();
            this.digitActors.remove(i);
         }

         this.digitActors.clear();
         this.digitActors = null;
         this.digitValues.clear();
         this.digitValues = null;
         this.digitStates.clear();
         this.digitStates = null;
      }

   }

   @Override
   public final Object getValue(byte key) {
      return null;
   }

   @Override
   public final void paint(com.badlogic.gdx.graphics.g2d.t batch) {
      this.paint(batch, 0.0F, 0.0F);
   }

   @Override
   public final void paint(com.badlogic.gdx.graphics.g2d.t batch, float x, float y) {
      if(this.digitActors != null) {
         int count = this.digitActors.size();
         float totalWidth = (float)count * this.digitWidth;
         // Centres the row on the position: e.g. three digits of width 20 give totalWidth 60, so
         // the leftmost digit's centre sits 20 left of the middle (-30 + 10).
         float startX = (super.parent != null?(float)(super.parent.width / 2):0.0F) + (super.positionX + x) - totalWidth / 2.0F + this.digitWidth / 2.0F;
         // The actor's y is subtracted, and with a parent the row is offset by half the parent's
         // height.
         float drawY = y + -super.y + (super.parent != null?(float)(super.parent.height / 2):0.0F);

         // Walks from the highest index, the most significant digit, so that digit lands leftmost
         // at startX; index i sits (count - i - 1) widths to the right.
         for(int i = this.digitActors.size() - 1; i >= 0; --i) {
            SpineAnimation digitActor = (SpineAnimation)this.digitActors.get(i);
            digitActor.render(batch, startX + (float)(count - i - 1) * this.digitWidth, drawY);
            if(!((Boolean)this.digitStates.get(i)).booleanValue() && digitActor.isFinished()) {
               this.digitStates.set(i, Boolean.valueOf(true));
            }
         }
      }

   }

   @Override
   public final void setAlpha(float alpha) {
      if(this.digitActors != null) {
         for(int i = this.digitActors.size() - 1; i >= 0; --i) {
            ((SpineAnimation)this.digitActors.get(i)).setAlpha(alpha);
         }
      }

   }

   @Override
   public final void setColor(int color) {
      super.setColor(color);
      if(this.digitActors != null) {
         for(int i = this.digitActors.size() - 1; i >= 0; --i) {
            ((SpineAnimation)this.digitActors.get(i)).setColor(color);
         }
      }

   }

   @Override
   public final void setRotate(float rotate) {
      if(this.digitActors != null) {
         for(int i = this.digitActors.size() - 1; i >= 0; --i) {
            ((SpineAnimation)this.digitActors.get(i)).setScale(rotate);
         }
      }

   }

   @Override
   public final void setScale(float scaleX, float scaleY) {
      if(this.digitActors != null) {
         // digitWidth sets the spacing that paint and getTotalWidth use.
         this.digitWidth = this.baseWidth * scaleX;
         this.digitHeight = this.baseHeight * scaleX;

         for(int i = this.digitActors.size() - 1; i >= 0; --i) {
            SpineAnimation digitActor = (SpineAnimation)this.digitActors.get(i);
            digitActor.moveX(scaleX);
            digitActor.moveY(scaleY);
         }
      }

   }

   @Override
   public final void setValue(byte key, Object... args) {
   }
}
