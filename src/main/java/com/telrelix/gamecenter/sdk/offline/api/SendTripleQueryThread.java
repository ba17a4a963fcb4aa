/*
 * Passes the current SdkAPI token, param1 and param2 through getSignedValue on a background
 * thread, then sends the result to the named Unity callback when both the result and the callback
 * name are non-null.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class SendTripleQueryThread extends Thread {
	private final String param1;
	private final String param2;
	private final String callbackName;

	SendTripleQueryThread(String param1, String param2, String callbackName) {
		this.param1 = param1;
		this.param2 = param2;
		this.callbackName = callbackName;
	}

	@Override
	public final void run() {
		String str = SdkAPI.getToken();
		str = new SdkFacade(SdkState.appContext).getSignedValue(str, param1, param2);
		if (callbackName != null && str != null) {
			SingleAPI.sendMessageToUnity(callbackName, str);
		}
	}
}
