package com.badlogic.gdx;

/** Stand-in for libgdx's Application: the type of the running backend and its error log. */
public interface Application
{
	public enum ApplicationType
	{
		Android
	}

	public ApplicationType getType ();

	public void error (String tag, String message);
}
