package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;

public class PropLineAni {
	private SplashSprite line = new SplashSprite(null);
	private SplashSprite fire = new SplashSprite(null);
	private int FIRE_H = 800;
	private int FIRE_DIS_H = 10;
	private float fire_h;
	private float x, y;
	private boolean ani;
	private boolean doani;
	public boolean event;
	TweenCallback _event;
	int eventtime = 0;
	int propIndex;
	public boolean aniover;

	public PropLineAni() {
		line.setTexture(new SpineActor("1"));
		fire.setTexture(new SpineActor("1"));
	}

	/**
	 * For prop 3 the fire moves vertically upward by 10 per frame; for the others it moves
	 * horizontally to the right, starting from the 300 offset set in setDoAni.
	 */
	private void logic() {
		if (propIndex == 3)
			fire_h -= FIRE_DIS_H;
		else
			fire_h += FIRE_DIS_H;

	}

	public void Paint(t batcher) {
		if (ani) {
			HlgeLauncher.setBlend(true);
			line.paint(batcher, x, y);
			
		    // eventtime is reset in initani, so each run counts its frames from zero.
		    eventtime ++;
		    // the event fires after 10 frames, or when the line ends earlier
		    if(eventtime == 10 && _event != null)
		    {
		    	_event.onEvent(0, null);
		    }
			// aniover stays true once set; only initani clears it.
			if (((SpineActor) line.texture).isAnimationDone()) {
				aniover =true;
				// The eventtime < 10 check keeps the callback from firing twice when the line ends
				// after the tenth frame; moving the count to 10 keeps it from firing again.
				if (eventtime < 10 && _event != null) {
					_event.onEvent(0, null);
					eventtime = 10;
				}
			}
			if (doani)
				logic();
			if (propIndex == 3) {
				fire.paint(batcher, x, y + fire_h);
			} else {
				fire.paint(batcher, x + fire_h, y);
			}
			HlgeLauncher.setBlend(false);

		}

	}

	public void dispose() {
		if (line != null) {
			line.dispose();
			line = null;
		}
		if (fire != null) {
			fire.dispose();
			fire = null;
		}
	}

	public void initani(float x, float y, int propIndex,
			TweenCallback eventCallback, boolean isDo5050) {
		_event = eventCallback;
		ani = true;
		doani = false;
	    aniover=false;
	    eventtime = 0;
		((SpineActor) fire.texture).setAnimation(1, true);
		this.x = x;
		this.y = y;
		// Called before propIndex is assigned; it only resets fire_h, so the order has no effect
		// on direction.
		setDoAni();
		this.propIndex = propIndex;
		if (this.propIndex == 5) {
			((SpineActor) line.texture).setAnimation(3, false);
			if( isDo5050)
				((SpineActor) line.texture).setLooping(true);
		} else {
			((SpineActor) line.texture).setAnimation(0, false);
		}
		
	}

	public void setDoAni() {
		doani = true;
		fire_h = 300;
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
