package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;

/**
 * Stand-in for libgdx's TextureAtlasData (obfuscated name aa): reads an atlas file (libgdx's text
 * format: a page image name and its settings, then each region's name and indented settings; a
 * blank line starts another page). The page images are looked up in imagesDir.
 */
public class aa
{
	/** One region of a page, as read. */
	public static class Region
	{
		public ab page;
		public String name;
		public int left, top, width, height;
	}

	private final com.badlogic.gdx.utils.a<ab> pages = new com.badlogic.gdx.utils.a<ab>();
	final ArrayList<Region> regions = new ArrayList<Region>();

	public aa (FileHandle packFile, FileHandle imagesDir, boolean flip)
	{
		ab page = null;
		Region region = null;
		for (String line : packFile.readString().split("\n"))
		{
			String text = line.trim();
			if (text.length() == 0)
			{
				page = null;
				continue;
			}
			if (page == null)
			{
				page = new ab(imagesDir.child(text));
				pages.a(page);
				region = null;
				continue;
			}
			int colon = text.indexOf(':');
			if (colon < 0)
			{
				region = new Region();
				region.page = page;
				region.name = text;
				regions.add(region);
				continue;
			}
			String key = text.substring(0, colon).trim();
			String[] values = text.substring(colon + 1).split(",");
			for (int n = 0; n < values.length; n++)
				values[n] = values[n].trim();
			if (region == null)
			{
				if (key.equals("filter")) page.linear = values[0].startsWith("Linear") || values[0].startsWith("MipMapLinear");
			} else if (key.equals("xy"))
			{
				region.left = Integer.parseInt(values[0]);
				region.top = Integer.parseInt(values[1]);
			} else if (key.equals("size"))
			{
				region.width = Integer.parseInt(values[0]);
				region.height = Integer.parseInt(values[1]);
			}
		}
	}

	/** getPages */
	public com.badlogic.gdx.utils.a<ab> a ()
	{
		return pages;
	}
}
