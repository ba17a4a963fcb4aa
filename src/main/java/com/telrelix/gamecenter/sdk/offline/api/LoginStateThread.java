/*
 * Requests order data with the current token through SdkFacade in the background. The response
 * goes straight to the named Unity callback, with no null checks.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class LoginStateThread extends Thread {
    private final String callbackName;

    LoginStateThread(String callback) {
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        String result = new SdkFacade(SdkState.appContext).requestOrder(SdkAPI.getToken());
        SingleAPI.sendMessageToUnity(callbackName, result);
    }
}
