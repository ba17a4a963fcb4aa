/*
 * Starts a new DownloadTestThread on each click, so the SDK call runs off the UI thread; repeated
 * clicks run threads concurrently.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    final TestActivity activity;

    DownloadClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DownloadTestThread(this).start();
    }
}
