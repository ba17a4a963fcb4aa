/*
 * Starts a new UploadTestThread on each click, so the SDK call runs off the UI thread; each click
 * creates another thread.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

final class UploadClickListener implements View.OnClickListener {
    final TestActivity activity;

    UploadClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new UploadTestThread(this).start();
    }
}
