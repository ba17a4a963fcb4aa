package com.badlogic.gdx.graphics.g2d;

/** Stand-in for libgdx's PolygonRegion (obfuscated name p): a region and triangles (x, y pairs, three points each) in its pixels, y up. */
public class p
{
	final ad region;
	final float[] vertices;

	public p (ad region, float[] vertices)
	{
		this.region = region;
		this.vertices = vertices;
	}
}
