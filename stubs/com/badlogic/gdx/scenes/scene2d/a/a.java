package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.graphics.g2d.ad;
import com.badlogic.gdx.scenes.scene2d.b;

/** Stand-in for libgdx's scene2d Image (obfuscated name a.a): an actor the size of its region. */
public class a extends b
{
	public a (ad region)
	{
		d(region.regionWidth);
		e(region.regionHeight);
	}
}
