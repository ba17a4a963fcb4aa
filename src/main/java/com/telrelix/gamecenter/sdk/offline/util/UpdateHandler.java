/*
 * Main-looper Handler that drives UpdateManager's update flow by message code: 2 shows the update
 * prompt, 0 finishes a successful download, 1 reports a failure, and 3 opens the installer for the
 * existing APK. startDownload posts 2, and DownloadTask posts 0 or 1.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class UpdateHandler extends Handler {
	
	final UpdateManager manager;
	
	UpdateHandler(UpdateManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		// There is no default case, so any other code is ignored.
		switch (msg.what) {
		case 2:
			AlertDialog dialog = new AlertDialog.Builder(manager.context)
					.setTitle("温馨提示")
					.setMessage(
							"当前游戏有更新，点击“免费获取”获取官方正版游戏，获得更好的游戏体验！")
					.setPositiveButton("免费获取", new UpdateConfirmListener(manager))
					.setNegativeButton("取消", new CancelUpdateListener(manager))
					.create();
			// The prompt can only be closed through its two buttons.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();

			break;
		case 0:
			// Moves the completed file to its final name, so the listeners' existence check sees a
			// finished download next time.
			manager.tempFile.renameTo(manager.apkFile);
			Uri uri = Uri.fromFile(manager.apkFile);
			Intent intent = new Intent(
					"android.intent.action.VIEW");
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			// The PendingIntent lets a tap on the notification reopen the installer later.
			PendingIntent pintent = PendingIntent.getActivity(manager.context, 0,
					intent, 0);
			Intent startIntent = new Intent();
			startIntent.setAction("android.intent.action.VIEW");
			startIntent.setDataAndType(Uri.fromFile(manager.apkFile),
					"application/vnd.android.package-archive");
			if (manager.context != null) {
				// Opens the installer right away, as well as updating the notification.
				manager.context.startActivity(startIntent);
			}
			manager.notification.setLatestEventInfo(manager.context, manager.appLabel,
					"下载完成", pintent);
			manager.notificationManager.notify(0, manager.notification);
			break;
			
		// Uses apkFile as a listener set it earlier.
		case 3:
			Intent installIntent = new Intent();
			installIntent.setAction("android.intent.action.VIEW");
			installIntent.setDataAndType(Uri.fromFile(manager.apkFile),
					"application/vnd.android.package-archive");
			if (manager.context != null) {
				manager.context.startActivity(installIntent);
			}
			break;
			
		case 1:
			// Reuses ID 0 so this message replaces the progress notification.
			manager.notification.setLatestEventInfo(manager.context, manager.appLabel,
					"下载失败,重新打开游戏下载", null);
			manager.notificationManager.notify(0, manager.notification);
			break;
		}
	}
}
