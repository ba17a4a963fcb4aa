package com.badlogic.gdx.math;

/** Stand-in for libgdx's Rectangle (also named math.i, which extends it): x, y from the bottom left, width, height. */
public class Rectangle
{
	public float x, y, width, height;

	public Rectangle ()
	{
	}

	public Rectangle (float x, float y, float width, float height)
	{
		set(x, y, width, height);
	}

	public Rectangle set (float x, float y, float width, float height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		return this;
	}

	@Override
	public String toString ()
	{
		return x + "," + y + "," + width + "," + height;
	}
}
