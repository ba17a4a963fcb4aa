/*
 * Runs the optional ConfirmCallback and then closes the ConfirmDialog, so the callback runs while
 * the dialog is still showing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

	ConfirmClickListener(ConfirmDialog dg) {
		dialog = dg;
	}

	final ConfirmDialog dialog;

	public final void onClick(View view) {
		if (dialog.callback != null)
			dialog.callback.onConfirm();
		dialog.dismiss();
	}
}
