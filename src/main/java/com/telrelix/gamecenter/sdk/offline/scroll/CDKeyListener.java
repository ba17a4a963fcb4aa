package com.telrelix.gamecenter.sdk.offline.scroll;

/**
 * Given with SdkAPI.showCDKey; the SDK keeps it while the CD-key dialog is open.
 */
public interface CDKeyListener {
	/** The server's answer to the code that the player entered. */
	void onResult(String response);
}
