/*
 * Reports 3, 107 and eventValue off the calling thread, reading context and eventValue directly
 * from its ConfirmDialog2 when run() executes.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventTracker;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class ReportThreadType3 extends Thread {
	final ConfirmDialog2 owner;

	ReportThreadType3(final ConfirmDialog2 owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		EventTracker.getInstance(owner.context).reportEventWithValue(
				SdkAPI.getToken(), 3, 107, this.owner.eventValue);
	}
}
