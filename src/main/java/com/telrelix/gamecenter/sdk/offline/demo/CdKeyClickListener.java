/*
 * Starts a new CdKeyThread on every click, so the CD-key request runs off the UI thread, and
 * repeated clicks each start another thread.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

final class CdKeyClickListener implements View.OnClickListener {
    final MainTest mainTest;

    CdKeyClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
        new CdKeyThread(this).start();
    }
}
