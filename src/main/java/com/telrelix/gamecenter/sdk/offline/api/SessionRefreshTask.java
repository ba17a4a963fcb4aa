/*
 * Background refresh run in a fixed order. It reloads init ads and promo config and performs
 * SdkAPI.fastLogin. It then uses the token and uid read after that login to save activity ads,
 * refresh mail and load activity icons.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.ActivityAdManager;
import com.telrelix.gamecenter.sdk.offline.account.ActivityIconLoader;
import com.telrelix.gamecenter.sdk.offline.account.InitAdManager;
import com.telrelix.gamecenter.sdk.offline.account.MailBiz;
import com.telrelix.gamecenter.sdk.offline.account.PromoConfigLoader;

final class SessionRefreshTask extends Thread {
    @Override
    public final void run() {
        InitAdManager.getInstance(SdkState.appContext).refreshAds();
        PromoConfigLoader.getInstance(SdkState.appContext).loadPromoConfig();
        // Must come before the token and uid reads below so that they see the fast-login session.
        SdkAPI.fastLogin();
        ActivityAdManager.getInstance(SdkState.appContext).saveActivityAds(SdkAPI.getToken());
        MailBiz.getInstance().refresh(SdkAPI.getToken());
        ActivityIconLoader.getInstance(SdkState.appContext).loadActivityIcon(SdkAPI.getUid());
    }
}
