package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.f;

import java.util.ArrayList;

/** Stand-in for libgdx's TextureAtlas (obfuscated name w): the named regions of an atlas's page textures. */
public class w implements f
{
	/** A named region of the atlas. */
	public static class AtlasRegion extends ad
	{
		public String name;

		public AtlasRegion (Texture texture, int x, int y, int width, int height)
		{
			super(texture, x, y, width, height);
		}
	}

	private final ArrayList<Texture> textures = new ArrayList<Texture>();
	private final ArrayList<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	/** Reads the atlas file; its page images are beside it. */
	public w (FileHandle packFile)
	{
		this(new aa(packFile, packFile.parent(), false));
	}

	public w (aa data)
	{
		for (ab page : data.a())
		{
			if (page.b == null) page.b = new Texture(page.a);
			if (page.linear) page.b.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			textures.add(page.b);
		}
		for (aa.Region region : data.regions)
		{
			AtlasRegion atlasRegion = new AtlasRegion(region.page.b, region.left, region.top, region.width, region.height);
			atlasRegion.name = region.name;
			regions.add(atlasRegion);
		}
	}

	/** The first region of that name, or null. */
	public AtlasRegion findRegion (String name)
	{
		for (AtlasRegion region : regions)
			if (region.name.equals(name)) return region;
		return null;
	}

	@Override
	public void dispose ()
	{
		for (Texture texture : textures)
			texture.dispose();
		textures.clear();
	}
}
