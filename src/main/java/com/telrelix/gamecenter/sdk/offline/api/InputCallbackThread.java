/*
 * Shares the input through SdkFacade.shareAppWithToken with the current token on a background
 * thread, then forwards the result to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class InputCallbackThread extends Thread {
    private final String input;
    private final String callbackName;

    InputCallbackThread(String input, String callback) {
        this.input = input;
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        String authToken = SdkAPI.getToken();
        String result = new SdkFacade(SdkState.appContext).shareAppWithToken(authToken, this.input);

        // The send is skipped when no callback name was given or the request returned null, so
        // Unity gets no reply in those cases.
        if (this.callbackName != null && result != null) {
            SingleAPI.sendMessageToUnity(this.callbackName, result);
        }
    }
}
