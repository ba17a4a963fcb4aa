package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

/**
 * Takes the current SdkAPI token and runs it through addScoreByMc with param. The result is
 * sent to Unity only when it and the callback are non-null.
 */
final class SendTokenQueryThread extends Thread {
	private final String param;
	private final String callbackName;

	SendTokenQueryThread(String param, String callbackName) {
		this.param = param;
		this.callbackName = callbackName;
	}

	@Override
	public final void run() {
		String str = SdkAPI.getToken();
		str = new SdkFacade(SdkState.appContext).addScoreByMc(str, param);
		if (callbackName != null && str != null) {
			SingleAPI.sendMessageToUnity(callbackName, str);
		}
	}
}
