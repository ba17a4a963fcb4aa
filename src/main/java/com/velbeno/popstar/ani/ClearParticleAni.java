/*
 * Tracks particle sprites taken from ParticlePool by index and draws each one every frame at its
 * own position. A listener registered under id 16 removes a particle and returns it to the pool
 * under the index it came from. dispose frees the rest, reading each index back from its
 * ParticleAnimation texture.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.effect.ParticlePool;

import java.util.ArrayList;

public class ClearParticleAni {
	public ArrayList particleManager;

	
	public ClearParticleAni() {
		particleManager  = new ArrayList();
	}
	
	
	public void _Paint(t batch){
		
		// Iterating backwards keeps the loop valid if a listener removes a particle during
		// painting.
		for (int a = particleManager.size() - 1; a >= 0; a--) {
			SplashSprite particle = (SplashSprite) particleManager.get(a);
			if(particle!=null)
				particle.paint(batch, particle.x, particle.y);
		}
		
	}
	
	public void addParticle(int index,float x,float y){

		final SplashSprite p = ParticlePool.obtain(index);

		p.setPosition(x,y);
		particleManager.add(p);
		
		if(p != null)
		p.addParticleEventListener(16 , new ParticleEventListener() {
			@Override
			public void onEvent(int id) {
				particleManager.remove(p);
				ParticlePool.free(p,index);
			}
		});
		
		
		
	}
	
	public void dispose(){
		for(int a= particleManager.size() -1;a>=0;a--){
			SplashSprite p = (SplashSprite) particleManager.get(a);
			if(p != null)
				ParticlePool.free(p,((ParticleAnimation)p.texture).getIndex());
			// Removal happens whether or not the entry was null, so the list ends empty.
			particleManager.remove(p);
		}
	}
}
