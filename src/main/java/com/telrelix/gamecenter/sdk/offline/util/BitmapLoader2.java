/*
 * Decodes a bitmap from a classpath resource, found by name through this class's class loader, and
 * returns null when the lookup or decode throws.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapLoader2 {

	public static final Bitmap loadAssetBitmap(String filename) {
		Bitmap b = null;
		InputStream is = null;
		try {
			is = openAsset(filename);
			b = BitmapFactory.decodeStream(is);
			if (is != null)
				is.close();
		} catch (Exception e) {
			Logger2.logException(e);
			b = null;
		}
		return b;
	}
	
	/**
	 * Returns null instead of throwing when the resource lookup fails.
	 */
	private static InputStream openAsset(String filename) {
		InputStream is = null;
		try {
			ClassLoader classLoader = BitmapLoader2.class.getClassLoader();
			is = classLoader.getResourceAsStream(filename);
		} catch (Exception e) {
			Logger2.logException(e);
		}
		return is;
	}
}
