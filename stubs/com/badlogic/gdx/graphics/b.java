package com.badlogic.gdx.graphics;

/** Stand-in for libgdx's Color under its obfuscated name b (graphics.Color extends it): r, g, b, a from 0 to 1. */
public class b
{
	/** The colour of debug outlines: red. */
	public static final b c = new b(1, 0, 0, 1);

	public float r, g, b, a;

	public b (float r, float g, float b, float a)
	{
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	/** toFloatBits: packed ABGR as libgdx's vertex colours. */
	public float a ()
	{
		int bits = ((int)(255 * a) << 24) | ((int)(255 * b) << 16) | ((int)(255 * g) << 8) | (int)(255 * r);
		return Float.intBitsToFloat(bits & 0xfeffffff);
	}

	/** Sets this colour from packed ABGR bits as a() makes them. */
	public b set (float packed)
	{
		int bits = Float.floatToRawIntBits(packed);
		r = (bits & 0xff) / 255f;
		g = ((bits >>> 8) & 0xff) / 255f;
		b = ((bits >>> 16) & 0xff) / 255f;
		a = Math.min(1f, ((bits >>> 24) & 0xff) / 254f);
		return this;
	}

	public b set (b color)
	{
		r = color.r;
		g = color.g;
		b = color.b;
		a = color.a;
		return this;
	}

	/** The colour as an ARGB int (0xAARRGGBB, as android and the engine's tints take it). */
	public int b ()
	{
		return Math.round(clamp(a) * 255) << 24 | Math.round(clamp(r) * 255) << 16 | Math.round(clamp(g) * 255) << 8
			| Math.round(clamp(b) * 255);
	}

	private static float clamp (float v)
	{
		return v < 0 ? 0 : v > 1 ? 1 : v;
	}

	@Override
	public String toString ()
	{
		return Integer.toHexString(b());
	}
}
