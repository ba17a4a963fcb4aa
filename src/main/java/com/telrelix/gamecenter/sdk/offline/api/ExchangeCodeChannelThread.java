/*
 * Worker thread that redeems a code through SdkFacade.getStoredValue with the current token. It
 * hands the raw response to the Unity object named by callbackName, and skips the send when either
 * the name or the response is null.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class ExchangeCodeChannelThread extends Thread {
    final ExchangeCodeChannelClickListener owner;
    private final String code;
    private final String callbackName;

    ExchangeCodeChannelThread(ExchangeCodeChannelClickListener owner, String code, String callbackName) {
        this.owner = owner;
        this.code = code;
        this.callbackName = callbackName;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        SdkFacade facade = new SdkFacade(SdkState.appContext);
        String result = facade.getStoredValue(token, code);
        if (callbackName != null && result != null) {
            SingleAPI.sendMessageToUnity(callbackName, result);
        }
    }
}
