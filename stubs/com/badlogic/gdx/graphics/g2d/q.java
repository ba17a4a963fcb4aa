package com.badlogic.gdx.graphics.g2d;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;

/** Stand-in for libgdx's PolygonSprite (obfuscated name q): a polygon region drawn at a position, rotated about its origin. */
public class q
{
	private final p polygon;
	private float x, y, originX, originY, rotation;

	public q (p polygon)
	{
		this.polygon = polygon;
	}

	/** setOrigin */
	public void b (float originX, float originY)
	{
		this.originX = originX;
		this.originY = originY;
	}

	/** setPosition */
	public void a (float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	/** setRotation, in degrees */
	public void a (float degrees)
	{
		rotation = degrees;
	}

	/** draw: the triangles' part of the region. */
	public void a (r batch)
	{
		ad region = polygon.region;
		int left = Math.round(region.u * region.texture.b()), bottom = Math.round(region.v2 * region.texture.c());
		// Region pixels (y up from the bottom) to texture pixels (y down).
		Path triangles = new Path();
		float[] v = polygon.vertices;
		for (int n = 0; n + 5 < v.length; n += 6)
		{
			triangles.moveTo(left + v[n], bottom - v[n + 1]);
			triangles.lineTo(left + v[n + 2], bottom - v[n + 3]);
			triangles.lineTo(left + v[n + 4], bottom - v[n + 5]);
			triangles.close();
		}
		double radians = Math.toRadians(rotation);
		float cos = (float)Math.cos(radians), sin = (float)Math.sin(radians);
		float ox = x + originX - (cos * originX - sin * originY), oy = y + originY - (sin * originX + cos * originY);
		Matrix textureToWorld = new Matrix();
		if (!t.textureToWorld(textureToWorld, left, bottom, ox, oy, left + 1, bottom, ox + cos, oy + sin, left, bottom - 1, ox - sin,
			oy + cos)) return;
		batch.draw(region.texture, textureToWorld,
			new Rect(left, Math.round(region.v * region.texture.c()), Math.round(region.u2 * region.texture.b()), bottom), triangles);
	}
}
