/*
 * Posts a value under a key with the current token through the SdkManager singleton, then forwards
 * the response to the named Unity callback. All of this runs on the new thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkManager;

final class KeyInputUnityThread extends Thread {
    private final String input;
    private final String key;
    private final String callbackName;

    /**
     * Note the argument order: the value comes first and the key second.
     */
    KeyInputUnityThread(String value, String key2, String callback) {
        this.input = value;
        this.key = key2;
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        String result = SdkManager.getInstance(SdkState.appContext).postValue(input, key, SdkAPI.getToken());
        SingleAPI.sendMessageToUnity(callbackName, result);
    }
}
