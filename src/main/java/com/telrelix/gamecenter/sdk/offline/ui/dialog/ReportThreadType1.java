/*
 * Thread started by CancelDismissTimer that sends the same report as the other ReportThread types
 * but with 1. It reads context and eventValue from the timer's ConfirmDialog2 when run() executes.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventTracker;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class ReportThreadType1 extends Thread {
	final CancelDismissTimer owner;

	ReportThreadType1(final CancelDismissTimer owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		EventTracker.getInstance(this.owner.owner.context).reportEventWithValue(
				SdkAPI.getToken(), 1, 107, this.owner.owner.eventValue);
	}
}
