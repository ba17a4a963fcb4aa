package com.badlogic.gdx;

/** Stand-in for libgdx's ApplicationListener (obfuscated name a_2): what the Android backend runs on the main looper. */
public interface a_2
{
	/** create */
	public void a ();

	/** resize */
	public void a (int width, int height);

	/** render */
	public void b ();

	/** pause */
	public void c ();

	/** resume */
	public void d ();

	/** dispose */
	public void e ();
}
