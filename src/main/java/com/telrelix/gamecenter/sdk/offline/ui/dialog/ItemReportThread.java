/*
 * Reports an AdBannerDialog item as an event on a background thread, using the banner's context
 * for EventTracker.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.account.EventTracker;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.AdItem;

final class ItemReportThread extends Thread {
	private final AdItem item;
	final AdBannerDialog banner;
	ItemReportThread(AdBannerDialog adBannerDialog,AdItem item) {
		this.banner = adBannerDialog;
		this.item = item;
	}

	public void run() {
		try {
			// 上报
			if (item != null) {
				// Same rule as for AdDialog clicks: code 106 when Constants.curPosition is above
				// 0, otherwise the item type. A null item reports nothing.
				if (Constants.curPosition > 0) {
					EventTracker.getInstance(banner.context).reportEvent(
							SdkAPI.getToken(), item.getAdId(), 106);
				} else {
					EventTracker.getInstance(banner.context).reportEvent(
							SdkAPI.getToken(), item.getAdId(), item.getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
