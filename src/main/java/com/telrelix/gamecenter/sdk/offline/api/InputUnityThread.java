/*
 * Queries a value for the input with the session token through the SdkManager singleton. The
 * result goes to the named Unity callback, all on a background thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkManager;

final class InputUnityThread extends Thread {
    private final String input;
    private final String callbackName;

    InputUnityThread(String input2, String callback) {
        this.input = input2;
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        // No null check precedes the send, so a null result is passed on as is.
        String result = SdkManager.getInstance(SdkState.appContext).queryValue(input, SdkAPI.getToken());
        SingleAPI.sendMessageToUnity(callbackName, result);
    }
}
