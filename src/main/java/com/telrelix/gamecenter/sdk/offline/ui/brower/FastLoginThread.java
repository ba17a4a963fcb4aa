/*
 * Runs SingleAPI.fastLogin on a new thread; BrowserDialog starts it when it builds a URL with no
 * current account.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;

final class FastLoginThread extends Thread {
	final BrowserDialog dialog;
	
	FastLoginThread(BrowserDialog d) {
		super();
		dialog = d;
	}

	@Override
	public final void run() {
		SingleAPI.fastLogin();
	}
}
