/*
 * Keeps a shared static list of sprites: Paint draws each one every frame and removes and disposes
 * any whose SpineActor animation is done, so every added sprite must carry a SpineActor texture.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;

import java.util.ArrayList;

public class SpineManagerAni {
	public static ArrayList spinemanagerani = new ArrayList();
	public SpineManagerAni()
	{

	}
	
	public static void Paint(t batch)
	{
		synchronized (spinemanagerani) {
			for(int i=spinemanagerani.size()-1;i>=0;i--)
			{
				SplashSprite spine = (SplashSprite)spinemanagerani.get(i);
				spine.paint(batch);
				if(((SpineActor)spine.texture).isAnimationDone())
				{
					spinemanagerani.remove(i);
					spine.dispose();
				}
			}

		}
	}
	
	public static void addSpine(SplashSprite spine)
	{
		spinemanagerani.add(spine);
	}
}
