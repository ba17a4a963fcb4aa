package com.garrilio.lib.effect;

import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sprites that each play one effect of the "particle" animation, where the effect id is the
 * action. Freed sprites are kept per id and restarted by the next obtain.
 */
public final class ParticlePool {
   private static final HashMap pools = new HashMap();

   public static SplashSprite obtain(int effectId) {
      SplashSprite sprite = null;
      synchronized(pools) {
         ArrayList pool = (ArrayList)pools.get(Integer.valueOf(effectId));
         if(pool != null && !pool.isEmpty()) {
            sprite = (SplashSprite)pool.remove(pool.size() - 1);
         }
      }

      if(sprite == null) {
         sprite = new SplashSprite(null);
         sprite.setTexture(new ParticleAnimation("particle", effectId));
      }

      ParticleAnimation animation = (ParticleAnimation)sprite.texture;
      animation.setIndex(effectId);
      animation.setMode((byte)2, new short[]{(short)1});
      return sprite;
   }

   public static void free(SplashSprite sprite, int effectId) {
      synchronized(pools) {
         ArrayList pool = (ArrayList)pools.get(Integer.valueOf(effectId));
         if(pool == null) {
            pool = new ArrayList();
            pools.put(Integer.valueOf(effectId), pool);
         }

         pool.add(sprite);
      }
   }
}
