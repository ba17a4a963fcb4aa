/*
 * Thread started by ConfirmDismissTimer that sends the same report as the other ReportThread types
 * but with 2. It reads context and eventValue from the timer's ConfirmDialog2 at run time.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventTracker;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class ReportThreadType2 extends Thread {
	final ConfirmDismissTimer owner;

	ReportThreadType2(final ConfirmDismissTimer owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		EventTracker.getInstance(this.owner.owner.context).reportEventWithValue(
				SdkAPI.getToken(), 2, 107, this.owner.owner.eventValue);
	}
}
