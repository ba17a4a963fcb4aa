/*
 * Loads one app's icon off the UI thread and posts it to the exit dialog's handler as message 2,
 * with the app's index in arg1. If the bitmap is null or anything throws, nothing is posted and
 * that icon stays blank.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.model.AppInfo;

final class AppIconLoadThread extends Thread {
	AppIconLoadThread(ExitGameDialog dg, AppInfo info) {
		dialog = dg;
		app = info;
	}
	final ExitGameDialog dialog;

	private final AppInfo app;

	public final void run() {
		try {
			Bitmap bm = dialog.bitmapLoader.loadIcon(app.getIconUrl());
			if (bm != null) {
				Message msg = new Message();
				// ExitGameHandler uses this value as a position in appIconViews, so it has to
				// match the app's position in Constants.appList.
				msg.arg1 = app.getIndex();
				msg.obj = bm;
				msg.what = 2;
				dialog.imageHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
