/*
 * Reports that the lottery screen was opened, as event type 1 with code 108 and the SDK token, on
 * a worker thread, so show does not block on it.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventTracker;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class LotteryInitThread extends Thread {
	final LotteryDialog owner;

	LotteryInitThread(LotteryDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		EventTracker.getInstance(owner.context).reportEvent(
				SdkAPI.getToken(), 1, 108);
	}
}
