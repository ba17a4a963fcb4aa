/*
 * Loads the image of the current AdDialog item off the main thread and reports to the dialog's
 * handler. It sends message 4 with the bitmap, 2 when loadIcon returns null, or 5 when itemIndex
 * is already past the last item.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.model.AdItem;

final class AdImageLoaderThread extends Thread {
	final AdDialog dialog;
	AdImageLoaderThread(AdDialog dialog){
		this.dialog = dialog;
	}

	public void run() {
		int size = dialog.items.size();
		if (dialog.itemIndex < size) {
			AdItem item = (AdItem) dialog.items.get(dialog.itemIndex);

			try {
				Bitmap buf = dialog.bitmapLoader.loadIcon(item.getImageUrl());
				if (buf != null) {
					Message msg = new Message();
					// arg1 is 0 when there is a single item, otherwise the item's own position.
					if (dialog.items.size() == 1) {
						msg.arg1 = 0;
					} else {
						msg.arg1 = item.getPosition();
					}

					msg.obj = buf;
					msg.what = 4;
					dialog.handler.sendMessage(msg);
				} else {
					Message msg = new Message();
					if (dialog.items.size() == 1) {
						msg.arg1 = 0;
					} else {
						msg.arg1 = item.getPosition();
					}
					msg.what = 2;
					dialog.handler.sendMessage(msg);
				}
			} catch (Exception e) {
				// An exception sends no message, so the loading views stay as they are.
				e.printStackTrace();
			}
		} else {
			dialog.handler.sendEmptyMessage(5);
		}
	}
}
