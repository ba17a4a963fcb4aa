package com.badlogic.gdx.math;

/** Stand-in for libgdx's Intersector (obfuscated name c). */
public final class c
{
	/**
	 * intersectSegments: whether segment p1-p2 crosses segment p3-p4; if so, intersection (when
	 * not null) is set to the crossing point.
	 */
	public static boolean a (j p1, j p2, j p3, j p4, j intersection)
	{
		float dx1 = p2.g - p1.g, dy1 = p2.h - p1.h;
		float dx2 = p4.g - p3.g, dy2 = p4.h - p3.h;
		float denominator = dy2 * dx1 - dx2 * dy1;
		if (denominator == 0) return false;
		float ox = p1.g - p3.g, oy = p1.h - p3.h;
		float t1 = (dx2 * oy - dy2 * ox) / denominator;
		if (t1 < 0 || t1 > 1) return false;
		float t2 = (dx1 * oy - dy1 * ox) / denominator;
		if (t2 < 0 || t2 > 1) return false;
		if (intersection != null)
		{
			intersection.g = p1.g + dx1 * t1;
			intersection.h = p1.h + dy1 * t1;
		}
		return true;
	}
}
