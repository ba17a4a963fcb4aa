package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

/** Stand-in for libgdx's Sprite (obfuscated name s): a region drawn at a position, rotated about its origin. */
public class s
{
	private static final float WHITE = new Color(1, 1, 1, 1).a();
	private final ad region;
	private float x, y, originX, originY, rotation;

	/** The size is the region's, the origin its centre. */
	public s (ad region)
	{
		this.region = region;
		originX = region.regionWidth / 2f;
		originY = region.regionHeight / 2f;
	}

	/** setOrigin */
	public void d (float originX, float originY)
	{
		this.originX = originX;
		this.originY = originY;
	}

	/** setPosition */
	public void b (float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/** setRotation, in degrees */
	public void a (float degrees)
	{
		rotation = degrees;
	}

	/** draw */
	public void a (t batch)
	{
		float[] v = t.quadVertices(x, y, originX, originY, region.regionWidth, region.regionHeight, 1, 1, rotation);
		float[] uv = {region.u, region.v2, region.u, region.v, region.u2, region.v, region.u2, region.v2};
		for (int n = 0; n < 4; n++)
		{
			v[n * 5 + 2] = WHITE;
			v[n * 5 + 3] = uv[n * 2];
			v[n * 5 + 4] = uv[n * 2 + 1];
		}
		batch.a(region.texture, v, 20);
	}
}
