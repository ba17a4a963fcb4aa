package com.badlogic.gdx;

import android.content.res.AssetManager;

/** Stand-in for libgdx's Files (Gdx.files): internal files are the app's assets, external ones are on storage. */
public class Files
{
	public enum FileType
	{
		Internal, External, Absolute
	}

	public final AssetManager assets;

	public Files (AssetManager assets)
	{
		this.assets = assets;
	}

	/** internal */
	public com.badlogic.gdx.c.a b (String path)
	{
		return new com.badlogic.gdx.c.a(path, FileType.Internal);
	}

	public com.badlogic.gdx.c.a external (String path)
	{
		return new com.badlogic.gdx.c.a(path, FileType.External);
	}
}
