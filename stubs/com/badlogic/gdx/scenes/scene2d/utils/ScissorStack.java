package com.badlogic.gdx.scenes.scene2d.utils;

import android.graphics.Canvas;
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

/**
 * Stand-in for libgdx's ScissorStack: nested clip rectangles in frame pixels (y up from the
 * bottom, as GL's), each pushed one the intersection with the one below, clipping the frame's canvas.
 */
public final class ScissorStack
{
	private static final ArrayList<Rectangle> scissors = new ArrayList<Rectangle>();

	/** Sets scissor to the frame pixels that area (in the world, moved by transform) covers through the camera. */
	public static void calculateScissors (i camera, Matrix4 transform, Rectangle area, Rectangle scissor)
	{
		float x1 = transform.mapX(area.x, area.y), y1 = transform.mapY(area.x, area.y);
		float x2 = transform.mapX(area.x + area.width, area.y + area.height),
			y2 = transform.mapY(area.x + area.width, area.y + area.height);
		float w = c_2.b.c(), h = c_2.b.d();
		float left = (camera.f.mapX(x1, y1) + 1) / 2 * w, bottom = (camera.f.mapY(x1, y1) + 1) / 2 * h;
		float right = (camera.f.mapX(x2, y2) + 1) / 2 * w, top = (camera.f.mapY(x2, y2) + 1) / 2 * h;
		scissor.set(Math.min(left, right), Math.min(bottom, top), Math.abs(right - left), Math.abs(top - bottom));
	}

	/** Pushes the scissor cut to the one below; false (and nothing pushed) when nothing is left of it. */
	public static boolean pushScissors (Rectangle scissor)
	{
		scissor.set(Math.round(scissor.x), Math.round(scissor.y), Math.round(scissor.width), Math.round(scissor.height));
		if (!scissors.isEmpty())
		{
			Rectangle parent = scissors.get(scissors.size() - 1);
			float minX = Math.max(parent.x, scissor.x), maxX = Math.min(parent.x + parent.width, scissor.x + scissor.width);
			float minY = Math.max(parent.y, scissor.y), maxY = Math.min(parent.y + parent.height, scissor.y + scissor.height);
			scissor.set(minX, minY, maxX - minX, maxY - minY);
		}
		if (scissor.width < 1 || scissor.height < 1) return false;
		scissors.add(scissor);
		Canvas canvas = c_2.b.getCanvas();
		canvas.save();
		float h = c_2.b.d();
		canvas.clipRect(scissor.x, h - scissor.y - scissor.height, scissor.x + scissor.width, h - scissor.y);
		return true;
	}

	public static Rectangle popScissors ()
	{
		Rectangle scissor = scissors.remove(scissors.size() - 1);
		Canvas canvas = c_2.b.getCanvas();
		if (canvas.getSaveCount() > 1) canvas.restore();
		return scissor;
	}
}
