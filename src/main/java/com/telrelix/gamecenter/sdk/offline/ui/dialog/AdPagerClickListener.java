/*
 * Sends a tap on any banner page to AdBannerDialog.onPageClick for the adapter's banner.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class AdPagerClickListener implements View.OnClickListener {
	final AdPagerAdapter adapter;
	AdPagerClickListener(AdPagerAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		AdBannerDialog.onPageClick(adapter.banner);
	}
}
