/*
 * Click handler that passes each click straight to SdkAPI.showExitGame and never reads the clicked
 * view or its stored MainTest.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class ExitClickListener implements View.OnClickListener {
    final MainTest mainTest;

    ExitClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
        SdkAPI.showExitGame();
    }
}
