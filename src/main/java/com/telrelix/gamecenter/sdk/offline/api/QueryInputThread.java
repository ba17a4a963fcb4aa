/*
 * Looks up an encoded value for the input using the session token through SdkFacade. The value is
 * returned to the named Unity callback on a background thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class QueryInputThread extends Thread {
    private final String input;
    private final String callbackName;

    QueryInputThread(String input, String callback) {
        this.input = input;
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        String authToken = SdkAPI.getToken();
        String result = new SdkFacade(SdkState.appContext).getEncodedValue(authToken, this.input);

        // A null callback name or a null result means no message is sent, so Unity gets no reply.
        if (this.callbackName != null && result != null) {
            SingleAPI.sendMessageToUnity(this.callbackName, result);
        }
    }
}
