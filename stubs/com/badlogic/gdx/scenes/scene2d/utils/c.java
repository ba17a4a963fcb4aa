package com.badlogic.gdx.scenes.scene2d.utils;

/** Stand-in for libgdx's scene2d Layout (obfuscated name c). */
public interface c
{
	/** invalidate */
	public void t ();
}
