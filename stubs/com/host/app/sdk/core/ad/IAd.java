package com.host.app.sdk.core.ad;

/**
 * Stand-in for the ad SDK's IAd: the kinds of ad and the places they are asked for.
 */
public interface IAd {
	enum AD_MODE {
		BANNER, INTERSTITIAL
	}

	enum AD_POS {
		GAME_PAUSE
	}
}
