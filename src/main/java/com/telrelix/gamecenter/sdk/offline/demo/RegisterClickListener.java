package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

/**
 * Demo button that signs a test account in on its own thread.
 */
final class RegisterClickListener implements View.OnClickListener {
    final TestActivity activity;

    RegisterClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new LoginTestThread(this).start();
    }
}
