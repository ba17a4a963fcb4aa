/*
 * Fetches records through SdkFacade on a background thread and sends the resulting string to Unity
 * under the fixed callback name getAchievementRank.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class AchievementRankThread extends Thread {
    @Override
    public final void run() {
        String result = new SdkFacade(SdkState.appContext).listRecords();
        SingleAPI.sendMessageToUnity("getAchievementRank", result);
    }
}
