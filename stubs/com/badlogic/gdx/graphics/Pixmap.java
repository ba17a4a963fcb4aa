package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.f;

/** Stand-in for libgdx's Pixmap: image pixels held in an android Bitmap. */
public class Pixmap implements f
{
	private Bitmap bitmap;

	/** Decodes the image file (PNG, JPEG); a file that isn't an image throws. */
	public Pixmap (FileHandle file)
	{
		byte[] bytes = file.readBytes();
		bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap == null) throw new RuntimeException("Couldn't load file: " + file);
	}

	public Pixmap (Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap ()
	{
		return bitmap;
	}

	/** Lets go of the pixels (a Texture made from this pixmap keeps them). */
	@Override
	public void dispose ()
	{
		bitmap = null;
	}
}
