package com.telrelix.PaymentSdkV2.Logo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Logo：全屏显示指定时间后自动关闭
 */
public abstract class AbsLogo {
	private int mShowTime;

	public AbsLogo(int showTime) {
		mShowTime = showTime;
	}

	/**
	 * logo的内容
	 */
	protected abstract View getLogoView(Activity activity);

	public void showLoge(Activity activity) {
		final Dialog dialog = new Dialog(activity,
				android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(getLogoView(activity));
		dialog.setCancelable(false);
		dialog.show();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}, mShowTime);
	}
}
