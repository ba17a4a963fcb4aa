/*
 * Half-second timer whose only work is handing its ConfirmDialog2 to the static
 * ConfirmDialog2.onDelayFinished when it finishes; ticks are ignored.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.os.CountDownTimer;

final class DismissTimer extends CountDownTimer {
	final ConfirmDialog2 owner;

	DismissTimer(final ConfirmDialog2 owner) {
		super(500L, 500L);
		this.owner = owner;
	}

	public final void onFinish() {
		ConfirmDialog2.onDelayFinished(owner);
	}

	public final void onTick(long millisUntilFinished) {

	}
}
