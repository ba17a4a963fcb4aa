/*
 * Worker thread that calls SdkFacade.fetchBirdAd, which takes no arguments, and passes a non-null
 * result to the Unity callback named by callbackName.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class NoArgQueryTask extends Thread {
    private final String callbackName;

    NoArgQueryTask(String callbackName) {
        this.callbackName = callbackName;
    }

    @Override
    public final void run() {
        SdkFacade facade = new SdkFacade(SdkState.appContext);
        String result = facade.fetchBirdAd();
        if (callbackName != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackName, result);
        }
    }
}
