/*
 * Builds a signed request from key, value and the current token using AccountBiz. The result is
 * returned to the named Unity callback from a background thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.AccountBiz;

final class KeyValueSendThread extends Thread {
    private final String key;
    private final String value;
    private final String callbackName;

    KeyValueSendThread(String key2, String value2, String callback) {
        this.key = key2;
        this.value = value2;
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        AccountBiz accBiz = new AccountBiz(SdkState.appContext);
        // There is no try block here, so an unchecked exception from signRequest ends the thread
        // without a callback.
        String result = accBiz.signRequest(key, value, SdkAPI.getToken());
        SingleAPI.sendMessageToUnity(callbackName, result);
    }
}
