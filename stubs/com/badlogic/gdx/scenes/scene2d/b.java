package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.t;

/** Stand-in for libgdx's scene2d Actor (obfuscated name b): position, size, origin and rotation, in a group of a stage. */
public class b
{
	e parent;
	f stage;
	float x, y, width, height, originX, originY, rotation;

	/** draw: an actor alone draws nothing. */
	public void a (t batch, float parentAlpha)
	{
	}

	/** act: runs for the time passed; an actor alone has nothing to do. */
	public void a (float delta)
	{
	}

	/** remove: leaves its group; answers whether it was in one. */
	public boolean a ()
	{
		boolean had = parent != null;
		parent = null;
		stage = null;
		return had;
	}

	/** getStage */
	public f b ()
	{
		return stage;
	}

	/** getParent */
	public e c ()
	{
		return parent;
	}

	/** getX */
	public float f ()
	{
		return x;
	}

	/** getY */
	public float g ()
	{
		return y;
	}

	/** getWidth */
	public float h ()
	{
		return width;
	}

	/** getHeight */
	public float i ()
	{
		return height;
	}

	/** getOriginX */
	public float j ()
	{
		return originX;
	}

	/** getOriginY */
	public float k ()
	{
		return originY;
	}

	/** getRotation */
	public float n ()
	{
		return rotation;
	}

	/** setX */
	public void b (float x)
	{
		this.x = x;
	}

	/** setY */
	public void c (float y)
	{
		this.y = y;
	}

	/** setWidth */
	public void d (float width)
	{
		this.width = width;
	}

	/** setHeight */
	public void e (float height)
	{
		this.height = height;
	}
}
