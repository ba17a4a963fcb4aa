package com.badlogic.gdx.b;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.f;

/** Stand-in for libgdx's Music (obfuscated name b.a): keeps its state (playing, looping, volume) and plays nothing. */
public class a implements f
{
	public final FileHandle file;
	private boolean playing, looping;
	private float volume = 1;

	public a (FileHandle file)
	{
		this.file = file;
	}

	/** play */
	public void a ()
	{
		playing = true;
	}

	/** pause */
	public void b ()
	{
		playing = false;
	}

	/** stop */
	public void c ()
	{
		playing = false;
	}

	/** isPlaying */
	public boolean d ()
	{
		return playing;
	}

	/** setLooping(true) */
	public void e ()
	{
		looping = true;
	}

	public boolean isLooping ()
	{
		return looping;
	}

	public void setVolume (float volume)
	{
		this.volume = volume;
	}

	public float getVolume ()
	{
		return volume;
	}

	@Override
	public void dispose ()
	{
		playing = false;
	}
}
