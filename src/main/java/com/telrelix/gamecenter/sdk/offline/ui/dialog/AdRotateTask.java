/*
 * Sets currentIndex to randomizer.b() plus one, wrapped by the page count (2 with 3 pages gives
 * 0), then sends message 3 to the banner's handler.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

final class AdRotateTask implements Runnable {
	final AdBannerDialog banner;

	AdRotateTask(AdBannerDialog banner) {
		this.banner = banner;
	}

	// 轮播到下一页
	public final void run() {
		banner.currentIndex = (banner.randomizer.b() + 1) % banner.pages.size();
		banner.handler.sendEmptyMessage(3);
	}
}
