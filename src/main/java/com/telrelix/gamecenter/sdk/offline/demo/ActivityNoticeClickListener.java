package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

/**
 * Demo button that shows the game centre's notice and activity ads.
 */
final class ActivityNoticeClickListener implements View.OnClickListener {
    final MainTest mainTest;

    ActivityNoticeClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
        SdkAPI.getAdPage();
    }
}
