/*
 * Click handler that opens the store by calling SdkAPI.showStoreT, with the view and MainTest left
 * unused.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class StoreClickListener implements View.OnClickListener {
    final MainTest mainTest;

    StoreClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
        SdkAPI.showStoreT();
    }
}
