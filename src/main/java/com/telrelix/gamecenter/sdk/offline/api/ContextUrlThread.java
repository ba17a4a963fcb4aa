/*
 * Runs AccountBiz's token check for the stored URL on its own thread, building a new AccountBiz
 * from the given Context each time.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.account.AccountBiz;

final class ContextUrlThread extends Thread {
	private final Context context;
	private final String url;

	ContextUrlThread(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public final void run() {
		new AccountBiz(context).verifyToken(url);
	}
}
