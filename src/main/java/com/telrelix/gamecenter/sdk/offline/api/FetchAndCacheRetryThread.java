/*
 * Fetches game info in the background. On success it caches the info in SdkState.pendingCallbacks
 * under key 1100, then opens the game box or download flow with it.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.model.GameInfo;
import com.telrelix.gamecenter.sdk.offline.request.GameInfoRequest;

final class FetchAndCacheRetryThread extends Thread {
    @Override
    public final void run() {
        GameInfo gameInfo = new GameInfoRequest(SdkState.appContext).getGameInfo();
        // A null result ends the thread without caching, opening anything or reporting.
        if (gameInfo != null) {
            SdkState.pendingCallbacks.put(1100, gameInfo);
            SingleAPI.openGameboxOrDownload(SdkState.appContext, gameInfo);
        }
    }
}
