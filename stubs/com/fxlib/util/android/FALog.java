/** Stand-in for the fxlib logger (FALog): android.util.Log under one TAG; d/i only when DEBUG. */
package com.fxlib.util.android;

import android.util.Log;

public class FALog {
	public static String TAG = "FALog";
	public static boolean DEBUG = false;

	public static void d(String msg) {
		if (DEBUG) {
			Log.d(TAG, msg);
		}
	}

	/** Same as d. */
	public static void D(String msg) {
		d(msg);
	}

	public static void i(String msg) {
		if (DEBUG) {
			Log.i(TAG, msg);
		}
	}

	/** Same as i. */
	public static void I(String msg) {
		i(msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
