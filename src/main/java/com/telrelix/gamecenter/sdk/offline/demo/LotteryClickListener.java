/*
 * Click handler that opens the lottery page through SdkAPI.showLotteryPage with the two fixed
 * integers shown, and reads neither the view nor MainTest.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class LotteryClickListener implements View.OnClickListener {
    final MainTest mainTest;

    LotteryClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
        SdkAPI.showLotteryPage(10000, 2000);
    }
}
