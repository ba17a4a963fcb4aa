/*
 * Click handler that opens the rank page through SingleAPI.showRankPage, using neither the clicked
 * view nor the stored MainTest.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;

final class RankClickListener implements View.OnClickListener {
    final MainTest mainTest;

    RankClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
        SingleAPI.showRankPage();
    }
}
