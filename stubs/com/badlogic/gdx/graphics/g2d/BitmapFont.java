package com.badlogic.gdx.graphics.g2d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.f;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for libgdx's BitmapFont: takes the size from the font file (.fnt "size=") and draws
 * text with android's own typeface onto the frame, y at the top of the text.
 */
public class BitmapFont implements f
{
	/** Stand-in for BitmapFont.TextBounds: a width, b height. */
	public static class TextBounds
	{
		public float a, b;
	}

	private final Color color = new Color(1, 1, 1, 1);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float scale = 1;

	public BitmapFont (FileHandle fontFile)
	{
		Matcher size = Pattern.compile("size=-?(\\d+)").matcher(fontFile.readString());
		paint.setTextSize(size.find() ? Integer.parseInt(size.group(1)) : 16);
	}

	/** getBounds */
	public TextBounds a (String text)
	{
		TextBounds bounds = new TextBounds();
		Rect capital = new Rect();
		paint.getTextBounds("H", 0, 1, capital);
		bounds.a = paint.measureText(text) * scale;
		bounds.b = capital.height() * scale;
		return bounds;
	}

	/** getColor */
	public Color a ()
	{
		return color;
	}

	/** setColor */
	public void a (com.badlogic.gdx.graphics.b color)
	{
		this.color.set(color);
	}

	/** setColor from packed bits */
	public void a (float packedColor)
	{
		color.set(packedColor);
	}

	/** setScale */
	public void b (float scale)
	{
		this.scale = scale;
	}

	/** draw */
	public void a (t batch, String text, float x, float y)
	{
		Canvas canvas = c_2.b == null ? null : c_2.b.getCanvas();
		if (canvas == null || text == null) return;
		paint.setColor(color.b());
		canvas.save();
		canvas.concat(t.worldToView(batch.projection, batch.transform));
		canvas.translate(x, y);
		canvas.scale(scale, -scale);
		canvas.drawText(text, 0, -paint.ascent(), paint);
		canvas.restore();
	}

	@Override
	public void dispose ()
	{
	}
}
