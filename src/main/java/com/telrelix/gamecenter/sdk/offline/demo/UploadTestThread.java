/*
 * Worker thread whose run hands "{}" to SdkAccountHelper.storeAccountValue once, the same call
 * DownloadTestThread makes.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import com.telrelix.gamecenter.sdk.offline.api.SdkAccountHelper;

final class UploadTestThread extends Thread {
	final UploadClickListener owner;

	UploadTestThread(UploadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
	
		SdkAccountHelper.storeAccountValue("{}");
	}
}
