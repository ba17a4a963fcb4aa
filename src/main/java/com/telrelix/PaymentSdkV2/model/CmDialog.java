package com.telrelix.PaymentSdkV2.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 移动计费提示框：确认（100）后重新计费，取消（102）则不再计费
 */
public class CmDialog extends AlertDialog {

	public interface Callback {
		void onCallback(int code, String msg, String json);
	}

	/**
	 * @param msg
	 *            提示内容，为null时用默认提示
	 */
	public CmDialog(Activity activity, String msg, final Callback callback) {
		super(activity);
		setTitle("提示");
		setMessage(msg != null ? msg : "计费未完成，是否重新计费？");
		setCancelable(false);
		setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.onCallback(100, "确定", null);
			}
		});
		setButton(BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.onCallback(102, "取消", null);
			}
		});
	}
}
