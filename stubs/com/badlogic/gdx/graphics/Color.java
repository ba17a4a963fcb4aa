package com.badlogic.gdx.graphics;

/** Stand-in for libgdx's Color (the same colour as its obfuscated name graphics.b, which it extends). */
public class Color extends b
{
	public Color (float r, float g, float b, float a)
	{
		super(r, g, b, a);
	}
}
