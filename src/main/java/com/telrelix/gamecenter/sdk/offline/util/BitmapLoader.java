/*
 * Works out where app icons and config files are cached on disk and loads, checks or fetches them
 * by URL. The cache root is external storage when the card is mounted, otherwise the app's private
 * data directory. Each method rebuilds that directory, creates it, and turns the URL into a file
 * name with ConfigFiles.getFileName, so the same URL always maps to the same path. loadIcon
 * downloads on the calling thread when a file is missing or can't be decoded. downloadConfig hands
 * its work to ConfigDownloadThread, which reads and rewrites this object's context and configDir
 * fields.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

import java.io.File;

public final class BitmapLoader {
	/**
	 * ConfigDownloadThread reads this too, so it must be set before downloadConfig is called.
	 */
	Context context = null;
	/**
	 * Shared mutable path: hasConfigFile overwrites it with an absolute path, and
	 * ConfigDownloadThread rewrites it as well.
	 */
	String configDir = Constants.PATH_CONFIG;
	
	public BitmapLoader(Context context) {
		this.context = context;
	}
	
	public final Bitmap loadIcon(String url) {
		Bitmap b = null;
		try {
			// A URL with no dot is skipped, and the method returns null without touching the disk.
			if (url.contains(".")) {
				String iconDir = Constants.PATH_APP_ICON;
				if (AppUtils.isSdCardMounted()) {
					iconDir = Environment.getExternalStorageDirectory()
							.getPath() + "/" + iconDir;
				} else {
					iconDir = "/data/data/" + this.context.getPackageName()
							+ "/" + iconDir;
				}
				// Created before the existence check so the downloader always has a folder to
				// write into.
				ConfigFiles.makeDirs(iconDir);
				
				String filename = ConfigFiles.getFileName(url);
				String res = iconDir + filename;
				File f2 = new File(res);
				if (f2.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(res);
					// A cached file that BitmapFactory can't decode is deleted, fetched again and
					// decoded once more; a second null result is returned as is.
					if (bitmap == null) {
						f2.delete();
						ImageDownloader i = new ImageDownloader(filename, url,
								iconDir);
						i.download();
						// Logged as soon as download() returns, whatever the download actually
						// did.
						Logger2.log("HttpClientUtil", "download " + filename
								+ " success");
						b = BitmapFactory.decodeFile(res);
					} else {
						b = bitmap;
					}
				} else {
					ImageDownloader i = new ImageDownloader(filename, url,
							iconDir);
					i.download();
					Logger2.log("HttpClientUtil", "download " + filename
							+ " success");
					b = BitmapFactory.decodeFile(res);
				}
			}
		} catch (Exception e) {
			// Any exception, including one from a null url, makes the method return its null
			// default.
			Logger2.logException(e);
		}
		return b;
	}
	
	/**
	 * Reports only whether the cached file exists, and creates the directory as a side effect.
	 */
	public final boolean hasIcon(String url) {
		boolean b = false;
		try {
			String iconDir = Constants.PATH_APP_ICON;
			if (AppUtils.isSdCardMounted()) {
				iconDir = Environment.getExternalStorageDirectory().getPath()
						+ "/" + iconDir;
			} else {
				iconDir = "/data/data/" + this.context.getPackageName()
						+ "/" + iconDir;
			}
			
			ConfigFiles.makeDirs(iconDir);
			
			String filename = ConfigFiles.getFileName(url);
			String res = iconDir + filename;
			File f2 = new File(res);
			if (f2.exists()) {
				b = true;
			}
		} catch (Exception e) {
			Logger2.logException(e);
		}
		return b;
	}
	
	/**
	 * Returns the absolute cached path, or the empty string when the file is absent or any step
	 * throws, so callers must test for "" rather than null.
	 */
	public final String getIconPath(String url) {
		String res = "";
		try {
			String iconDir = Constants.PATH_APP_ICON;
			if (AppUtils.isSdCardMounted()) {
				iconDir = Environment.getExternalStorageDirectory().getPath()
						+ "/" + iconDir;
			} else {
				iconDir = "/data/data/" + this.context.getPackageName()
						+ "/" + iconDir;
			}
			
			ConfigFiles.makeDirs(iconDir);
			
			String filename = ConfigFiles.getFileName(url);
			res = iconDir + filename;
			File f2 = new File(res);
			if (! f2.exists()) {
				res = "";
			}
		} catch (Exception e) {
			Logger2.logException(e);
			res = "";
		}
		return res;
	}
	
	/**
	 * Unlike the icon methods, this one stores the resolved directory in the shared configDir
	 * field instead of a local.
	 */
	public final boolean hasConfigFile(String url) {
		boolean b = false;
		try {
			if (AppUtils.isSdCardMounted()) {
				configDir = Environment.getExternalStorageDirectory()
						.getPath() + "/" + Constants.PATH_CONFIG;
			} else {
				configDir = "/data/data/" + this.context.getPackageName()
						+ "/" + Constants.PATH_CONFIG;
			}
			
			ConfigFiles.makeDirs(configDir);
			
			String filename = ConfigFiles.getFileName(url);
			String res = configDir + filename;
			File f2 = new File(res);
			if (f2.exists()) {
				b = true;
			}
		} catch (Exception e) {
			Logger2.logException(e);
		}
		return b;
	}

	/**
	 * Returns at once; because the download runs on a new thread, hasConfigFile may still report
	 * false right after this call.
	 */
	public final void downloadConfig(String url) {
		try {
			new ConfigDownloadThread(this, url).start();
		} catch (Exception e) {
			Logger2.logException(e);
		}
	}
	
}
