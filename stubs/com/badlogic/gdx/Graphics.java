package com.badlogic.gdx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Stand-in for libgdx's Graphics (Gdx.graphics): the view's size, the frame time, and the frame
 * bitmap that the batches draw on with an android Canvas.
 */
public class Graphics
{
	private int width, height;
	private float deltaTime;
	private Bitmap frame;
	private Canvas canvas;

	/** getWidth */
	public int c ()
	{
		return width;
	}

	/** getHeight */
	public int d ()
	{
		return height;
	}

	/** getDeltaTime, in seconds */
	public float e ()
	{
		return deltaTime;
	}

	/** The frame that this frame's drawing goes to; null before the first frame. */
	public Bitmap getFrame ()
	{
		return frame;
	}

	public Canvas getCanvas ()
	{
		return canvas;
	}

	/** Makes a new frame when the size changes; answers whether it did. */
	public boolean setSize (int width, int height)
	{
		if (frame != null && width == this.width && height == this.height) return false;
		this.width = width;
		this.height = height;
		frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(frame);
		return true;
	}

	/** Starts a frame: sets the frame time and clears the frame to black. */
	public void beginFrame (float deltaTime)
	{
		this.deltaTime = deltaTime;
		canvas.drawColor(Color.BLACK);
	}
}
