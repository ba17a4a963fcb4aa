package com.badlogic.gdx.math;

/** Stand-in for libgdx's Vector3 (the camera's position). */
public class Vector3
{
	public float x, y, z;

	/** set */
	public Vector3 a (float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
}
