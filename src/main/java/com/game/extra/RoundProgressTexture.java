/*
 * Draws a texture region as a polygon fanned out from the center of the box (0,0)–(h(), i()) and
 * clipped to its edges. The constructor turns the start and end angles into a sweep, finds the
 * edge the start ray leaves through, and calls setProgress(0). setProgress() converts a percentage
 * into currentAngle, finds the edge the end ray crosses, and lists the outline from that edge
 * pair, the direction and inverted. a() then draws the whole region, the outline, or nothing, from
 * the state setProgress() left behind.
 */
package com.game.extra;

import com.badlogic.gdx.graphics.g2d.ad;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.graphics.g2d.s;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.a_2;
import com.badlogic.gdx.math.c;
import com.badlogic.gdx.math.j;
import com.badlogic.gdx.scenes.scene2d.a.a;
import com.garrilio.lib.HlgeLauncher;

import java.util.ArrayList;
import java.util.List;

public final class RoundProgressTexture extends a
{
	// -----------------------------------------------------------------------
	// Types
	// -----------------------------------------------------------------------
	public enum IntersectAt
	{
		NONE,
		TOP,
		BOTTOM,
		LEFT,
		RIGHT;
	}

	// in degree
	private float sweep;
	/**
	 * startAngle is kept in 0..360. sweep is the arc length from it in degrees, and clockwise
	 * decides whether setProgress() subtracts it or adds it.
	 */
	private float startAngle;
	/**
	 * Starts at startAngle. setProgress() moves it by sweep * p / 100 and never wraps it back into
	 * 0..360.
	 */
	float currentAngle;

	/**
	 * The box edges crossed by the start ray and by the latest end ray. NONE means no edge was
	 * hit.
	 */
	private IntersectAt startIntersect;
	private IntersectAt endIntersect;

	/**
	 * Corners are read from h() and i() only once, in the constructor, and are not recomputed
	 * later.
	 */
	private j topLeft;
	private j bottomLeft;
	private j bottomRight;
	private j topRight;

	/**
	 * startPoint and intersection are where the start and end rays meet the box edge. Each is null
	 * when its ray hits no edge.
	 */
	private j center;
	private j startPoint;
	private j intersection;

	/**
	 * The outline in drawing order, or null when no polygon is drawn. It holds references to the
	 * corner and point objects themselves.
	 */
	private List points;

	/**
	 * inverted starts false. In each branch of setProgress() it selects the other corner list.
	 */
	private boolean inverted;
	private boolean clockwise;
	/**
	 * full is set only by exactly 100 on a 360 sweep, and cleared only in setProgress()'s general
	 * branch. A later setProgress(0) therefore leaves it set.
	 */
	private boolean full;

	/**
	 * The last percentage passed to setProgress(). a() reads it to draw the whole region at 0.
	 */
	private float progress;

	/**
	 * The same region is handed to super. release() calls dispose() on whatever region.h()
	 * returns.
	 */
	private ad region;

