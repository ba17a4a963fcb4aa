package com.badlogic.gdx.b;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.f;

/** Stand-in for libgdx's Sound (obfuscated name b.b): keeps its state (playing, volume) and plays nothing. */
public class b implements f
{
	public final FileHandle file;
	private boolean playing;
	private float volume = 1;

	public b (FileHandle file)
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

	public void stop ()
	{
		playing = false;
	}

	public boolean isPlaying ()
	{
		return playing;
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
