/*
 * Reports a click on an AdDialog item as an event on a background thread, so the click handler
 * does not wait for it.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventTracker;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.AdItem;

final class ItemClickReportThread extends Thread {

	private final AdItem item;
	final AdDialog dialog;

	ItemClickReportThread(AdDialog dialog,AdItem item) {
		this.dialog = dialog;
		this.item = item;
	}

	public void run() {
		try {
			// 上报
			if (item != null) {
				// With Constants.curPosition above 0 the event code is 106 instead of the item
				// type. A null item reports nothing, and any exception is only printed.
				if (Constants.curPosition > 0) {
					EventTracker.getInstance(dialog.context).reportEvent(
							SdkAPI.getToken(), item.getAdId(), 106);
				} else {
					EventTracker.getInstance(dialog.context).reportEvent(
							SdkAPI.getToken(), item.getAdId(), item.getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
