package com.badlogic.gdx.utils;

/** Stand-in for libgdx's Disposable (obfuscated name f). */
public interface f
{
	public void dispose ();
}