	/**
	 * sweepAngle is used as the angle where the arc ends, not as its length.
	 */
	public RoundProgressTexture (ad previousRegion, float startAngle, float sweepAngle, boolean clockwise)
	{
		super(previousRegion);
		region = previousRegion;
		this.clockwise = clockwise;
		inverted = false;

		// center of our shape (object)
		center = new j(h() / 2f, i() / 2f);

		topLeft = new j(0, i());
		bottomLeft = new j(0, 0);
		bottomRight = new j(h(), 0);
		topRight = new j(h(), i());


		// One step of ±360 only: inputs from -360 to 720 land in 0..360. For example, -90 becomes
		// 270 and 450 becomes 90.
		if ( startAngle < 0f)
		{
			startAngle += 360;
		}
		else  if ( startAngle > 360)
		{
			startAngle -= 360;
		}

		if ( sweepAngle < 0f)
		{
			sweepAngle += 360;
		}
		else  if ( sweepAngle > 360)
		{
			sweepAngle -= 360;
		}


		this.startAngle = startAngle;

		// Counter-clockwise, a start of 90 and an end of 0 give 360 - 90 + 0 = 270.
		if ( !clockwise)
		{
			if ( sweepAngle > startAngle)
			{
				this.sweep = sweepAngle - startAngle;
			}
			else
			{
				this.sweep = 360 - startAngle + sweepAngle;
			}
		}
		else
		{
			// Clockwise with the end above the start wraps through 0: a start of 0 and an end of
			// 270 give 360 - 270 + 0 = 90. A start of 90 and an end of 0 give 90.
			if ( sweepAngle > startAngle)
			{
				this.sweep = 360 - sweepAngle + startAngle;
			}
			else
			{
				this.sweep = startAngle - sweepAngle;
			}
		}
		currentAngle = startAngle;

		// The ray from center has length max(h(), i()), which is at least the distance to any
		// corner, so it always reaches the box edge. On a 100 by 100 box at 90 degrees, endPoint
		// is about (50, 150).
		float radian = toRadians(startAngle);
		float radius = h() > i() ? h() : i();
		float y = (float) (Math.sin(radian) * radius);
		float x = (float) (radius * Math.cos(radian));
		j endPoint = new j(x + center.g,
						 									y + center.h);

		j intersect = new j();
		// Edges are tried TOP, BOTTOM, LEFT, RIGHT, and the first c.a call that returns true
		// decides the edge; intersect is then kept as startPoint. The 90-degree example gives TOP
		// at (50, 100).
		if (c.a(topLeft, topRight, center, endPoint, intersect))
		{
			startIntersect = IntersectAt.TOP;
		}
		else if (c.a(bottomLeft, bottomRight, center, endPoint, intersect))
		{
			startIntersect = IntersectAt.BOTTOM;
		}
		else if (c.a(topLeft, bottomLeft, center, endPoint, intersect))
		{
			startIntersect = IntersectAt.LEFT;
		}
		else if (c.a(topRight, bottomRight, center, endPoint, intersect))
		{
			startIntersect = IntersectAt.RIGHT;
		}
		else
		{
			startIntersect = IntersectAt.NONE;
			intersect = null;
		}
		startPoint = intersect;

		// This leaves points null and progress at 0, so the first draw shows the whole region.
		setProgress(0);
	}

	private static float toRadians (float degree)
	{
		return (float) ((degree * Math.PI) / 180);
	}

	/**
	 * Subtracts half of h() and i() so the given point becomes the middle. With h() at 100,
	 * centerAt(200, y) passes 150 to b().
	 */
	public final void centerAt (float x, float y)
	{
		b(x - h() / 2f);
		c(y - i() / 2f);
	}

	@Override
	public final void a (t batch, float parentAlpha)
	{

		// The whole region is drawn when full is set, or when not inverted at progress 0. The
		// outline below is drawn whenever points is non-null.
		if ( full == true || (inverted == false && progress == 0f) )
		{
			// A new s sprite is built from region on every draw, copying this object's j()/k(),
			// f()/g() and n() values.
			s doNotUse = new s(region);
			doNotUse.d(j(), k());
			doNotUse.b(f(), g());
			doNotUse.a(n());
			doNotUse.a(batch);
		}
		if (points != null)
		{
			// Order matters here: the passed batch gets b() first and a() last, and
			// HlgeLauncher.batch's a() and b() wrap only the polygon draw.
			batch.b();
			float px = f();
			float py = g();
			// The outline goes through new a_2().a() first, and that result, not points itself,
			// supplies the vertices.
			List pList=new a_2().a(points);
			// Vertices are flattened as g,h pairs: the k-th point fills slots 2k and 2k+1, so 7
			// points fill 14 floats.
			float[] vertices = new float[pList.size()*2];
			for (int k = 0; k < pList.size(); k++)
			{
					vertices[k*2] = ((j)pList.get(k)).g;
					vertices[k*2+1] = ((j)pList.get(k)).h;
			}
			p poly = new p(region, vertices);
			q splitSprite = new q(poly);
			// The polygon sprite takes the same j()/k() and n() values as the whole-region sprite
			// and is placed at f(), g().
			splitSprite.b(j(), k());
			splitSprite.a(px, py);
			splitSprite.a(n());
			HlgeLauncher.batch.a();
			splitSprite.a(HlgeLauncher.batch);
			HlgeLauncher.batch.b();
			batch.a();
		}
	}

