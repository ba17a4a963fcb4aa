package com.garrilio.lib.actor;

import com.garrilio.lib.effect.Effect;
import com.garrilio.lib.effect.EffectManager;

/**
 * Actor that draws a pooled effect from EffectManager and returns it to the manager on dispose.
 */
public final class EffectActor extends Actor {
   /** Kinds of createFlowEffect: FLOW_SENGJI the level-up burst ("shengli"). */
   public static final int FLOW_SENGJI = 0;
   private static final String[] FLOW_NAMES = {"shengli"};
   /** Directions of createFlowEffect: MOTION_DOWN one under another. */
   public static final int MOTION_DOWN = 0;
   private Effect drawable;

   /**
    * Plays count effects of the kind flow one under another down the screen (motion MOTION_DOWN),
    * in the middle column moved by x, from y; delay is not used.
    */
   public static void createFlowEffect(int flow, float x, float y, int count, int motion, float delay) {
      for(int i = 0; i < count; ++i) {
         EffectManager.play(FLOW_NAMES[flow], com.garrilio.lib.AppConfig.CONF_SCREEN_WIDTH / 2 + x, y + (i + 0.5F) * com.garrilio.lib.AppConfig.CONF_SCREEN_HEIGHT / count);
      }
   }

   /**
    * With the no-argument constructor drawable stays null, so paint and isFinished need it
    * assigned first.
    */
   public EffectActor() {
   }

   public EffectActor(String name, float x, float y, boolean loop) {
      this.drawable = EffectManager.create(name, x, y, loop);
   }

   public final boolean isFinished() {
      return this.drawable.isFinished();
   }

   @Override
   public final void clone(Actor other) {
   }

   @Override
   public final void dispose() {
      EffectManager.release(this.drawable);
   }

   @Override
   public final Object getValue(byte key) {
      return null;
   }

   @Override
   public final void paint(com.badlogic.gdx.graphics.g2d.t batch, float x, float y) {
      batch.a((float)super.color.b());
      if(super.parent != null) {
         // Integer division by 2 centres the effect in the parent's box.
         x += (float)(super.parent.width / 2);
         y = y + (float)(super.parent.height / 2);
      }

      this.drawable.setPosition(x, y);
      this.drawable.draw(batch);
   }

   @Override
   public final void setValue(byte key, Object... args) {
   }
}
