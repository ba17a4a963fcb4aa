/*
 * Shrinks a bitmap toward a 96-pixel target, keeping its aspect ratio, and returns the input
 * untouched when it is already small enough.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

public final class BitmapUtil {

	public static Bitmap scale(Bitmap bitmap) {
        try {
        	int width = bitmap.getWidth();
        	int height = bitmap.getHeight();
        	Matrix matrix = new Matrix();
        	float targetWidth = 96, targetHeight = 96;
        	float scaleX = targetWidth / width;
        	float scaleY = targetHeight / height;
        	// Takes the larger ratio, so the side that needs less shrinking ends at 96: a 192x384
        	// bitmap gives scaleX 0.5 and scaleY 0.25, so it uses 0.5 and the result is 96x192.
        	float ratio = scaleX > scaleY ? scaleX : scaleY;
        	// A ratio of 1 or more means one side is already 96 or less, so the bitmap is never
        	// enlarged.
        	if (ratio >= 1) {
        		return bitmap;
        	}
        	matrix.postScale(ratio, ratio);
    		Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    		// The source is recycled only when a new bitmap was made, so callers must not use the
    		// bitmap they passed in once a scaled one comes back.
    		if (bitmap != scaled) {
    			bitmap.recycle();
    		}
    		bitmap = scaled;
        } catch (Error err) {
        	Log.d("debug", err.toString());
        	return null;
        } catch (Exception ex) {
        	Log.d("debug", ex.toString());
        	return null;
        }
        return bitmap;
    }

}
