/*
 * Sends key and value as a form post with the session token through SdkFacade, then relays the
 * response to Unity under callbackName.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class KeyValueRequestThread extends Thread {
    private final String key;
    private final String value;
    private final String callbackName;

    KeyValueRequestThread(String key2, String value2, String callback) {
        this.key = key2;
        this.value = value2;
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        // If postForm or the send throws, the exception is printed and the callback is not sent,
        // so Unity gets no reply for a failed post.
        try {
            String result = new SdkFacade(SdkState.appContext).postForm(key, value, SdkAPI.getToken());
            SingleAPI.sendMessageToUnity(callbackName, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
