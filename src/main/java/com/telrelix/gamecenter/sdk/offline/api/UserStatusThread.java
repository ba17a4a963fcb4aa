/*
 * Fetches a JSON object for key and value with the current token. It refreshes mail when the data
 * reports an isInGame other than 1, then forwards the JSON text to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.MailBiz;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

import org.json.JSONObject;

final class UserStatusThread extends Thread {
    private final String key;
    private final String value;
    private final String callbackName;

    UserStatusThread(String key2, String value2, String callback) {
        this.key = key2;
        this.value = value2;
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        try {
            JSONObject jsonObj = new SdkFacade(SdkState.appContext).fetchJsonWithParams(key, value, SdkAPI.getToken());
            // A null response still gets a reply: Unity receives an empty string and the thread
            // returns.
            if (jsonObj == null) {
                SingleAPI.sendMessageToUnity(callbackName, "");
                return;
            }
            if (jsonObj.has("data")) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                if (dataObj != null) {
                    // Mail is refreshed only when isInGame exists and is not 1, so 0 triggers it
                    // while a missing field or 1 skips it. The JSON is sent to Unity either way.
                    if (dataObj.has("isInGame") && dataObj.getInt("isInGame") != 1) {
                        MailBiz.getInstance().refresh(SdkAPI.getToken());
                    }
                }
            }
            SingleAPI.sendMessageToUnity(callbackName, jsonObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
