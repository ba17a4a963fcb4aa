/*
 * Fetches action data through SdkFacade on a background thread and posts it to the Unity callback
 * named by message. Each step is logged to logcat under the Unity tag.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class SendStatusToUnityThread extends Thread {
    private final String message;

    SendStatusToUnityThread(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        // The numbered log lines mark progress through construction, fetching and sending, so
        // logcat shows which step was last reached.
        Log.d("Unity", "post message : " + this.message);
        SdkFacade accBiz = new SdkFacade(SdkState.appContext);
        Log.d("Unity", "post message2 : " + this.message);
        // fetchActionData runs even when message is null; an empty result is replaced by a zero status
        // JSON.
        String result = accBiz.fetchActionData();
        Log.d("Unity", "post message3 : " + this.message);

        // Here message is itself the Unity callback name, so a null message means nothing is sent
        // even though the fetch already ran.
        if (this.message != null) {
            String resultStr = result.length() == 0 ? "{\"status\":0,\"data\":0}" : result;
            Log.d("Unity", "post message4 : " + resultStr);
            SingleAPI.sendMessageToUnity(message, resultStr);
        }
    }
}
