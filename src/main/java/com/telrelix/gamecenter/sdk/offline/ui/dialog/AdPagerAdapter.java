/*
 * Serves AdBannerDialog.pages as pages. a() gives their count, a(View, int) adds a page view to
 * the container and gives it a click listener, and b removes it.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.support.v4.view.ViewPager;
import android.support.v4.view.aa;
import android.view.View;

final class AdPagerAdapter extends aa {
	final AdBannerDialog banner;
	AdPagerAdapter(AdBannerDialog banner){
		this.banner = banner;
	}

	public final int a() {
		return banner.pages.size();
	}

	public final Object a(View container, int position) {
		((ViewPager) container).addView((View) banner.pages.get(position), 0);
		((View) banner.pages.get(position))
				.setOnClickListener(new AdPagerClickListener(this));
		// The page view itself is the key, which is why a(View, Object) compares by identity.
		return banner.pages.get(position);
	}

	public final void b(View container, int position) {
		((ViewPager) container).removeView((View) banner.pages.get(position));
	}

	public final boolean a(View view, Object key) {
		return view == key;
	}

}
