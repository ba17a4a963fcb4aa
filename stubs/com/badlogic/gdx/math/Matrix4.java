package com.badlogic.gdx.math;

/**
 * Stand-in for libgdx's Matrix4 (the camera's combined matrix and the batch's transform): a 4x4
 * column-major matrix, used here for 2D affine maps (x' = val[0]x + val[4]y + val[12], y' = val[1]x + val[5]y + val[13]).
 */
public class Matrix4
{
	public final float[] val = new float[16];

	public Matrix4 ()
	{
		idt();
	}

	public Matrix4 idt ()
	{
		for (int n = 0; n < 16; n++)
			val[n] = n % 5 == 0 ? 1 : 0;
		return this;
	}

	public Matrix4 set (Matrix4 matrix)
	{
		System.arraycopy(matrix.val, 0, val, 0, 16);
		return this;
	}

	public float mapX (float x, float y)
	{
		return val[0] * x + val[4] * y + val[12];
	}

	public float mapY (float x, float y)
	{
		return val[1] * x + val[5] * y + val[13];
	}
}
