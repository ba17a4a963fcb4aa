package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

/**
 * Demo button that asks the server for the number of unread user messages and shows it.
 */
final class UnreadCountClickListener implements View.OnClickListener {
    final MainTest mainTest;

    UnreadCountClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
        new Thread() {
            @Override
            public void run() {
                mainTest.handler.obtainMessage(0, "用户未读消息数 " + SdkAPI.getUserMsgList()).sendToTarget();
            }
        }.start();
    }
}
