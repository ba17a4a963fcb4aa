/*
 * Loads each gallery icon in turn on a worker thread. It hands the results to the GalleryDialog
 * handler, which processes them on that handler's thread.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.model.ActivityIconInfo;

final class ImageLoadThread extends Thread {
	final GalleryDialog loader;

	ImageLoadThread(GalleryDialog loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		for (int i = 0; i < loader.itemCount; i++) {
			Bitmap icon = loader.requester.loadIcon(((ActivityIconInfo) loader.items
					.get(i)).getIconUrl());
			// A loaded bitmap is sent as message 1 with its list index in arg1; a failed load
			// sends message 2 with no index, so the handler cannot tell which item failed.
			if (icon != null) {
				Message message = new Message();
				message.obj = icon;
				message.arg1 = i;
				message.what = 1;
				loader.handler.sendMessage(message);
			} else {
				loader.handler.sendEmptyMessage(2);
			}
		}
	}
}
