/*
 * Runs a refresh sequence in the background. It reloads ad and promo configuration, performs a
 * fast login and signals Unity. It then refreshes activity ads, mail and the activity icon using
 * the token and uid.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.ActivityAdManager;
import com.telrelix.gamecenter.sdk.offline.account.ActivityIconLoader;
import com.telrelix.gamecenter.sdk.offline.account.InitAdManager;
import com.telrelix.gamecenter.sdk.offline.account.MailBiz;
import com.telrelix.gamecenter.sdk.offline.account.PromoConfigLoader;

final class LogoutCleanupThread extends Thread {
    private final String callbackName;

    LogoutCleanupThread(String callback) {
        this.callbackName = callback;
    }

    @Override
    public final void run() {
        InitAdManager.getInstance(SdkState.appContext).refreshAds();
        InitAdManager.getInstance(SdkState.appContext).checkChargeAds();
        PromoConfigLoader.getInstance(SdkState.appContext).loadPromoConfig();
        // The calls after fastLogin read the token and uid afresh, so they see whatever state
        // fastLogin leaves behind.
        SdkAPI.fastLogin();

        // Unity gets "1" only for a non-null, non-empty callback name. This message is sent before
        // the activity ad, mail and icon refreshes start.
        if (this.callbackName != null && !"".equals(this.callbackName)) {
            SingleAPI.sendMessageToUnity(this.callbackName, "1");
        }

        ActivityAdManager.getInstance(SdkState.appContext).saveActivityAds(SdkAPI.getToken());
        MailBiz.getInstance().refresh(SdkAPI.getToken());
        ActivityIconLoader.getInstance(SdkState.appContext).loadActivityIcon(SdkAPI.getUid());
    }
}
