package com.telrelix.gamecenter.sdk.offline.scroll;

/**
 * Given with SdkAPI.showExitGame; the exit dialog keeps it.
 */
public interface ExitListener {
	/** The player chose to leave the game, just before the process ends. */
	void onExit();
}
