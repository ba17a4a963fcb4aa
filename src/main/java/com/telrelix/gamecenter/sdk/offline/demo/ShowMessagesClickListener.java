package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.MessageExtra;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.scroll.UserMsgListener;

/**
 * Demo button that shows the user messages and then what the player took from them.
 */
final class ShowMessagesClickListener implements View.OnClickListener {
    final MainTest mainTest;

    ShowMessagesClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
        SdkAPI.showUserMsg(new UserMsgListener() {
            public void handleMsg(MessageExtra extra) {
                mainTest.handler.obtainMessage(0, extra.isSuccess ? extra.name + " x" + extra.number : "未领取")
                        .sendToTarget();
            }
        });
    }
}
