package com.badlogic.gdx.math;

/**
 * Stand-in for libgdx's Rectangle under its obfuscated name math.i, whose callers read the fields
 * c, d, e, f (x, y, width, height); set() keeps them in step with Rectangle's.
 */
public class i extends Rectangle
{
	public float c, d, e, f;

	public i (float x, float y, float width, float height)
	{
		set(x, y, width, height);
	}

	@Override
	public Rectangle set (float x, float y, float width, float height)
	{
		c = x;
		d = y;
		e = width;
		f = height;
		return super.set(x, y, width, height);
	}
}
