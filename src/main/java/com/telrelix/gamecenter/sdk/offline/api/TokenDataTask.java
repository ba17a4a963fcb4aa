/*
 * Worker thread that calls SdkFacade.fetchPuzzlePieces with the current token alone. It passes a
 * non-null result to the Unity callback named by callbackName and sends nothing otherwise.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class TokenDataTask extends Thread {
    private final String callbackName;

    TokenDataTask(String callbackName) {
        this.callbackName = callbackName;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        SdkFacade facade = new SdkFacade(SdkState.appContext);
        String result = facade.fetchPuzzlePieces(token);
        if (callbackName != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackName, result);
        }
    }
}
