/*
 * Fetches model configuration for the input with the current token through SdkFacade on a
 * background thread, then forwards it to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class OperationThread extends Thread {
    private final String input;
    private final String callbackName;

    OperationThread(String input, String callback) {
        this.input = input;
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        String authToken = SdkAPI.getToken();
        String result = new SdkFacade(SdkState.appContext).fetchModelConfig(authToken, this.input);

        // Nothing is sent if callbackName or the result is null, and Unity is not told in that
        // case.
        if (this.callbackName != null && result != null) {
            SingleAPI.sendMessageToUnity(this.callbackName, result);
        }
    }
}
