/*
 * Sends one tracking event on a background thread so the network call stays off the UI thread:
 * type 3 and code 108, with the charge id from the offered label as its value, tagged with the SDK
 * token.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventTracker;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class ChargeThread extends Thread {
	final LotteryDialog owner;
	private final int chargeId;

	ChargeThread(LotteryDialog owner, int chargeId) {
		this.owner = owner;
		this.chargeId = chargeId;
	}

	@Override
	public final void run() {
		EventTracker.getInstance(owner.context).reportEventWithValue(
				SdkAPI.getToken(), 3, 108, this.chargeId);
	}
}
