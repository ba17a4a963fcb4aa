package com.badlogic.gdx.math;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for libgdx's EarClippingTriangulator (obfuscated name a_2). */
public final class a_2
{
	/**
	 * computeTriangles: splits a simple polygon (a list of j) into triangles, answered as a list
	 * whose every three points form one triangle.
	 */
	public List a (List polygon)
	{
		ArrayList<j> points = new ArrayList<j>();
		for (Object o : polygon)
			points.add((j)o);
		float area = 0;
		for (int n = 0, size = points.size(); n < size; n++)
		{
			j p = points.get(n), q = points.get((n + 1) % size);
			area += p.g * q.h - q.g * p.h;
		}
		// Ears are found on a counter-clockwise outline.
		if (area < 0) java.util.Collections.reverse(points);
		ArrayList<j> triangles = new ArrayList<j>();
		while (points.size() > 3)
		{
			int size = points.size(), ear = 0;
			for (int n = 0; n < size; n++)
			{
				if (isEar(points, n))
				{
					ear = n;
					break;
				}
			}
			triangles.add(points.get((ear + size - 1) % size));
			triangles.add(points.get(ear));
			triangles.add(points.get((ear + 1) % size));
			points.remove(ear);
		}
		if (points.size() == 3) triangles.addAll(points);
		return triangles;
	}

	private static boolean isEar (List<j> points, int n)
	{
		int size = points.size();
		j a = points.get((n + size - 1) % size), b = points.get(n), c = points.get((n + 1) % size);
		if (cross(a, b, c) <= 0) return false;
		for (j p : points)
		{
			if (p == a || p == b || p == c) continue;
			if (cross(a, b, p) >= 0 && cross(b, c, p) >= 0 && cross(c, a, p) >= 0) return false;
		}
		return true;
	}

	private static float cross (j a, j b, j c)
	{
		return (b.g - a.g) * (c.h - a.h) - (b.h - a.h) * (c.g - a.g);
	}
}
