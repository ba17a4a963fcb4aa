/*
 * Positive-button handler for the mobile-network warning: it goes ahead with the update the same
 * way UpdateConfirmListener does on its direct path. It finds the download directory and sets the
 * manager's apkFile and tempFile. Then it either opens the installer for an APK that is already
 * there, or posts a starting notification and runs DownloadTask on a new thread. DownloadTask and
 * UpdateHandler read these UpdateManager fields later, so they must be assigned before that thread
 * starts.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

import java.io.File;

final class ContinueMobileListener implements
		OnClickListener {
	
	final UpdateManager manager;
	
	ContinueMobileListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String download_path = Constants.PATH_DOWNLOAD;
		Context context = manager.context;
		if (AppUtils.isSdCardMounted()) {
			download_path = Environment.getExternalStorageDirectory()
					.getPath() + "/" + download_path;
		} else {
			download_path = "/data/data/" + manager.context.getPackageName()
					+ "/" + download_path;
		}
		ConfigFiles.makeDirs(download_path);
		String filename = ConfigFiles.getFileName(manager.downloadUrl);
		
		// The finished APK and the in-progress file share one directory, for example "game.apk"
		// and "tempgame.apk"; UpdateHandler renames the temp file to the final name on success.
		manager.apkFile = new File(download_path + filename);
		manager.tempFile = new File(download_path + "temp" + filename);
		// An existing apkFile counts as a finished earlier download, so it goes straight to
		// install without fetching again.
		if (manager.apkFile.exists()) {
			Intent installIntent = new Intent();
			installIntent.setAction("android.intent.action.VIEW");
			installIntent.setDataAndType(Uri.fromFile(manager.apkFile),
					"application/vnd.android.package-archive");
			if (manager.context != null) {
				manager.context.startActivity(installIntent);
			}
		} else {
			// The notification must exist before DownloadTask starts, because downloadFile updates
			// it to show progress.
			manager.notificationManager = (NotificationManager) manager.context.getSystemService("notification");
			manager.notification = new Notification();
			manager.notification.icon = manager.context.getResources().getIdentifier("icon", "drawable", manager.context.getPackageName());
	        manager.notification.tickerText = "开始下载";
	        manager.notification.setLatestEventInfo(manager.context, manager.appLabel, "0%", null);
	        // Notification ID 0 is reused by downloadFile and UpdateHandler, so each later update
	        // replaces this one.
	        manager.notificationManager.notify(0, manager.notification);
	        
			new Thread(new DownloadTask(manager)).start();
		}
		// Dismissed in both branches.
		dialog.dismiss();
	}
}
