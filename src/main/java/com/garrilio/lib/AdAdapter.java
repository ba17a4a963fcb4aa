package com.garrilio.lib;

import android.content.Context;

import com.garrilio.lib.ad.AdHandler;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * AdHandler of the activity: files are the activity's private files.
 */
final class AdAdapter implements AdHandler {
	private final HlgeActivity activity;

	AdAdapter(HlgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final FileOutputStream openOutput(String name) throws FileNotFoundException {
		return activity.openFileOutput(name, Context.MODE_PRIVATE);
	}

	@Override
	public final FileInputStream openInput(String name) throws FileNotFoundException {
		return activity.openFileInput(name);
	}
}
