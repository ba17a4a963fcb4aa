package com.garrilio.lib.ad;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * The platform side kept in FeatureFlags.adManager; it opens the app's private files, such as the
 * save data.
 */
public interface AdHandler {
	public FileOutputStream openOutput(String name) throws FileNotFoundException;

	public FileInputStream openInput(String name) throws FileNotFoundException;
}
