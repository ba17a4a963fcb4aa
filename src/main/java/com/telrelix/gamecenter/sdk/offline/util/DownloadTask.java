/*
 * Runs the download off the main thread and reports the result to UpdateManager's handler as what
 * 0 on success or 1 on an exception.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.os.Message;

final class DownloadTask implements Runnable {
	
	Message message;
	final UpdateManager manager;
	
	DownloadTask(UpdateManager manager) {
		this.manager = manager;
		// The Message is obtained at construction and sent at most once per task.
		message = manager.handler.obtainMessage();
	}

	@Override
	public final void run() {
		message.what = 0;
		try {
			long one = manager.downloadFile(manager.downloadUrl, manager.tempFile);
			// A download that returns zero bytes sends nothing, so the notification stays at its
			// last state.
			if (one > 0) {
				manager.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 1;
			manager.handler.sendMessage(message);
		}
	}
}
