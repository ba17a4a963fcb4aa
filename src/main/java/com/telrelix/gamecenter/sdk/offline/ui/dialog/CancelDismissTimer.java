/*
 * Half-second one-shot timer for a ConfirmDialog2. When it finishes it starts a type-1 report
 * thread, dismisses the dialog and passes false to the dialog's callback, and its ticks do
 * nothing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.os.CountDownTimer;

final class CancelDismissTimer extends CountDownTimer {
	final ConfirmDialog2 owner;

	CancelDismissTimer(final ConfirmDialog2 owner) {
		super(500L, 500L);
		this.owner = owner;
	}

	public final void onFinish() {
		new ReportThreadType1(this).start();
		owner.dismiss();
		if (this.owner.callback != null) {
			this.owner.callback.onScrollStateChanged(false);
		}
	}

	public final void onTick(long millisUntilFinished) {
	}
}
