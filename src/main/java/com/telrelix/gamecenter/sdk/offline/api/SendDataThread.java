/*
 * Looks up the channel name through a new SdkFacade on a background thread and forwards it to a
 * Unity callback.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class SendDataThread extends Thread {
	private final String callbackName;

	SendDataThread(String callbackName) {
		this.callbackName = callbackName;
	}

	@Override
	public final void run() {
		String channelName = new SdkFacade(SdkState.appContext).getChannelName();
		// Nothing is sent when either the callback name or the channel name that came back is
		// null.
		if (callbackName != null && channelName != null) {
			SingleAPI.sendMessageToUnity(callbackName, channelName);
		}
	}
}
