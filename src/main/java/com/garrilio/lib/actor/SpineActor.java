/*
 * Actor that draws one SpineAnimation built from a skeleton name, with the action picked by id or
 * by name. Several methods are aliases: setIndex and setAction forward to setAnimation by id,
 * playAnimation and setAnimationByName forward to setAnimation by name, and isComplete and
 * isAnimationEnd forward to isAnimationDone. When there is a parent, painting offsets the drawing
 * to the parent's centre. After dispose the animation is null, so paint and the setAnimation
 * methods do nothing, while the other setters need it to be present.
 */
package com.garrilio.lib.actor;

import com.garrilio.lib.animation.SpineAnimation;

public class SpineActor extends Actor {
   public SpineAnimation animation;

   /**
    * Leaves animation null; subclasses such as StagedSpineActor assign it themselves.
    */
   public SpineActor() {
   }

   public SpineActor(String skeletonName) {
      this.animation = new SpineAnimation(skeletonName);
   }

   public SpineActor(String skeletonName, int actionId, boolean loop) {
      this.animation = new SpineAnimation(skeletonName);
      this.setAnimation(actionId, loop);
   }

   public SpineActor(String skeletonName, String actionName, boolean loop) {
      this.animation = new SpineAnimation(skeletonName);
      this.setAnimation(actionName, loop);
   }

   public final void start() {
      this.animation.clearTracks();
   }

   public final void setAnimation(int actionId, boolean loop) {
      if(this.animation != null) {
         this.animation.setActionById(actionId, loop);
      }

   }

   public final void setIndex(int actionId, boolean loop) {
      this.setAnimation(actionId, loop);
   }

   public final void setAction(int actionId, boolean loop) {
      this.setAnimation(actionId, loop);
   }

   public final void setRenderer(com.esotericsoftware.spine.l listener) {
      this.animation.setListener(listener);
   }

   public final void setAnimation(String actionName, boolean loop) {
      if(this.animation != null) {
         this.animation.setActionByName(actionName, loop);
      }

   }

   public final void playAnimation(String actionName, boolean loop) {
      this.setAnimation(actionName, loop);
   }

   public final void setAnimationByName(String actionName, boolean loop) {
      this.setAnimation(actionName, loop);
   }

   public final void setLooping(boolean flag) {
      this.animation.setFlip(flag);
   }

   public final boolean isAnimationDone() {
      return this.animation.isFinished();
   }

   public final boolean isComplete() {
      return this.isAnimationDone();
   }

   public final boolean isAnimationEnd() {
      return this.isAnimationDone();
   }

   @Override
   public void clone(Actor other) {
   }

   @Override
   public void dispose() {
      super.dispose();
      if(this.animation != null) {
         this.animation.dispose();
      }

      this.animation = null;
   }

   @Override
   public Object getValue(byte key) {
      return null;
   }

   @Override
   public void paint(com.badlogic.gdx.graphics.g2d.t batch) {
      // With a parent, passes zero offsets because the two-argument form adds the actor's own
      // position. Without one, it passes positionX and the negated y directly.
      this.paint(batch, super.parent != null ? 0.0F : super.positionX, super.parent != null ? 0.0F : -super.y);
   }

   @Override
   public void paint(com.badlogic.gdx.graphics.g2d.t batch, float x, float y) {
      if(this.animation != null) {
         batch.a((float)super.color.b());
         if(super.parent != null) {
            // Centres on the parent: e.g. a parent 200 wide with positionX 10 gives x + 110.
            x = super.positionX + x + (float)(super.parent.width / 2);
            y = -super.y + y + (float)(super.parent.height / 2);
         }

         this.animation.render(batch, x, y);
      }

   }

   @Override
   public void setAlpha(float alpha) {
      this.animation.setAlpha(alpha);
   }

   @Override
   public void setColor(int color) {
      super.setColor(color);
      this.animation.setColor(color);
   }

   @Override
   public void setRotate(float rotate) {
      this.animation.setScale(rotate);
   }

   @Override
   public void setScale(float scaleX, float scaleY) {
      this.animation.moveX(scaleX);
      this.animation.moveY(scaleY);
   }

   @Override
   public void setValue(byte key, Object... args) {
   }
}
