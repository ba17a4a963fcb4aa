/*
 * Counts unread messages for the current token through SdkFacade and reports the count to Unity as
 * a decimal string.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class QueryScoreThread extends Thread {
    private final String callbackName;

    QueryScoreThread(String callback) {
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        String authToken = SdkAPI.getToken();
        int result = new SdkFacade(SdkState.appContext).countUnreadMessages(authToken);

        if (this.callbackName != null) {
            // String.valueOf turns the int into text, so 3 becomes "3". Only a null callback name
            // stops the send, because an int result can never be null.
            SingleAPI.sendMessageToUnity(this.callbackName, String.valueOf(result));
        }
    }
}
