package com.badlogic.gdx.graphics.g2d;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.f;

/**
 * Stand-in for libgdx's SpriteBatch (obfuscated name t): draws each texture region, between a()
 * begin and b() end, with an android Canvas onto the frame bitmap (Gdx.graphics), mapped from the
 * projection matrix's world (y up) onto the whole frame, with the tint and alpha of its colour.
 */
public class t implements f
{
	/** renderCalls: regions drawn since begin. */
	public int c;
	private final Color color = new Color(1, 1, 1, 1);
	private final Color vertexColor = new Color(1, 1, 1, 1);
	final Matrix4 projection = new Matrix4();
	final Matrix4 transform = new Matrix4();
	private boolean additive;
	private final Matrix matrix = new Matrix();
	private final Rect src = new Rect();

	/** begin */
	public void a ()
	{
		c = 0;
	}

	/** end */
	public void b ()
	{
	}

	/** flush: regions are drawn at once, so there is nothing to flush. */
	public void d ()
	{
	}

	/** getTransformMatrix */
	public Matrix4 e ()
	{
		return transform;
	}

	/** setProjectionMatrix */
	public void a (Object projection)
	{
		this.projection.set((Matrix4)projection);
	}

	/** setBlendFunction(GL_SRC_ALPHA, dstFunc): 1 (GL_ONE) adds, 771 (GL_ONE_MINUS_SRC_ALPHA) blends normally. */
	public void a (int dstFunc)
	{
		additive = dstFunc == 1;
	}

	/** setColor from packed bits (Color.a()) */
	public void a (float packedColor)
	{
		color.set(packedColor);
	}

	/** setColor */
	public void a (float r, float g, float b, float a)
	{
		color.r = r;
		color.g = g;
		color.b = b;
		color.a = a;
	}

	/** getColor */
	public Color c ()
	{
		return color;
	}

	/**
	 * draw(texture, spriteVertices, count): count floats of sprites, 20 each: four corners of
	 * x, y, packed colour, u, v.
	 */
	public void a (Texture texture, float[] vertices, int count)
	{
		for (int offset = 0; offset + 20 <= count; offset += 20)
		{
			vertexColor.set(vertices[offset + 2]);
			drawQuad(texture, vertices, offset, vertexColor);
		}
	}

	/** draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX, flipY) */
	public void a (Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX,
		float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY)
	{
		float[] v = quadVertices(x, y, originX, originY, width, height, scaleX, scaleY, rotation);
		float u = srcX / (float)texture.b(), u2 = (srcX + srcWidth) / (float)texture.b();
		float vTop = srcY / (float)texture.c(), vBottom = (srcY + srcHeight) / (float)texture.c();
		if (flipX)
		{
			float tmp = u;
			u = u2;
			u2 = tmp;
		}
		if (flipY)
		{
			float tmp = vTop;
			vTop = vBottom;
			vBottom = tmp;
		}
		// corners: bottom left, top left, top right, bottom right
		setUV(v, 0, u, vBottom);
		setUV(v, 5, u, vTop);
		setUV(v, 10, u2, vTop);
		setUV(v, 15, u2, vBottom);
		drawQuad(texture, v, 0, color);
	}

	private static void setUV (float[] v, int offset, float u, float vv)
	{
		v[offset + 3] = u;
		v[offset + 4] = vv;
	}

	/**
	 * The four corners (x, y at 0/1, 5/6, 10/11, 15/16) of a box at x, y scaled and rotated (degrees,
	 * counter-clockwise) about x + originX, y + originY: bottom left, top left, top right, bottom right.
	 */
	static float[] quadVertices (float x, float y, float originX, float originY, float width, float height, float scaleX,
		float scaleY, float rotation)
	{
		float worldOriginX = x + originX, worldOriginY = y + originY;
		float[] corners = {-originX, -originY, -originX, height - originY, width - originX, height - originY, width - originX,
			-originY};
		double radians = Math.toRadians(rotation);
		float cos = (float)Math.cos(radians), sin = (float)Math.sin(radians);
		float[] v = new float[20];
		for (int n = 0; n < 4; n++)
		{
			float px = corners[n * 2] * scaleX, py = corners[n * 2 + 1] * scaleY;
			v[n * 5] = cos * px - sin * py + worldOriginX;
			v[n * 5 + 1] = sin * px + cos * py + worldOriginY;
		}
		return v;
	}

