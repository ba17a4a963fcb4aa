/*
 * Performs a signed data request with the current session token on a background thread. Depending
 * on the action code, it then either refreshes mail or reports the result to a named Unity
 * callback.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.MailBiz;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class ActionRequestThread extends Thread {
    private final String appId;
    private final String key;
    private final String value;
    private final int action;
    private final String callbackName;

    ActionRequestThread(String appId2, String key2, String value2, int action2, String callback) {
        this.appId = appId2;
        this.key = key2;
        this.value = value2;
        this.action = action2;
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        try {
            // The token is read when the thread runs, not when it is built, so a login that
            // completes between construction and start is seen here.
            String result = new SdkFacade(SdkState.appContext).requestSignedData(appId, key, value, action, SdkAPI.getToken());
            // Action 1 takes the mail-refresh path and returns early, so Unity gets no callback
            // for it. Every other action forwards the result to callbackName.
            if (action == 1) {
                MailBiz.getInstance().refresh(SdkAPI.getToken());
                return;
            }
            SingleAPI.sendMessageToUnity(callbackName, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
