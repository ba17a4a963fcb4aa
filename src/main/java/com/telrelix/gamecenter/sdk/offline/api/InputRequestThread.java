/*
 * Fetches rank data for the input through SdkFacade.fetchJingJiRank in the background and sends it
 * to the named Unity callback.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class InputRequestThread extends Thread {
    private final String input;
    private final String callbackName;

    InputRequestThread(String input, String callback) {
        this.input = input;
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        // This request takes no session token, and the result is forwarded without any null check.
        String result = new SdkFacade(SdkState.appContext).fetchJingJiRank(this.input);
        SingleAPI.sendMessageToUnity(this.callbackName, result);
    }
}
