/*
 * Fetches ad promo data through SdkFacade in the background and sends it to Unity under the given
 * callback name.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class SendResultToUnityThread extends Thread {
    private final String callbackName;

    SendResultToUnityThread(String callback) {
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        String result = new SdkFacade(SdkState.appContext).fetchAdPromo();
        // The send is skipped when either the name or the result is null.
        if (this.callbackName != null && result != null) {
            SingleAPI.sendMessageToUnity(this.callbackName, result);
        }
    }
}
