/*
 * Background thread that posts a form through SdkFacade.postFormData with the payload, the extra
 * value and the current token, then forwards the response text to the named Unity callback. When
 * the callback name is null the request is still made, but nothing is sent to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class CodeSubmitTask extends Thread {
    private final String payload;
    private final String extra;
    private final String callbackName;

    CodeSubmitTask(String payload, String extra, String callbackName) {
        this.payload = payload;
        this.extra = extra;
        this.callbackName = callbackName;
    }

    @Override
    public final void run() {
        SdkFacade facade = new SdkFacade(SdkState.appContext);
        // The token is read when the thread runs, not when the task is built.
        String result = facade.postFormData(payload, extra, SdkAPI.getToken());
        if (callbackName != null) {
            // an empty response is reported to Unity as a zero status
            String out = result.length() == 0 ? "{\"status\":0,\"data\":0}" : result;
            SingleAPI.sendMessageToUnity(callbackName, out);
        }
    }
}
