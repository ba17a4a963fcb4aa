/*
 * Despite its name, saveWebPage only removes the "web_page" entry from the DualStore file made of
 * "webpage_" and the store suffix.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.util.DualStore;

public final class WebPageStore {
	
	/**
	 * Read once when the object is created, so later suffix changes are not seen.
	 */
	String suffix = ApiConfig.getStoreSuffix();

	public final void saveWebPage(final Context context) {
		final String key = "webpage_"+suffix;
		DualStore.removeValue(context, key, "web_page");
	}
}
