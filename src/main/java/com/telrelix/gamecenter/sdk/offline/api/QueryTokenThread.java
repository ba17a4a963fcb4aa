/*
 * Serializes SdkState.config to JSON with GameScoreInfo and requests the matching item value with
 * the current token. A non-null result is forwarded to the named Unity callback.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;
import com.telrelix.gamecenter.sdk.offline.model.GameScoreInfo;

final class QueryTokenThread extends Thread {
    private final String callbackName;

    QueryTokenThread(String callback) {
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        String authToken = SdkAPI.getToken();
        // The config is read when the thread runs, so changes made to it before start are
        // included.
        String result = new SdkFacade(SdkState.appContext).getItemValue(authToken, GameScoreInfo.toJson(SdkState.config));

        if (this.callbackName != null && result != null) {
            SingleAPI.sendMessageToUnity(this.callbackName, result);
        }
    }
}
