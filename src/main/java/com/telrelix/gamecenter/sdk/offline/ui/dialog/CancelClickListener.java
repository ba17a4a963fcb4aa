/*
 * Handles ConfirmDialog's cancel button by closing the dialog without invoking the
 * ConfirmCallback.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	CancelClickListener(ConfirmDialog dg) {
		dialog = dg;
	}

	final ConfirmDialog dialog;

	public final void onClick(View view) {
		if (dialog.callback != null) {
			ConfirmCallback callback = dialog.callback;
		}
		dialog.dismiss();
	}
}
