package com.badlogic.gdx.graphics;

/** Stand-in for libgdx's GL interface (obfuscated name g, the type of Gdx.gl): GL calls do nothing. */
public class g
{
	public void glClearColor (float red, float green, float blue, float alpha)
	{
	}

	public void glClear (int mask)
	{
	}

	public int glGetError ()
	{
		return 0;
	}
}
