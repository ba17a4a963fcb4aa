/*
 * Receives bitmaps from the exit dialog's load threads and sets them on its views on the handler's
 * thread.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.telrelix.gamecenter.sdk.offline.util.ImageCache;

final class ExitGameHandler extends Handler {
	ExitGameHandler(ExitGameDialog dg) {
		dialog = dg;
	}

	final ExitGameDialog dialog;

	// what 1: featured app image; what 2: icon of the app at index arg1
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Bitmap bm = (Bitmap) msg.obj;
			if (dialog.impAppView != null && bm != null) {
				// On screens narrower than the dialog's threshold the bitmap is set unscaled;
				// wider screens get it scaled by density. The early break leaves the switch.
				if (dialog.screenWidth < dialog.widthThreshold) {
					dialog.impAppView.setImageBitmap(bm);
					break;
				}
				dialog.impAppView.setImageBitmap(ImageCache
						.scaleBitmap(bm, dialog.density));
			}
			break;
		case 2:
			int index = msg.arg1;
			Bitmap bm2 = (Bitmap) msg.obj;
			// arg1 must be a valid position in appIconViews, or get throws; the null check only
			// covers a missing view or bitmap.
			ImageView imageView = (ImageView) dialog.appIconViews.get(index);
			if (imageView != null && bm2 != null) {
				if (dialog.screenWidth < dialog.widthThreshold) {
					imageView.setImageBitmap(bm2);
					break;
				}
				imageView.setImageBitmap(ImageCache.scaleBitmap(bm2,
						dialog.density));
			}
			break;
		}
	}
}
