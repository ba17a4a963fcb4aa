/*
 * Applies results to the dialog's views on the handler's looper thread. Message 4 shows the loaded
 * bitmap, 2 shows a failure text and hides the spinner, and 5 finishes the sequence and dismisses.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class AdDialogHandler extends Handler {
	final AdDialog dialog;
	AdDialogHandler(AdDialog dialog){
		this.dialog=dialog;

	}
	public final void handleMessage(Message msg) {
		// position is a fresh local for each message, so message 5 always passes 0 to
		// showInitAdByPositionT.
		int position = 0;
		switch (msg.what) {
		case 5:
			// 广告弹完处理
			SdkAPI.showInitAdByPositionT(position);
			dialog.dismiss();
			break;
		case 2:
			try {
				position = msg.arg1;
				// 图片加载错误提示
				dialog.loadingText.setText("加载资源图片失败");
				dialog.loadingText.setVisibility(View.VISIBLE);
				dialog.loadingImage.setImageDrawable(null);
				dialog.loadingImage.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			// 图片加载成功，确保错误图片不显示
			try {
				dialog.loadingImage.setVisibility(View.GONE);
				dialog.loadingImage.setImageDrawable(null);
				dialog.loadingText.setVisibility(View.GONE);

				// msg.obj carries the Bitmap that AdImageLoaderThread set.
				Bitmap buf = (Bitmap) msg.obj;
				BitmapDrawable bd = new BitmapDrawable(buf);
					dialog.adLayout.setBackgroundDrawable(bd);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
