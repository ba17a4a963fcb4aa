/*
 * Calls SdkFacade.getConfigValue with the live token and the stored token on a background thread,
 * ignoring the returned value.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class UserInfoThread extends Thread {
    @Override
    public final void run() {
        new SdkFacade(SdkState.appContext).getConfigValue(SdkAPI.getToken(), SdkAPI.getStoredToken());
    }
}
