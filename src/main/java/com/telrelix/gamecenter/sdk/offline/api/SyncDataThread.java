/*
 * Runs AccountBiz.fastLogin on a background thread, using a fresh AccountBiz bound to the
 * application context.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.AccountBiz;

final class SyncDataThread extends Thread {
    @Override
    public final void run() {
        AccountBiz accBiz = new AccountBiz(SdkState.appContext);
        accBiz.fastLogin();
    }
}
