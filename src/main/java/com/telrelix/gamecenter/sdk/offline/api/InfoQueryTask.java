/*
 * Worker thread that sends the payload with the current token through SdkFacade.sendLog. It
 * forwards a non-null response to the Unity callback named by callbackName, and a null name or
 * response ends the thread silently.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class InfoQueryTask extends Thread {
    private final String payload;
    private final String callbackName;

    InfoQueryTask(String payload, String callbackName) {
        this.payload = payload;
        this.callbackName = callbackName;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        SdkFacade facade = new SdkFacade(SdkState.appContext);
        String result = facade.sendLog(token, payload);
        if (callbackName != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackName, result);
        }
    }
}
