package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

/** Stand-in for libgdx's Audio (Gdx.audio): sounds and music that keep their state and play nothing. */
public class Audio
{
	/** newSound */
	public com.badlogic.gdx.b.b a (FileHandle file)
	{
		return new com.badlogic.gdx.b.b(file);
	}

	/** newMusic */
	public com.badlogic.gdx.b.a b (FileHandle file)
	{
		return new com.badlogic.gdx.b.a(file);
	}
}
