package com.badlogic.gdx.math;

/** Stand-in for libgdx's MathUtils (obfuscated name d). */
public final class d
{
	/** sinDeg */
	public static float a (float degrees)
	{
		return (float)Math.sin(Math.toRadians(degrees));
	}

	/** cosDeg */
	public static float b (float degrees)
	{
		return (float)Math.cos(Math.toRadians(degrees));
	}
}
