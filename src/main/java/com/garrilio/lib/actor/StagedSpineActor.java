/*
 * Plays a sequence of Spine actions from one skeleton. Each action but the last gets its own
 * one-shot SpineAnimation, and the last action loops in the inherited animation. paint draws the
 * current stage and moves on once that stage finishes, so stages change only while the actor is
 * painted. In the frame where a middle stage is found finished nothing is drawn; when the next
 * stage is the last, it is drawn in that same frame.
 */
package com.garrilio.lib.actor;

import com.garrilio.lib.animation.SpineAnimation;

public final class StagedSpineActor extends SpineActor {
   private int currentStage = 0;
   private SpineAnimation[] stageAnimations;
   private int stageCount = 1;

   /**
    * actions must hold at least one name; e.g. three names give two one-shot stages and a looping
    * third.
    */
   public StagedSpineActor(String skeletonName, String... actions) {
      this.stageCount = actions.length;
      if(this.stageCount > 1) {
         this.stageAnimations = new SpineAnimation[this.stageCount - 1];

         for(int i = 0; i < this.stageCount - 1; ++i) {
            this.stageAnimations[i] = new SpineAnimation(skeletonName);
            this.stageAnimations[i].setActionByName(actions[i], false);
         }
      }

      super.animation = new SpineAnimation(skeletonName);
      this.setAnimation(actions[this.stageCount - 1], true);
   }

   private void drawStage(SpineAnimation stage, com.badlogic.gdx.graphics.g2d.t batch, float x, float y) {
      if(stage != null) {
         batch.a((float)super.color.b());
         // Only the parent's centre is added; the position comes from the caller, as paint(batch)
         // passes positionX and -y.
         if(super.parent != null) {
            x += (float)(super.parent.width / 2);
            y += (float)(super.parent.height / 2);
         }

         stage.render(batch, x, y);
      }

   }

   @Override
   public final void dispose() {
      if(super.animation != null) {
         super.animation.dispose();
         super.animation = null;
      }

      if(this.stageAnimations != null) {
         SpineAnimation[] stages = this.stageAnimations;
         int count = stages.length;
         int i = 0;

         while(i < count) {
            SpineAnimation stage = stages[i];
            if(stage != null) {
               stage.dispose();
            }

            this.stageAnimations = null;
            ++i;
         }
      }

   }

   @Override
   public final void paint(com.badlogic.gdx.graphics.g2d.t batch) {
      this.paint(batch, super.positionX, -super.y);
   }

   @Override
   public final void paint(com.badlogic.gdx.graphics.g2d.t batch, float x, float y) {
      if(this.currentStage < this.stageCount - 1) {
         if(this.stageAnimations[this.currentStage].isFinished()) {
            ++this.currentStage;
         } else {
            this.drawStage(this.stageAnimations[this.currentStage], batch, x, y);
         }
      }

      if(this.currentStage == this.stageCount - 1) {
         this.drawStage(super.animation, batch, x, y);
      }

   }
}
