package com.badlogic.gdx.graphics.g2d;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

/** Stand-in for libgdx's PolygonSpriteBatch (obfuscated name r): draws polygon sprites onto the frame as the sprite batch t does. */
public class r
{
	private final Color color = new Color(1, 1, 1, 1);
	private final Matrix4 projection = new Matrix4();
	private final Matrix4 transform = new Matrix4();

	/** begin */
	public void a ()
	{
	}

	/** end */
	public void b ()
	{
	}

	/** getColor */
	public Color c ()
	{
		return color;
	}

	/** setProjectionMatrix */
	public void a (Object projection)
	{
		this.projection.set((Matrix4)projection);
	}

	void draw (Texture texture, Matrix textureToWorld, Rect src, Path clip)
	{
		t.draw(texture, textureToWorld, projection, transform, src, clip, color, false);
	}
}
