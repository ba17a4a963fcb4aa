package com.badlogic.gdx.scenes.scene2d;

/** Stand-in for libgdx's scene2d Stage (obfuscated name f): a size and a root group the size of the stage. */
public class f
{
	private final float width, height;
	private final e root = new e();

	public f (float width, float height)
	{
		this.width = width;
		this.height = height;
		root.stage = this;
		root.width = width;
		root.height = height;
	}

	/** getWidth */
	public float a ()
	{
		return width;
	}

	/** getHeight */
	public float b ()
	{
		return height;
	}

	/** getRoot */
	public e c ()
	{
		return root;
	}
}
