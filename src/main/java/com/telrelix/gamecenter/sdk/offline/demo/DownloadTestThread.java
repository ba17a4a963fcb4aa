/*
 * Worker thread whose run passes the JSON text "{}" to SdkAccountHelper.storeAccountValue once and
 * then ends.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import com.telrelix.gamecenter.sdk.offline.api.SdkAccountHelper;

final class DownloadTestThread extends Thread {
	final DownloadClickListener owner;

	DownloadTestThread(DownloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
	
		SdkAccountHelper.storeAccountValue("{}");
	}
}
