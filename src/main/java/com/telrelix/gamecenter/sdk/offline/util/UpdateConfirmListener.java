/*
 * Positive-button handler for the update prompt. When BaseRequest.getNetworkType returns 1, it
 * sets up the paths and either installs an APK that is already there or starts the download with a
 * notification. For any other value it replaces this dialog with a warning whose buttons go to
 * ContinueMobileListener or CancelMobileListener.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.request.BaseRequest;

import java.io.File;

final class UpdateConfirmListener implements OnClickListener {
	
	final UpdateManager manager;
	
	UpdateConfirmListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int network = BaseRequest.getNetworkType(manager.context);
		// Every other value returned here, not just one specific type, leads to the warning
		// dialog.
		if (network == 1) {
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
			
			// Derived exactly as in ContinueMobileListener; the two must stay in step, because
			// UpdateHandler renames tempFile to apkFile.
			manager.apkFile = new File(download_path + filename);
			manager.tempFile = new File(download_path + "temp" + filename);
			if (manager.apkFile.exists()) {
				Intent installIntent = new Intent();
				installIntent.setAction("android.intent.action.VIEW");
				installIntent.setDataAndType(Uri.fromFile(manager.apkFile),
						"application/vnd.android.package-archive");
				if (manager.context != null) {
					manager.context.startActivity(installIntent);
				}
			} else {
				manager.notificationManager = (NotificationManager) manager.context.getSystemService("notification");
				manager.notification = new Notification();
				manager.notification.icon = manager.context.getResources().getIdentifier("icon", "drawable", manager.context.getPackageName());
		        manager.notification.tickerText = "开始下载";
		        manager.notification.setLatestEventInfo(manager.context, manager.appLabel, "0%", null);
		        // ID 0 is shared with the progress and result notifications, so they replace this
		        // one.
		        manager.notificationManager.notify(0, manager.notification);
		        
				new Thread(new DownloadTask(manager)).start();
			}
			dialog.dismiss();
		} else {
			// Dismissed first so that only the warning stays on screen.
			dialog.dismiss();

			AlertDialog networkWarning = new AlertDialog.Builder(
					manager.context)
					.setTitle("温馨提示")
					.setMessage("当前网络为运营商网络，建议在wifi环境下进行下载")
					.setPositiveButton("继续下载",
							new ContinueMobileListener(manager))
					.setNegativeButton("取消",
							new CancelMobileListener(manager)).create();
			// Back and outside taps are disabled, so the user has to pick one of the two buttons.
			networkWarning.setCanceledOnTouchOutside(false);
			networkWarning.setCancelable(false);
			networkWarning.show();

		}
	}
}
