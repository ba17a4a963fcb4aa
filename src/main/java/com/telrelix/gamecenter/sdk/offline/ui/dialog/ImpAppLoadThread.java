/*
 * Loads the featured app's image off the UI thread and posts it to the exit dialog's handler as
 * message 1. A null bitmap or any exception, including a null Constants.impApp, posts nothing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

final class ImpAppLoadThread extends Thread {
	ImpAppLoadThread(ExitGameDialog dg) {
		dialog = dg;
	}

	final ExitGameDialog dialog;

	public final void run() {
		try {
			Bitmap bm = dialog.bitmapLoader
					.loadIcon(Constants.impApp.getIconUrl());
			if (bm != null) {
				Message msg = new Message();
				msg.obj = bm;
				msg.what = 1;
				dialog.imageHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
