/*
 * Applies the results of background image loads to a GalleryDialog on the handler's thread.
 * Message 1 puts the bitmap into the item view at index arg1, scaled by the dialog's density, and
 * then tells the dialog that one more item has loaded. Message 2 shows a load-failure text and
 * clears the loading image, and any other code is ignored.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.telrelix.gamecenter.sdk.offline.util.ImageCache;

final class AppIconHandler extends Handler {
	AppIconHandler(GalleryDialog dg) {
		dialog = dg;
	}

	final GalleryDialog dialog;

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Bitmap bm = (Bitmap) msg.obj;
			int index = msg.arg1;
			// arg1 must be a valid position in itemViews, or get throws.
			ImageView imageView = (ImageView) dialog.itemViews.get(index);
			imageView.setImageBitmap(ImageCache.scaleBitmap(bm,
					dialog.density));
			GalleryDialog.onItemLoaded(dialog);
			break;
		case 2:
			dialog.loadingText.setVisibility(View.VISIBLE);
			dialog.loadingText.setText("加载资源图片失败");
			dialog.loadingImage.setImageDrawable(null);
		}
	}
}
