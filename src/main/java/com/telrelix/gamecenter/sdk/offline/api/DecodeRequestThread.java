/*
 * Decodes the input with StringUtil and submits it with the session token through
 * SdkFacade.addJingJiScore. The response is then forwarded to the named Unity callback, all on a
 * background thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;
import com.telrelix.gamecenter.sdk.offline.util.StringUtil;

final class DecodeRequestThread extends Thread {
    private final String input;
    private final String callbackName;

    DecodeRequestThread(String input2, String callback) {
        this.input = input2;
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        String tempInput;
        // Decoding and the request share one try block, so if either throws, the exception is
        // printed and no Unity callback is sent.
        try {
            tempInput = StringUtil.decode(input);
            String result = new SdkFacade(SdkState.appContext).addJingJiScore(SdkAPI.getToken(), tempInput);
            SingleAPI.sendMessageToUnity(callbackName, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
