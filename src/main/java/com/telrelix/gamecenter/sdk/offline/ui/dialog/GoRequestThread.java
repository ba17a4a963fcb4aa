/*
 * Reports a spin attempt, as event type 2 with code 108 and the SDK token, on its own thread, so
 * the spin button handler does not wait on the call.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventTracker;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class GoRequestThread extends Thread {
	final GoClickListener listener;

	GoRequestThread(GoClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		EventTracker.getInstance(listener.owner.context).reportEvent(
				SdkAPI.getToken(), 2, 108);
	}
}
