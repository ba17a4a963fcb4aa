/*
 * Draws a RoundProgressTexture as a sprite. load() builds the texture once from an image path,
 * setProgress() forwards the value, paint() centers the texture at the offsets and draws it with
 * parentAlpha 1, and dispose() releases it after the parent's own cleanup. setProgress() and
 * paint() do nothing until load() has run.
 */
package com.game.extra;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ad;
import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SplashSprite;

public final class RoundProgressActor extends SplashSprite {
	private RoundProgressTexture progressTexture;
	public final float getRemainingAngle ()
	{
		return 360f - progressTexture.getCurrentAngle();
	}
	/**
	 * RoundProgressTexture.setProgress() reads the value as a percentage, where 100 on a
	 * 360-degree sweep is full.
	 */
	public final void setProgress(int max)
	{
		if ( progressTexture != null )
		{
			progressTexture.setProgress(max);
		}
	}

	public final void load (String path ,float start, float sweep, boolean clockwise)
	{
		// A second call keeps the first texture and ignores the new path and angles.
		if ( progressTexture == null)
		{
			Texture texture = new Texture(c_2.e.b(path));
			progressTexture = new RoundProgressTexture(new ad(texture), start, sweep, clockwise);
		}
	}

	@Override
	public final void dispose ()
	{
		super.dispose();
		if ( progressTexture != null)
		{
			progressTexture.release();
		}
		progressTexture = null;
	}

	public RoundProgressActor (){ super(null);}
	
	@Override
	public final void paint (t batch, float offsetx, float offsety)
	{
		if ( progressTexture != null )
		{
			// y is flipped against AppConfig.CONF_SCREEN_HEIGHT, so offsety counts from the top.
			// With a height of 800, an offsety of 100 centers at y 700.
			progressTexture.centerAt(offsetx, AppConfig.CONF_SCREEN_HEIGHT - offsety);
			progressTexture.a(c_2.b.e());
			progressTexture.a(batch, 1f);
		}
	}
}
