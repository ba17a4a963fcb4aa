package com.badlogic.gdx;

/** Stand-in for libgdx's Application: the type of the running backend, its error log and the runnables it runs for other threads. */
public interface Application
{
	public enum ApplicationType
	{
		Android
	}

	public ApplicationType getType ();

	public void error (String tag, String message);

	/** Runs runnable on the thread that renders, before a later frame. */
	public void postRunnable (Runnable runnable);
}
