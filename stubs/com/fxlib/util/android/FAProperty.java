/** Stand-in for the fxlib properties reader (FAProperty): java.util.Properties from an asset, read as UTF-8. */
package com.fxlib.util.android;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class FAProperty {

	/** The asset's properties, or null when it can't be read. */
	public static Properties getProperty(Context context, String assetPath) {
		try {
			InputStream in = context.getAssets().open(assetPath);
			try {
				Properties properties = new Properties();
				properties.load(new InputStreamReader(in, "UTF-8"));
				return properties;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			FALog.e("FAProperty " + assetPath + ": " + e);
			return null;
		}
	}

	public static String getString(Context context, String assetPath, String key, String defval) {
		Properties properties = getProperty(context, assetPath);
		return properties != null ? properties.getProperty(key, defval) : defval;
	}
}