	/**
	 * p is a percentage. A value of 0, or exactly 100 on a 360 sweep, drops the outline; any other
	 * value rebuilds it from scratch.
	 */
	public final void setProgress (float p)
	{
		progress = p;

		if ( p == 0f)
		{
			if (points != null) {points.clear();}
			points = null;
		}
		else if ( p==100f && sweep == 360f)
		{
				// This branch is reached only for exactly 100 on a 360 sweep. A value of 100 on a
				// shorter sweep takes the general branch and still builds an outline.
				if ( points != null) {points.clear();}
				points = null;
				full = true;
		}
		else
		{
			// Clearing full here is what stops a() from drawing the whole region after a full
			// state.
			full = false;
			// For a start of 90, a sweep of 270, counter-clockwise and p 50, the angle is 90 + 135
			// = 225. Clockwise with a sweep of 90 and p 50, it is 45. Values outside 0..360 are
			// kept as they are, since sin and cos accept any angle.
			if ( !clockwise)
			{
				currentAngle = startAngle + (sweep * p /100f);
			}
			else
			{
				currentAngle = startAngle - (sweep * p /100f);
			}

			// This repeats the constructor's ray and edge test for currentAngle, recording the
			// edge in endIntersect.
			float rad = toRadians(currentAngle);
			float radius = h() > i() ? h() : i();
			float y = (float) (Math.sin(rad) * radius);
			float x = (float) (Math.cos(rad) * radius);
			j endPoint = new j(x + center.g,
							 									y + center.h);
			j intersect = new j();
			if (c.a(topLeft, topRight, center, endPoint, intersect))
			{
				endIntersect = IntersectAt.TOP;
			}
			else if (c.a(bottomLeft, bottomRight, center, endPoint, intersect))
			{
				endIntersect = IntersectAt.BOTTOM;
			}
			else if (c.a(topLeft, bottomLeft, center, endPoint, intersect))
			{
				endIntersect = IntersectAt.LEFT;
			}
			else if (c.a(topRight, bottomRight, center, endPoint, intersect))
			{
				endIntersect = IntersectAt.RIGHT;
			}
			else
			{
				endIntersect = IntersectAt.NONE;
				intersect = null;
			}
			// Null if the end ray meets no edge.
			intersection = intersect;
			// Added to the list on every path that keeps the polygon.

			i();

			if ( points != null)
			{
				points.clear();
				points = null;
			}
			points = new ArrayList();

			// Each outline starts at center and startPoint, adds corners chosen by edge pair,
			// clockwise and inverted, and ends at intersection. The fan then closes back to
			// center.
			points.add(center);
			points.add(startPoint);
			if ( startIntersect == IntersectAt.TOP )
			{
				// With both points on the top edge, their g order decides between going round all
				// four corners and closing along the edge. On a 100 by 100 box, clockwise from 90
				// to 80 puts intersection near (58.8, 100), past startPoint's 50. The outline then
				// covers everything except the thin 80–90 wedge.
				if ( endIntersect == IntersectAt.TOP )
				{
					if ( inverted)
					{
						if ( clockwise )
						{
							if ( intersection.g < startPoint.g)
							{
								points.add(this.topRight);
								points.add(this.bottomRight);
								points.add(this.bottomLeft);
								points.add(this.topLeft);
							}
						}
						else
						{
							if ( intersection.g >= startPoint.g)
							{
								points.add(this.topLeft);
								points.add(this.bottomLeft);
								points.add(this.bottomRight);
								points.add(this.topRight);
							}
						}
					}
					else
					{
						if ( clockwise )
						{
							// Near the end of a full clockwise sweep, for example at currentAngle
							// -266.4 (same ray as 93.6), intersection falls left of 50. Only
							// center, startPoint and intersection remain.
							if ( intersection.g >= startPoint.g)
							{
								points.add(this.topLeft);
								points.add(this.bottomLeft);
								points.add(this.bottomRight);
								points.add(this.topRight);
							}
						}
						else
						{
							if ( intersection.g < startPoint.g)
							{
								points.add(this.topLeft);
								points.add(this.bottomLeft);
								points.add(this.bottomRight);
								points.add(this.topRight);
							}
						}
					}
					points.add(intersection);
				}
				else if ( endIntersect == IntersectAt.BOTTOM)
				{
					// Clockwise from 90 to -90, not inverted, gives center, (50,100), topRight,
					// bottomRight, (50,0): the right half of a 100 by 100 box.
					if ( clockwise || !inverted)
					{
						points.add(this.topRight);
						points.add(this.bottomRight);
					}
					else
					{
						points.add(this.topLeft);
						points.add(this.bottomLeft);
					}
					points.add(intersection);

				}
				else if ( endIntersect == IntersectAt.LEFT)
				{
					// Counter-clockwise from 90 to 180, not inverted, gives center, (50,100),
					// topRight, bottomRight, bottomLeft, (0,50). That is everything except the
					// top-left quarter.
					if ( inverted )
					{
						if (clockwise)
						{
							points.add(this.topRight);
							points.add(this.bottomRight);
							points.add(this.bottomLeft);
						}
						else
						{
							points.add(this.topLeft);
						}
					}
					else // not inverted
					{
						if ( clockwise )
						{
							points.add(this.topLeft);
						}
						else
						{
							points.add(this.topRight);
							points.add(this.bottomRight);
							points.add(this.bottomLeft);
						}
					}
					points.add(intersection);
				}
				else if ( endIntersect == IntersectAt.RIGHT)
				{
					// Clockwise from 90 to 0, not inverted, gives center, (50,100), topLeft,
					// bottomLeft, bottomRight, (100,50). That is three quarters of the box.
					if ( inverted )
					{
						if (clockwise)
						{
							points.add(this.topRight);
						}
						else
						{
							points.add(this.topLeft);
							points.add(this.bottomLeft);
							points.add(this.bottomRight);
						}
					}
					else
					{
						if ( clockwise)
						{
							points.add(this.topLeft);
							points.add(this.bottomLeft);
							points.add(this.bottomRight);
						}
						else
						{
							points.add(this.topRight);
						}

					}
					points.add(intersection);
				}
				else
				{
					// The end ray met no edge. a() then draws nothing, since full was cleared
					// above and progress is non-zero.
					if (points != null) {points.clear();}
					points = null;
				}
			}
			else if ( startIntersect == IntersectAt.BOTTOM)
			{
				if ( endIntersect == IntersectAt.TOP )
				{
					// Counter-clockwise from 270 to 450, not inverted, gives center, (50,0),
					// bottomLeft, topLeft, (50,100): the left half.
					if ( inverted)
					{
						if ( clockwise )
						{
							points.add(this.bottomLeft);
							points.add(this.topLeft);
						}
						else
						{
							points.add(this.bottomRight);
							points.add(this.topRight);
						}
					}
					else
					{
						if ( clockwise)
						{
							points.add(this.bottomRight);
							points.add(this.topRight);
						}
						else
						{
							points.add(this.bottomLeft);
							points.add(this.topLeft);
						}
					}
					points.add(intersection);
				}
				else if ( endIntersect == IntersectAt.BOTTOM)
				{
					// Both points are on the bottom edge and are compared on g, as for the top
					// edge. Only one order of the two points adds all four corners.
					if ( inverted )
					{
						if (clockwise)
						{
							if ( this.startPoint.g <= intersection.g)
							{
								points.add(this.bottomLeft);
								points.add(this.topLeft);
								points.add(this.topRight);
								points.add(this.bottomRight);
							}
						}
						else
						{
							if ( startPoint.g > intersection.g)
							{
								points.add(this.bottomRight);
								points.add(this.topRight);
								points.add(this.topLeft);
								points.add(this.bottomLeft);
							}
						}
					}
					else // not inverted
					{
						if ( clockwise )
						{
							if ( startPoint.g > intersection.g)
							{
								points.add(this.bottomLeft);
								points.add(this.topLeft);
								points.add(this.topRight);
								points.add(this.bottomRight);
							}
						}
						else
						{
							if ( this.startPoint.g <= intersection.g)
							{
								points.add(this.bottomLeft);
								points.add(this.topLeft);
								points.add(this.topRight);
								points.add(this.bottomRight);
							}
						}
					}
					points.add(intersection);
				}
				else if ( endIntersect == IntersectAt.LEFT)
				{
					// Clockwise from 270 to 180, not inverted, gives center, (50,0), bottomRight,
					// topRight, topLeft, (0,50).
					if ( inverted )
					{
						if (clockwise)
						{
							points.add(this.bottomLeft);
						}
						else
						{
							points.add(this.bottomRight);
							points.add(this.topRight);
							points.add(this.topLeft);
						}
					}
					else // not inverted
					{
						if ( clockwise )
						{
							points.add(this.bottomRight);
							points.add(this.topRight);
							points.add(this.topLeft);
						}
						else
						{
							points.add(this.bottomLeft);
						}
					}
					points.add(intersection);
				}
				else if ( endIntersect == IntersectAt.RIGHT)
				{
					// Clockwise from 270 to 0, not inverted, adds only bottomRight, which leaves
					// the bottom-right quarter.
					if ( inverted )
					{
						if (clockwise)
						{
							points.add(this.bottomLeft);
							points.add(this.topLeft);
							points.add(this.topRight);
						}
						else
						{
							points.add(this.bottomRight);
						}
					}
					else // not inverted
					{
						if ( clockwise)
						{
							points.add(this.bottomRight);
						}
						else
						{
							points.add(this.bottomLeft);
							points.add(this.topLeft);
							points.add(this.topRight);
						}
					}
					points.add(intersection);
				}
				else
				{
					if (points != null) {points.clear();}
					points = null;
				}
			}
			else if ( startIntersect == IntersectAt.LEFT)
			{
				if ( endIntersect == IntersectAt.TOP )
				{
					// Clockwise from 180 to 90, not inverted, gives center, (0,50), bottomLeft,
					// bottomRight, topRight, (50,100).
					if ( inverted )
					{
						if (clockwise)
						{
							points.add(this.topLeft);
						}
						else
						{
							points.add(this.bottomLeft);
							points.add(this.bottomRight);
							points.add(this.topRight);
						}
					}
					else
					{
						if ( clockwise)
						{
							points.add(this.bottomLeft);
							points.add(this.bottomRight);
							points.add(this.topRight);
						}
						else
						{
							points.add(this.topLeft);
						}
					}
					points.add(intersection);
				}
				else if ( endIntersect == IntersectAt.BOTTOM)
				{
					if ( inverted )
					{
						if (clockwise)
						{
							points.add(this.topLeft);
							points.add(this.topRight);
							points.add(this.bottomRight);
						}
						else
						{
							points.add(this.bottomLeft);
						}
					}
					else
					{
						if ( clockwise )
						{
							points.add(this.bottomLeft);
						}
						else
						{
							points.add(this.topLeft);
							points.add(this.topRight);
							points.add(this.bottomRight);
						}
					}
					points.add(intersection);
				}
				else if ( endIntersect == IntersectAt.LEFT)
				{
					// The points are compared on h here, because both lie on the vertical left
					// edge.
					if ( inverted )
					{
						if (clockwise)
						{
							if ( startPoint.h > intersection.h)
							{
								points.add(this.topLeft);
								points.add(this.topRight);
								points.add(this.bottomRight);
								points.add(this.bottomLeft);
							}
						}
						else
						{
							if ( startPoint.h <= intersection.h)
							{
								points.add(this.bottomLeft);
								points.add(this.bottomRight);
								points.add(this.topRight);
								points.add(this.topLeft);
							}
						}
					}
					else
					{
						if ( clockwise)
						{
							if ( startPoint.h <= intersection.h)
							{
								points.add(this.topLeft);
								points.add(this.topRight);
								points.add(this.bottomRight);
								points.add(this.bottomLeft);
							}
						}
						else
						{
							if ( startPoint.h > intersection.h)
							{
								points.add(this.bottomLeft);
								points.add(this.bottomRight);
								points.add(this.topRight);
								points.add(this.topLeft);
							}
						}
					}
					points.add(intersection);
				}
				else if ( endIntersect == IntersectAt.RIGHT)
				{
					// Left to right needs exactly two corners, along the top or the bottom.
					// Clockwise from 180 to 0, not inverted, takes bottomLeft and bottomRight, the
					// lower half.
					if ( inverted )
					{
						if (clockwise)
						{
							points.add(this.topLeft);
							points.add(this.topRight);
						}
						else
						{
							points.add(this.bottomLeft);
							points.add(this.bottomRight);
						}
					}
					else
					{
						if ( clockwise)
						{
							points.add(this.bottomLeft);
							points.add(this.bottomRight);
						}
						else
						{
							points.add(this.topLeft);
							points.add(this.topRight);
						}
					}
					points.add(intersection);
				}
				else
				{
					if (points != null) {points.clear();}
					points = null;
				}
			}
			else if ( startIntersect == IntersectAt.RIGHT)
			{
				// The start ray is on the right edge; a startAngle of 0 on a 100 by 100 box gives
				// startPoint (100, 50).
				if ( endIntersect == IntersectAt.TOP )
				{
					if ( inverted )
					{
						// Clockwise takes the swept corners; counter-clockwise takes topRight
						// alone.
						if ( clockwise || !inverted )
						{
							points.add(this.bottomRight);
							points.add(this.bottomLeft);
							points.add(this.topLeft);
						}
						else
						{
							points.add(this.topRight);
						}
					}
					else
					{
						// Counter-clockwise takes the remaining corners; clockwise takes topRight
						// alone.
						if ( !clockwise )
						{
							points.add(this.bottomRight);
							points.add(this.bottomLeft);
							points.add(this.topLeft);
						}
						else
						{
							points.add(this.topRight);
						}
					}
					points.add(intersection);
				}
				else if ( endIntersect == IntersectAt.BOTTOM)
				{
					// Counter-clockwise from 0 to 270, not inverted, adds only bottomRight:
					// center, (100,50), bottomRight, (50,0).
					if ( inverted)
					{
						if ( clockwise)
						{
							points.add(this.bottomRight);
						}
						else
						{
							points.add(this.topRight);
							points.add(this.topLeft);
							points.add(this.bottomLeft);
						}
					}
					else
					{
						if ( clockwise)
						{
							points.add(this.topRight);
							points.add(this.topLeft);
							points.add(this.bottomLeft);
						}
						else
						{
							points.add(this.bottomRight);
						}
					}
					points.add(intersection);
				}
				else if ( endIntersect == IntersectAt.LEFT)
				{
					// Clockwise from 0 to -180, not inverted, takes topRight and topLeft, the
					// upper half.
					if ( inverted )
					{
						if ( clockwise)
						{
							points.add(this.bottomRight);
							points.add(this.bottomLeft);
						}
						else
						{
							points.add(this.topRight);
							points.add(this.topLeft);
						}
					}
					else
					{
						if ( clockwise)
						{
							points.add(this.topRight);
							points.add(this.topLeft);
						}
						else
						{
							points.add(this.bottomRight);
							points.add(this.bottomLeft);
						}
					}
					points.add(intersection);
				}
				else if ( endIntersect == IntersectAt.RIGHT)
				{
					if ( inverted )
					{
						// Clockwise uses the first ordering; counter-clockwise uses the second.
						if (clockwise || !inverted)
						{
							if ( startPoint.h <= intersection.h)
							{
								points.add(this.bottomRight);
								points.add(this.bottomLeft);
								points.add(this.topLeft);
								points.add(this.topRight);
							}
						}
						else
						{
							if ( startPoint.h > intersection.h)
							{
								points.add(this.topRight);
								points.add(this.topLeft);
								points.add(this.bottomLeft);
								points.add(this.bottomRight);
							}
						}
					}
					else
					{
						// Counter-clockwise uses the first ordering; clockwise uses the second.
						if ( !clockwise )
						{
							// Counter-clockwise from 0 to 10 puts intersection near h 58.8, above
							// startPoint's 50, so all four corners are added.
							if ( startPoint.h <= intersection.h)
							{
								points.add(this.topRight);
								points.add(this.topLeft);
								points.add(this.bottomLeft);
								points.add(this.bottomRight);
							}
						}
						else
						{
							if ( startPoint.h > intersection.h)
							{
								points.add(this.bottomRight);
								points.add(this.bottomLeft);
								points.add(this.topLeft);
								points.add(this.topRight);
							}
						}
					}
					points.add(intersection);
				}
				else
				{
					if (points != null) {points.clear();}
					points = null;
				}
			}

		}
	}

	/**
	 * The angle is returned unwrapped. A value of -45, for example, makes
	 * RoundProgressActor.getRemainingAngle() return 405.
	 */
	public final float getCurrentAngle ()
	{
		return currentAngle;
	}

	public final void release ()
	{
		// super.a() runs first. After that, region and points are set to null, so a second call
		// skips disposing both.
		super.a();

		if (region != null)
		{
			region.h().dispose();
		}
		region = null;
		if (points != null)
		{
			points.clear();
		}
		points = null;
	}
}
