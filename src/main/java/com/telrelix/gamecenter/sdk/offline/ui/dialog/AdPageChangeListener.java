/*
 * Updates an AdBannerDialog's status views, notice text, page dots and rotation timer for a given
 * page. a(int, float) shows the load state recorded in loadStates for that page. a(int) makes a
 * page current: it restarts the rotation schedule, sets the notice text from the item type,
 * updates the dots and stores currentIndex. b(int) does nothing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.support.v4.view.bo;
import android.view.View;
import android.widget.ImageView;

import com.telrelix.gamecenter.sdk.offline.model.AdItem;
import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class AdPageChangeListener implements bo {
	final AdBannerDialog banner;

	AdPageChangeListener(AdBannerDialog banner) {
		this.banner = banner;
	}

	// 滚动时按该页的加载状态显示提示
	@Override
	public final void a(int position, float positionOffset) {
		// State 0 shows the loading text and image, 1 hides both, and any other value shows the
		// failure text.
		if (banner.loadStates[position] == 0) {
			banner.statusText.setText("正在拼命加载中.....");
			banner.statusText.setVisibility(View.VISIBLE);
			banner.statusImage.setImageDrawable(banner.drawableLoader
					.getScaledDrawable("assets/adImg/ad_loading.png",
							banner.scale));
		} else if (banner.loadStates[position] == 1) {
			banner.statusText.setVisibility(View.GONE);
			banner.statusImage.setImageDrawable(null);
		} else {
			banner.statusText.setVisibility(View.VISIBLE);
			banner.statusText.setText("加载资源图片失败");
			banner.statusImage.setImageDrawable(null);
		}
	}

	// 选中页面后重启轮播计时并更新标题和指示点
	@Override
	public final void a(int position) {
		try {

			AdItem curItem = (AdItem) banner.items.get(position);
			try {
				// The old scheduler is shut down and replaced, so the next rotation comes a full 5
				// seconds after this call. When scheduler is null, no rotation is started here.
				if (banner.scheduler != null) {
					banner.scheduler.shutdown();
					banner.scheduler = Executors
							.newSingleThreadScheduledExecutor();
					banner.scheduler.scheduleWithFixedDelay(new AdRotateTask(
							banner), 5, 5, TimeUnit.SECONDS);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (curItem.getType() == 1) {
				banner.noticeText.setText(LocalizedStrings.loadLocalizedString(SdkState.appContext,"game_ad_notice"));
			} else {
				banner.noticeText.setText(LocalizedStrings.loadLocalizedString(SdkState.appContext,"game_ad_activity"));
			}
			// The dot at position gets ad_baidian.png and every other dot ad_heidian.png.
			for (int i = 0; i < banner.dotViews.size(); i++) {
				ImageView child = (ImageView) banner.dotViews.get(i);
				if (i == position)
					child.setImageDrawable(banner.drawableLoader
							.getDrawable("assets/adImg/ad_baidian.png"));
				else {
					child.setImageDrawable(banner.drawableLoader
							.getDrawable("assets/adImg/ad_heidian.png"));
				}
			}
			banner.currentIndex = position;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void b(int state) {
	}
}
