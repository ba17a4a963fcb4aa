package com.badlogic.gdx.c;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

/** Stand-in for libgdx's FileHandle under its obfuscated name c.a: the same handle (see files.FileHandle). */
public class a extends FileHandle
{
	/** An absolute file. */
	public a (String path)
	{
		super(path);
	}

	public a (String path, FileType type)
	{
		super(path, type);
	}
}
