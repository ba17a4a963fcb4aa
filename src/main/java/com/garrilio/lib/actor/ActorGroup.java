/*
 * Groups actors so that one call paints, disposes or updates all of them: each overridden method
 * walks children in insertion order and forwards to every non-null child. Painting passes the
 * group's own scale and rotation along with the draw position, so children take on the group's
 * transform. setRotate also stores the angle on the group, while setScale and setAlpha only
 * forward to the children.
 */
package com.garrilio.lib.actor;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActorGroup extends Actor {
   public ArrayList children;

   public ActorGroup() {
      super();
      this.children = new ArrayList();
   }

   /**
    * Null children are dropped here, though the loops still skip nulls because the public children
    * list can be filled directly.
    */
   public final void addChild(Actor child) {
      if(child != null) {
         this.children.add(child);
      }

   }

   @Override
   public final void clone(Actor other) {
   }

   @Override
   public final void dispose() {
      if(this.children.size() > 0) {
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            Actor child = (Actor)iterator.next();
            if(child != null) {
               child.dispose();
            }
         }

         // Clearing after disposal keeps a second dispose call from disposing the same children
         // again.
         this.children.clear();
      }

   }

   @Override
   public final Object getValue(byte key) {
      return null;
   }

   @Override
   public final void paint(com.badlogic.gdx.graphics.g2d.t batch) {
      // Uses the group's own position as the origin, where the two-argument form takes the origin
      // from the caller.
      this.paint(batch, super.positionX, super.y);
   }

   @Override
   public final void paint(com.badlogic.gdx.graphics.g2d.t batch, float x, float y) {
      // An invisible group draws nothing, whatever its children's own visible flags say.
      if(super.visible && this.children.size() > 0) {
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            Actor child = (Actor)iterator.next();
            if(child != null && child.visible) {
               child.paint(batch, x, y, super.scalex, super.scaley, super.rotate);
            }
         }
      }

   }

   @Override
   public final void setAlpha(float alpha) {
      if(this.children.size() > 0) {
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            Actor child = (Actor)iterator.next();
            if(child != null) {
               child.setAlpha(alpha);
            }
         }
      }

   }

   @Override
   public final void setRotate(float rotate) {
      // Stored on the group so that paint passes this angle to the children on later frames.
      super.rotate = rotate;
      if(this.children.size() > 0) {
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            Actor child = (Actor)iterator.next();
            if(child != null) {
               child.setRotate(rotate);
            }
         }
      }

   }

   @Override
   public final void setScale(float scaleX, float scaleY) {
      if(this.children.size() > 0) {
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            Actor child = (Actor)iterator.next();
            if(child != null) {
               child.setScale(scaleX, scaleY);
            }
         }

      }
   }

   @Override
   public final void setValue(byte key, Object... args) {
   }
}
