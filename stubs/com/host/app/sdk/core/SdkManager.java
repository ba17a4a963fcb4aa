package com.host.app.sdk.core;

import android.app.Activity;

import com.host.app.sdk.core.ad.IAd.AD_MODE;
import com.host.app.sdk.core.ad.IAd.AD_POS;

import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's SdkManager: there is no ad to show, no free coin, no online config,
 * and activity results are not taken.
 */
public final class SdkManager {
	private static final SdkManager instance = new SdkManager();

	public static SdkManager getInstance() {
		return instance;
	}

	public void init(Activity activity) {
	}

	public void start() {
	}

	/** No online config: null, so the game's defaults hold. */
	public JSONObject getOnlineConfig() {
		return null;
	}

	public void showAd(AD_MODE mode, AD_POS position) {
	}

	public void hideAd(AD_MODE mode) {
	}

	public void closeBanner() {
	}

	public boolean hasFreeCoin() {
		return false;
	}

	public boolean handlesActivityResult() {
		return false;
	}
}
