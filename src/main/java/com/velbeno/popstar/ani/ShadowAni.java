/*
 * Fades a shadow in and then out between a start point and a target point: initShadow arms it, and
 * each Paint runs logic and draws through ResourceReader.drawShadow while it is active.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.util.ResourceReader;

public class ShadowAni {
	boolean shadowani;
	float ax;
	float ay;
	float _ax;
	float _ay;
	int intime;
	int endtime;
	float _alpha;
	float alpha;
	
	boolean inshadowani;
	boolean endshadowani;
	public void Paint(t batch)
	{
		if(shadowani)
		{
			logic();
			ResourceReader.drawShadow(ax, ay, (_ax - ax), (_ay - ay), alpha);
		}
	}
	
	public void endShadow()
	{
		endshadowani = true;
		inshadowani = false;
	}

	
	public void initShadow(float fx,float fy,float targetX,float targetY, float targetAlpha,int intime,int endtime)
	{
		// alpha is not reset here, so a new fade starts from whatever value the previous run left.
		shadowani = true;
		ax = fx;
		_ax = targetX;
		ay = fy;
		_ay = targetY;
		_alpha = targetAlpha;
		this.intime = intime;
		this.endtime = endtime;
		inshadowani = true;
		endshadowani = false;
	}
	
	public void logic()
	{
		if(inshadowani)
		{
		
			// With _alpha 0.5 and intime 10, alpha peaks after about 10 frames, and that same call
			// starts the 0.1-per-frame fade-out.
			alpha = alpha + _alpha / intime;
			if(alpha >= _alpha)
			{
				alpha = _alpha;
				inshadowani = false;
				endshadowani = true;
			}
		}
		if(endshadowani)
		{
			alpha = alpha - 0.1F;
			if(alpha <= 0)
			{
				alpha = 0;
				inshadowani = false;
				endshadowani = false;
				shadowani = false;
			}
		}
	}
	
	public void reset()
	{
		shadowani = false;
		endshadowani = false;
	}
}
