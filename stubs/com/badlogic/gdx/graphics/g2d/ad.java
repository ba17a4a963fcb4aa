package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** Stand-in for libgdx's TextureRegion (obfuscated name ad): a rectangle of a texture; u, v is its top left, u2, v2 its bottom right (0..1). */
public class ad
{
	public Texture texture;
	public float u, v, u2, v2;
	public int regionWidth, regionHeight;

	/** The whole texture. */
	public ad (Texture texture)
	{
		this(texture, 0, 0, texture.b(), texture.c());
	}

	public ad (Texture texture, int x, int y, int width, int height)
	{
		this.texture = texture;
		u = x / (float)texture.b();
		v = y / (float)texture.c();
		u2 = (x + width) / (float)texture.b();
		v2 = (y + height) / (float)texture.c();
		regionWidth = Math.abs(width);
		regionHeight = Math.abs(height);
	}

	/** getTexture */
	public Texture h ()
	{
		return texture;
	}
}