	private void drawQuad (Texture texture, float[] v, int o, com.badlogic.gdx.graphics.b tint)
	{
		float w = texture.b(), h = texture.c();
		// The affine map from texture pixels to the world, from three corners.
		if (!textureToWorld(matrix, v[o + 3] * w, v[o + 4] * h, v[o], v[o + 1], v[o + 8] * w, v[o + 9] * h, v[o + 5],
			v[o + 6], v[o + 13] * w, v[o + 14] * h, v[o + 10], v[o + 11])) return;
		float uMin = v[o + 3], uMax = uMin, vMin = v[o + 4], vMax = vMin;
		for (int n = o + 8; n < o + 20; n += 5)
		{
			uMin = Math.min(uMin, v[n]);
			uMax = Math.max(uMax, v[n]);
			vMin = Math.min(vMin, v[n + 1]);
			vMax = Math.max(vMax, v[n + 1]);
		}
		src.set(Math.round(uMin * w), Math.round(vMin * h), Math.round(uMax * w), Math.round(vMax * h));
		c++;
		draw(texture, matrix, projection, transform, src, null, tint, additive);
	}

	/** Sets m to the affine map taking texture points t0, t1, t2 to world points p0, p1, p2; false when they are in a line. */
	static boolean textureToWorld (Matrix m, float t0x, float t0y, float p0x, float p0y, float t1x, float t1y, float p1x,
		float p1y, float t2x, float t2y, float p2x, float p2y)
	{
		float a1x = t1x - t0x, a1y = t1y - t0y, a2x = t2x - t0x, a2y = t2y - t0y;
		float b1x = p1x - p0x, b1y = p1y - p0y, b2x = p2x - p0x, b2y = p2y - p0y;
		float det = a1x * a2y - a2x * a1y;
		if (det == 0) return false;
		float m00 = (b1x * a2y - b2x * a1y) / det, m01 = (b2x * a1x - b1x * a2x) / det;
		float m10 = (b1y * a2y - b2y * a1y) / det, m11 = (b2y * a1x - b1y * a2x) / det;
		m.setValues(new float[] {m00, m01, p0x - m00 * t0x - m01 * t0y, m10, m11, p0y - m10 * t0x - m11 * t0y, 0, 0, 1});
		return true;
	}

	/** The map from the world (y up) through the projection onto the frame's pixels (y down). */
	static Matrix worldToView (Matrix4 projection, Matrix4 transform)
	{
		float w = c_2.b.c() / 2f, h = c_2.b.d() / 2f;
		float[] p = projection.val;
		Matrix m = new Matrix();
		m.setValues(new float[] {p[0] * w, p[4] * w, (p[12] + 1) * w, -p[1] * h, -p[5] * h, (1 - p[13]) * h, 0, 0, 1});
		float[] t = transform.val;
		Matrix local = new Matrix();
		local.setValues(new float[] {t[0], t[4], t[12], t[1], t[5], t[13], 0, 0, 1});
		m.preConcat(local);
		return m;
	}

	/**
	 * Draws the src part of the texture's pixels (also only inside clip, in texture pixels, when
	 * not null), carried by textureToWorld into the world, onto the frame.
	 */
	static void draw (Texture texture, Matrix textureToWorld, Matrix4 projection, Matrix4 transform, Rect src, Path clip,
		com.badlogic.gdx.graphics.b tint, boolean additive)
	{
		Canvas canvas = c_2.b == null ? null : c_2.b.getCanvas();
		if (canvas == null || texture.getBitmap() == null || tint.a <= 0 || src.isEmpty()) return;
		Paint paint = new Paint();
		paint.setFilterBitmap(texture.isLinear());
		paint.setAlpha(Math.round(Math.min(tint.a, 1f) * 255));
		int rgb = tint.b() & 0xffffff;
		if (rgb != 0xffffff) paint.setColorFilter(new LightingColorFilter(rgb, 0));
		if (additive) paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
		Matrix m = worldToView(projection, transform);
		m.preConcat(textureToWorld);
		canvas.save();
		canvas.concat(m);
		if (clip != null) canvas.clipPath(clip);
		canvas.drawBitmap(texture.getBitmap(), src, new RectF(src), paint);
		canvas.restore();
	}

	@Override
	public void dispose ()
	{
	}
}
