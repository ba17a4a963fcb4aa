package com.ext.sdk.core.util.helper;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's ViewHelper: set up with the activity, it has no views to add.
 */
public final class ViewHelper {
	public static void init(Activity activity) {
	}
}
