package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

/** Stand-in for libgdx's TextureAtlasData.Page (obfuscated name ab): a page image of an atlas. */
public class ab
{
	/** textureFile */
	public final FileHandle a;
	/** texture: loaded from the file by the atlas unless set before. */
	public Texture b;
	public boolean linear;

	public ab (FileHandle textureFile)
	{
		a = textureFile;
	}
}
