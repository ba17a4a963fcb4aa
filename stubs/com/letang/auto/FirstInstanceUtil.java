package com.letang.auto;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the publisher's first-install helper (com.letang.auto): marks in the app's
 * preferences that the game has been started once.
 */
public class FirstInstanceUtil {
	static final String PREFS = "first_instance";
	static final String KEY = "first_instance_flag";

	public static void writeFirstInstanceFlag(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (!prefs.getBoolean(KEY, false)) {
			prefs.edit().putBoolean(KEY, true).commit();
		}
	}
}
