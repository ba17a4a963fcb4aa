/*
 * Calls SdkFacade.getEncodedValue with the current session token and the input on a background
 * thread, discarding the returned value.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class ListenerRequestThread extends Thread {
    private final String input;
    private final ResultListener listener;

    ListenerRequestThread(String input, ResultListener listener) {
        this.input = input;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The token is read when the thread runs, not when it is constructed.
        String authToken = SdkAPI.getToken();
        new SdkFacade(SdkState.appContext).getEncodedValue(authToken, this.input);
    }
}
