package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.model.ActivityIconInfo;

/**
 * Loads each icon in turn on a background thread. Message 1 carries the bitmap and its index;
 * message 2 marks a failed load.
 */
final class ImageLoadThread extends Thread {
	final GalleryDialog loader;

	ImageLoadThread(GalleryDialog paramGalleryDialog) {
		this.loader = paramGalleryDialog;
	}

	@Override
	public final void run() {
		for (int i = 0; i < loader.itemCount; i++) {
			Bitmap localObject = loader.requester.loadIcon(((ActivityIconInfo) loader.items
					.get(i)).getIconUrl());
			if (localObject != null) {
				Message localMessage = new Message();
				localMessage.obj = localObject;
				localMessage.arg1 = i;
				localMessage.what = 1;
				loader.handler.sendMessage(localMessage);
			} else {
				loader.handler.sendEmptyMessage(2);
			}
		}
	}
}
