/*
 * Worker thread that calls SdkFacade.fetchModelConfigText with the current token and payload and
 * forwards a non-null response to the Unity callback named by callbackName. If either is null, the
 * thread ends without calling Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class TranslateTask extends Thread {
    private final String payload;
    private final String callbackName;

    TranslateTask(String payload, String callbackName) {
        this.payload = payload;
        this.callbackName = callbackName;
    }

    @Override
    public final void run() {
        SdkFacade facade = new SdkFacade(SdkState.appContext);
        String result = facade.fetchModelConfigText(SdkAPI.getToken(), payload);
        if (callbackName != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackName, result);
        }
    }
}
