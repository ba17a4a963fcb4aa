package com.badlogic.gdx.backends.android;

/** Stand-in for libgdx's AndroidApplicationConfiguration. */
public class AndroidApplicationConfiguration
{
	/** useAccelerometer (no sensor is read) */
	public boolean a;
}
