/*
 * Worker thread that calls SdkFacade.getRate with the current token and payload and forwards a
 * non-null response to the Unity callback named by callbackName. A null name or response means no
 * callback fires.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class TokenCallTask extends Thread {
    private final String payload;
    private final String callbackName;

    TokenCallTask(String payload, String callbackName) {
        this.payload = payload;
        this.callbackName = callbackName;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        SdkFacade facade = new SdkFacade(SdkState.appContext);
        String result = facade.getRate(token, payload);
        if (callbackName != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackName, result);
        }
    }
}
