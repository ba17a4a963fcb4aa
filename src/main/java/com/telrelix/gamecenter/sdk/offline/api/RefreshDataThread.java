/*
 * Runs AccountBiz.autoLogin on a new thread with the application context, so the caller does not
 * wait for it.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.AccountBiz;

final class RefreshDataThread extends Thread {
    @Override
    public final void run() {
        new AccountBiz(SdkState.appContext).autoLogin();
    }
}
