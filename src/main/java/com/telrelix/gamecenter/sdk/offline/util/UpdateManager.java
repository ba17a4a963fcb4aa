/*
 * Singleton holding the state of an in-app APK update: the URL, app label, file paths,
 * notification and a main-looper Handler. startDownload records the URL and posts code 2 so
 * UpdateHandler shows the prompt. The button listeners then fill in apkFile, tempFile and the
 * notification. DownloadTask calls downloadFile on a worker thread, and UpdateHandler installs the
 * result.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UpdateManager {
	private static UpdateManager instance = null;
	File apkFile = null;
	File tempFile = null;
	NotificationManager notificationManager = null;
	Notification notification = null;
	Context context = null;
	String downloadUrl = null;
	String appLabel = null; 
	/**
	 * Bound to the main looper, so dialogs and activity starts run on the UI thread whichever
	 * thread posts the message.
	 */
	Handler handler = new UpdateHandler(this, Looper.getMainLooper());

	private UpdateManager(Context context) {
		this.context = context;
		PackageManager pm  = context.getPackageManager();
		// The label is used as the notification title.
		appLabel = context.getApplicationInfo().loadLabel(pm).toString();
	}

	/**
	 * Streams the URL into tempFile, overwriting it, and returns the number of bytes read. On a
	 * 404 or an I/O error it throws, after the finally block has closed the connection and
	 * streams. notification and notificationManager must be set before it runs.
	 */
	final long downloadFile(String url, File tempFile) throws Exception {
		InputStream isIn = null;
		HttpURLConnection conn = null;
		URL urlPath = null;
		FileOutputStream fosOut = null;

		try {
			urlPath = new URL(url);
			conn = (HttpURLConnection) urlPath.openConnection();

			conn.setRequestProperty("User-Agent", "PacificHttpClient");
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);

			int contentLength = conn.getContentLength();
			long read = 0;
			int byteCount = 0;

			int progress = 0;
			int old_progress = 0;

			// Only a 404 is rejected here; any other status goes on to getInputStream.
			if (conn.getResponseCode() == 404) {
				throw new Exception("fail!");
			}

			isIn = conn.getInputStream();

			fosOut = new FileOutputStream(tempFile, false);
			byte[] buf = new byte[4096];
			while ((byteCount = isIn.read(buf)) > 0) {
				fosOut.write(buf, 0, byteCount);
				read += byteCount;
				// Percentage of the declared length: 51200 of 204800 bytes gives 25.
				progress = (int) (100 * read / contentLength);
				// The shown figure rises by one per chunk: on the first chunk, then whenever real
				// progress is more than one ahead of it. For example, at 25% with 10 shown, it
				// moves to 11, which keeps notification updates few.
				if (old_progress == 0 || (progress - 1) > old_progress) {
					old_progress = old_progress + 1;
					notification.setLatestEventInfo(context, "正在下载 "
							+ old_progress + " %", "", null);

					notificationManager.notify(0, notification);
				}

			}

			return read;

		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (isIn != null) {
				isIn.close();
			}
			if (fosOut != null) {
				fosOut.close();
			}
		}

	}

	/**
	 * Later calls return the first instance and ignore the context they pass.
	 */
	public static UpdateManager getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateManager(context);
		}
		return instance;
	}

	/**
	 * The handler runs on the main looper, so this can be called from any thread.
	 */
	public final void startDownload(String url) {
		this.downloadUrl = url;
		handler.sendEmptyMessage(2);
	}
}
