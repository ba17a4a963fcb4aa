package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.SdkState;

/**
 * Demo button that adds a user message for the player, but only once SdkState.handler has been set.
 */
final class LoginClickListener implements android.view.View.OnClickListener {
    final MainTest mainTest;

    LoginClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
        // A null handler means the run below would dereference null, so the user gets a toast
        // instead.
        if (SdkState.handler == null) {
            Toast.makeText(mainTest.context, "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            new LoginThread(this).start();
        }
    }
}
