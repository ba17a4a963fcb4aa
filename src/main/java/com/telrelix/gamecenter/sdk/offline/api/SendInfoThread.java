/*
 * Reads the value from SdkFacade.fetchLogInit on a background thread and forwards it to a Unity
 * callback.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class SendInfoThread extends Thread {
	private final String callbackName;

	SendInfoThread(String callbackName) {
		this.callbackName = callbackName;
	}

	@Override
	public final void run() {
		String gameName = new SdkFacade(SdkState.appContext).fetchLogInit();
		// Nothing is sent when either the callback name or the fetched value is null.
		if (callbackName != null && gameName != null) {
			SingleAPI.sendMessageToUnity(callbackName, gameName);
		}
	}
}
