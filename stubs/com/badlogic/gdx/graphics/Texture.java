package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.f;

/** Stand-in for libgdx's Texture: an android Bitmap that the batches draw from; b()/c() are its width/height. */
public class Texture implements f
{
	public enum TextureFilter
	{
		Nearest, Linear
	}

	private Bitmap bitmap;
	private final int width, height;
	private TextureFilter minFilter = TextureFilter.Nearest, magFilter = TextureFilter.Nearest;

	public Texture (Pixmap pixmap)
	{
		bitmap = pixmap.getBitmap();
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	public Texture (FileHandle file)
	{
		this(new Pixmap(file));
	}

	/** getWidth */
	public int b ()
	{
		return width;
	}

	/** getHeight */
	public int c ()
	{
		return height;
	}

	/** The pixels; null once disposed. */
	public Bitmap getBitmap ()
	{
		return bitmap;
	}

	public void setFilter (TextureFilter minFilter, TextureFilter magFilter)
	{
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}

	/** Whether drawing scales it smoothly. */
	public boolean isLinear ()
	{
		return magFilter == TextureFilter.Linear || minFilter == TextureFilter.Linear;
	}

	@Override
	public void dispose ()
	{
		bitmap = null;
	}
}
