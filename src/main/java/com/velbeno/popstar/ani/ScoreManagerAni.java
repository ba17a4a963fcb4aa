/*
 * Floating score numbers: addAni creates a Score at a point, and each _paint call moves every live
 * Score one frame, draws it, and removes and disposes any Score that reports it is done. A Score
 * starts with a negative vertical speed and a small sideways drift. Its vertical speed grows by
 * 0.1 per frame, is held at zero once when it crosses zero, and then keeps growing.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.g;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.NamedTexture;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.ResourceReader;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

public class ScoreManagerAni {
	public ArrayList scoreList = new ArrayList();
	
	public ScoreManagerAni()
	{
	}
	
	public void _paint(t batch)
	{
		// Walking backward keeps a removal from shifting entries not yet visited.
		for(int i=scoreList.size()-1;i>=0;i--)
		{
			Score score = (Score)scoreList.get(i);
			if(!score._Paint(batch))
			{
				scoreList.remove(score);
				score.dispose();
			}
		}
	}
	
	public void addAni(int score,float x, float y)
	{
		Score aniscore = new Score(this,score,x,y);
		scoreList.add(aniscore);
	}
	
	public void dispose()
	{
		for(int i=scoreList.size()-1;i>=0;i--)
		{
			Score score = (Score)scoreList.get(i);
			scoreList.remove(i);
			score.dispose();
		}
		// After dispose the list is null, so the manager must not be painted, added to or queried
		// again.
		scoreList = null;
	}
	
	public boolean isover()
	{
		return scoreList.size() <=0;
	}

	public static class Score {
		public float aspeed;
		public int score_num;
		private SplashSprite score;
		private boolean ani;
		private int showtime;
		private float ax;
		private float ay;
		public float speed;
		private float angle;
		private boolean drop;
		private float speedx;
		private float speedy;
		final ScoreManagerAni outer;
		public Score(ScoreManagerAni manager, int s, float x, float y)
		{
			super();
			outer = manager;
			aspeed = 0.04F;
			score_num = s;
			score = new SplashSprite(null);
			
			String str = "{i:level:13:center}"+s;

			score.setTexture(new NamedTexture(ScriptLib.setTextrueNum("level", 16, "center")));
			((NamedTexture) score.texture).setText(s+"");
			ani = true;
			showtime = 0;
			ax = x;
			ay = y;
			speed = 4F;
			// random launch angle between 225 and 315 degrees
			angle = (float)((90 - ResourceReader.random(225, 315)) * 3.141592653589793D / 180.0D);
			drop = false;
			// A draw of 270 gives an angle of -180 degrees, so speedx is 0 and speedy is -6. A
			// draw of 225 gives speedx about -1.41, and 315 gives about +1.41; both give speedy
			// about -4.24. So speedy always starts negative.
			speedx = (float)(2.0D * Math.sin(angle));
			speedy = (float)(6.0D * Math.cos(angle));
		}

		public boolean _Paint(t batch)
		{
			logic();
			score.paint(batch,ax, ay);
			return ani;
		}

		public void dispose()
		{
			score.dispose();
			score = null;
		}

		public void logic()
		{
			if(!drop)
			{
				speedy += 0.1F;
				if(speedy > 0.0F)
				{
					speedy = 0.0F;
					drop = true;
				}
			} else
			{
				speedy += 0.1F;
			}
			ax += speedx;
			ay += speedy;
			score.setPosition(ax, ay);
			// ani turns false on the 122nd call, once showtime has passed 120, and _paint removes
			// the Score that same frame.
			if(showtime > 120)
			{
				ani = false;
			} else
			{
				showtime++;
				if(showtime == 60)
				{
					g.a(score, 3, 0.8F).a(i.a).c(0.0F).a(FeatureFlags.tweenManager);
				}
			}
		}

	}
}
