/*
 * Updates the nickname to the input using the current token through SdkFacade on a background
 * thread, then forwards the response to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class TokenInputRequestThread extends Thread {
    private final String input;
    private final String callbackName;

    TokenInputRequestThread(String input, String callback) {
        this.input = input;
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        String authToken = SdkAPI.getToken();
        String result = new SdkFacade(SdkState.appContext).updateNickname(authToken, this.input);

        // When callbackName or the result is null, the request has still been made, but Unity gets
        // no message.
        if (this.callbackName != null && result != null) {
            SingleAPI.sendMessageToUnity(this.callbackName, result);
        }
    }
}
