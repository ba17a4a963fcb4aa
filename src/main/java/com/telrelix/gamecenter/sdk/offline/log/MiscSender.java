package com.telrelix.gamecenter.sdk.offline.log;

import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;
import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;

/**
 * Background sender for one misc log. It posts the JSON with the current token.
 */
final class MiscSender extends Thread {
    final MiscLog log;
    private final String unityObject;
    private final String logJson;

    MiscSender(MiscLog log, String logJson, String unityObject) {
        this.log = log;
        this.logJson = logJson;
        this.unityObject = unityObject;
    }

    @Override
    public final void run() {
        String sessionToken = SdkAPI.getToken();
        String result = new SdkFacade(SdkState.appContext).sendLog(sessionToken, logJson);
        // The server reply is forwarded to Unity only when the developer type is 1. Otherwise it
        // is discarded.
        if (Constants.curDeveloperType == 1) {
            SingleAPI.sendMessageToUnity(unityObject, result);
        }
    }
}
