/*
 * After starani, each Paint call runs logic, which launches a fireworks effect in a random colour
 * at a random x and in the top third of the screen. It then skips DELAY_TIME Paint calls before
 * the next burst. count limits the number of bursts, and -1 means no limit. dispose only stops
 * further bursts.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.effect.EffectManager;
import com.velbeno.popstar.script.ScriptLib;

public class FireWorksAni {

	private int DELAY_TIME;
	private boolean ani;

	private int delaytime;
	private int particleId=-1;
	private int count=-1;
	String[] particlename={"red","green","purple","yellow","blue",};

	private void addFireWork() {
		
		int index=ScriptLib.random(0, 4);
		
		int x=ScriptLib.random(0, AppConfig.CONF_SCREEN_WIDTH);
		int y=ScriptLib.random(0, AppConfig.CONF_SCREEN_HEIGHT/3);
		
		EffectManager.play(particlename[index], x,y);
		
		SplashSprite tweenTarget = new SplashSprite(null);
		TweenHelper.tweenValue(tweenTarget, 1f, 0.01f).a(new TweenCallback() {
			public void onEvent(int Type, BaseTween<?> source) {
			}
		});
		
		
	}

	/**
	 * A count of -1 is never decremented, so it never reaches 0. Example: starani(10, _, 3) fires
	 * on the first call and again after each 10 skipped calls, three bursts in all, then stops at
	 * 0.
	 */
	private void logic() {
		if(count==0)
		{
			return;
		}

		if (delaytime > 0) {
			delaytime--;
			return;
		}
		if(count!=-1)
		{
			count--;
		}
		delaytime = DELAY_TIME;
		addFireWork();
	}

	public void Paint(t sb) {
		if (!ani) {
			return;
		}
		logic();
	}

	public void dispose() {
		ani = false;
	}

	/**
	 * delaytime is not reset here, so a restart can first wait out a delay left from an earlier
	 * run.
	 */
	public void starani(int delay, int FIGHT_STAR_SPANCER, int count) {
		ani = true;
		DELAY_TIME = delay;
		this.particleId = FIGHT_STAR_SPANCER;
		this.count = count;
		
	}

}
