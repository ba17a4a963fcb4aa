package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * Stand-in for libgdx's OrthographicCamera (obfuscated name i): a viewport of the given size,
 * y up, centred on the position a; a() updates the combined matrix f (world to -1..1).
 */
public class i
{
	/** position */
	public final Vector3 a = new Vector3();
	/** combined */
	public final Matrix4 f = new Matrix4();
	public float viewportWidth, viewportHeight;

	public i (float viewportWidth, float viewportHeight)
	{
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		a.a(viewportWidth / 2, viewportHeight / 2, 0);
		a();
	}

	/** update */
	public void a ()
	{
		f.idt();
		f.val[0] = 2 / viewportWidth;
		f.val[5] = 2 / viewportHeight;
		f.val[12] = -a.x * f.val[0];
		f.val[13] = -a.y * f.val[5];
	}
}
