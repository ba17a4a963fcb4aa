/*
 * Requests reward data with the current token through SdkFacade.fetchJingJiReward. The response
 * goes, unchecked, to the Unity callback named at construction, all on a background thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class TokenQueryThread extends Thread {
    private final String callbackName;

    TokenQueryThread(String callback) {
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        String result = new SdkFacade(SdkState.appContext).fetchJingJiReward(SdkAPI.getToken());
        SingleAPI.sendMessageToUnity(this.callbackName, result);
    }
}
