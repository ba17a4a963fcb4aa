/*
 * Background worker that fetches the dialog's images one after another through its BitmapLoader
 * and hands each bitmap to the dialog's imageHandler as a Message, so the views are only touched
 * on the handler's thread. Message codes: 1 is the title image, 2 the gift image, 4 a missing gift
 * image, and 3 an item image whose list index is in arg1.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Message;

final class ImageLoadThread2 extends Thread {
	final RewardDialog2 dialog;

	ImageLoadThread2(RewardDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		Bitmap iconBitmap = this.dialog.imageLoader.loadIcon(this.dialog.reward
				.getTitleImageUrl());

		if (iconBitmap != null) {
			Message iconMsg = new Message();
			iconMsg.obj = iconBitmap;
			iconMsg.what = 1;
			this.dialog.imageHandler.sendMessage(iconMsg);
		}

		Bitmap rewardBitmap = this.dialog.imageLoader
				.loadIcon(this.dialog.reward.getGiftImageUrl());

		if (rewardBitmap != null) {
			Message rewardMsg = new Message();
			rewardMsg.obj = rewardBitmap;
			rewardMsg.what = 2;
			this.dialog.imageHandler.sendMessage(rewardMsg);
		} else
			this.dialog.imageHandler.sendEmptyMessage(4);

		if ((this.dialog.reward.getItemImageUrls() != null)
				&& (this.dialog.reward.getItemImageUrls().size() > 0))
			for (int i = 0; i < this.dialog.reward.getItemImageUrls().size(); i++) {
				Bitmap itemBitmap = this.dialog.imageLoader.loadIcon((String) this.dialog.reward
						.getItemImageUrls().get(i));
				if (itemBitmap != null) {
					Message itemMsg = new Message();
					itemMsg.obj = itemBitmap;
					itemMsg.what = 3;
					itemMsg.arg1 = i;
					this.dialog.imageHandler.sendMessage(itemMsg);
				}
			}
	}
}
