/*
 * Sends one event for a tapped app, with the SDK token and the app's event id, on its own thread
 * so openMarket does not wait for it.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventTracker;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.model.AppInfo;

final class ReportAppThread extends Thread {
	ReportAppThread(ExitGameDialog dg, AppInfo info) {
		dialog = dg;
		app = info;
	}
	private final AppInfo app;
	final ExitGameDialog dialog;

	public final void run() {
		try {
			// A null app sends nothing, and any exception is only printed.
			if (app != null)
				EventTracker.getInstance(dialog.context).reportEvent(
						SdkAPI.getToken(), app.getEventId(), 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
