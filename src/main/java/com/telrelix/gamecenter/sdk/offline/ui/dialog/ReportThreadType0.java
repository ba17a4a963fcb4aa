/*
 * Background thread that calls EventTracker.reportEventWithValue with the SDK token, 0, 107 and
 * the eventValue. It reaches both the context and the value through three owner links from its
 * ReportTrigger.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventTracker;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class ReportThreadType0 extends Thread {
	final ReportTrigger owner;

	ReportThreadType0(final ReportTrigger owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		EventTracker.getInstance(this.owner.owner.owner.context).reportEventWithValue(
				SdkAPI.getToken(), 0, 107, this.owner.owner.owner.eventValue);
	}
}
