/*
 * Submits the integer type as a score through SdkFacade on a background thread. No result is
 * returned to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class TypeActionThread extends Thread {
    private final int type;

    TypeActionThread(int type2) {
        this.type = type2;
    }

    @Override
    public final void run() {
        new SdkFacade(SdkState.appContext).submitIntScore(type);
    }
}
