package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.InflaterInputStream;

/**
 * Stand-in for libgdx's PixmapIO (obfuscated name j): reads the CIM format, a zlib stream of width,
 * height and pixel format (ints), then the pixels (1 alpha, 2 luminance-alpha, 3 RGB888, 4 RGBA8888,
 * 5 RGB565, 6 RGBA4444).
 */
public final class j
{
	/** readCIM */
	public static Pixmap a (FileHandle file)
	{
		DataInputStream in = new DataInputStream(new InflaterInputStream(file.read()));
		try
		{
			int width = in.readInt(), height = in.readInt(), format = in.readInt();
			int[] pixels = new int[width * height];
			for (int n = 0; n < pixels.length; n++)
			{
				int r, g, b, a;
				switch (format)
				{
				case 1:
					r = g = b = 255;
					a = in.readUnsignedByte();
					break;
				case 2:
					r = g = b = in.readUnsignedByte();
					a = in.readUnsignedByte();
					break;
				case 3:
					r = in.readUnsignedByte();
					g = in.readUnsignedByte();
					b = in.readUnsignedByte();
					a = 255;
					break;
				case 4:
					r = in.readUnsignedByte();
					g = in.readUnsignedByte();
					b = in.readUnsignedByte();
					a = in.readUnsignedByte();
					break;
				case 5:
				{
					int v = in.readUnsignedShort();
					r = (v >>> 11) * 255 / 31;
					g = ((v >>> 5) & 63) * 255 / 63;
					b = (v & 31) * 255 / 31;
					a = 255;
					break;
				}
				case 6:
				{
					int v = in.readUnsignedShort();
					r = (v >>> 12) * 17;
					g = ((v >>> 8) & 15) * 17;
					b = ((v >>> 4) & 15) * 17;
					a = (v & 15) * 17;
					break;
				}
				default:
					throw new IOException("unknown pixel format " + format);
				}
				pixels[n] = a << 24 | r << 16 | g << 8 | b;
			}
			return new Pixmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
		} catch (IOException ex)
		{
			throw new RuntimeException("Couldn't read Pixmap from file '" + file + "'", ex);
		} finally
		{
			try
			{
				in.close();
			} catch (IOException ignored)
			{
			}
		}
	}
}
