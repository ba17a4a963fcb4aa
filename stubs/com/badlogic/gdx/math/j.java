package com.badlogic.gdx.math;

/** Stand-in for libgdx's Vector2 (obfuscated name j): fields g (x) and h (y). */
public class j
{
	public float g, h;

	public j ()
	{
	}

	public j (float x, float y)
	{
		g = x;
		h = y;
	}

	/** add */
	public j b (float x, float y)
	{
		g += x;
		h += y;
		return this;
	}
}
