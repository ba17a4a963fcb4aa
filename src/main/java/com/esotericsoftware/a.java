/*
 * Parses the Spine JSON for each given name with a t reader and caches the resulting JsonValue in
 * the static map a, keyed by the bare name.
 */
package com.esotericsoftware;

import com.badlogic.gdx.c_2;
import com.esotericsoftware.spine.JsonValue;
import com.esotericsoftware.spine.t;

import java.util.HashMap;

public final class a {
	public static HashMap a = new HashMap();
	public static HashMap b = new HashMap();

	public static void a(String... files)
	{
		for (String file:files)
		{
			// The paths are spine/<name>.json and spine/<name>.atlas. A null handle for either
			// throws before that name is cached, and names already processed stay in the map.
			com.badlogic.gdx.c.a handle = c_2.e.b("spine/"+file+".json");
			com.badlogic.gdx.c.a atlas = c_2.e.b("spine/"+file+".atlas");
			if( handle==null || atlas==null){
				throw new IllegalArgumentException("file cannot be null.");
			}
			t json ;
			json = new t();
			JsonValue jsonData;
			jsonData = json.a(handle);
			a.put(file, jsonData);
		}
	}
}
