package com.garrilio.lib.effect;

import com.garrilio.lib.animation.Animation;

import java.util.ArrayList;

/**
 * The game's particle effects. play starts an effect at a point, and paint, called once per frame
 * after the screens, draws every running one and drops those that have finished. create makes an
 * effect that its owner draws and releases itself (EffectActor).
 */
public final class EffectManager {
   private static final ArrayList effects = new ArrayList();
   private static final ArrayList loaded = new ArrayList();

   /**
    * Reads an effect's frames and textures ahead of its first play; they stay loaded.
    */
   public static void load(String name) {
      synchronized(loaded) {
         loaded.add(Animation.obtain(name));
      }
   }

   public static Effect create(String name, float x, float y, boolean loop) {
      return new Effect(name, x, y, loop);
   }

   public static void release(Effect effect) {
      if(effect != null) {
         effect.dispose();
      }
   }

   /**
    * Starts the named effect once at (x, y), in screen coordinates with y downwards.
    */
   public static Effect play(String name, float x, float y) {
      Effect effect = create(name, x, y, false);
      synchronized(effects) {
         effects.add(effect);
      }

      return effect;
   }

   /**
    * Stops a running effect before its end. An effect that has already ended is left alone.
    */
   public static void remove(Effect effect) {
      synchronized(effects) {
         if(effects.remove(effect)) {
            release(effect);
         }
      }
   }

   public static void clear() {
      synchronized(effects) {
         for(int i = effects.size() - 1; i >= 0; --i) {
            release((Effect)effects.remove(i));
         }
      }
   }

   public static void paint(com.badlogic.gdx.graphics.g2d.t batch) {
      synchronized(effects) {
         for(int i = 0; i < effects.size(); ) {
            Effect effect = (Effect)effects.get(i);
            effect.draw(batch);
            if(effect.isFinished()) {
               effects.remove(i);
               release(effect);
            } else {
               ++i;
            }
         }
      }
   }
}
