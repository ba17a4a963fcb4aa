package com.telrelix.gamecenter.sdk.offline.demo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows on the demo screen the text that a demo thread posts (msg.obj).
 */
final class MainHandler extends Handler {
    final MainTest mainTest;

    MainHandler(MainTest mainTest) {
        super(Looper.getMainLooper());
        this.mainTest = mainTest;
    }

    @Override
    public final void handleMessage(Message msg) {
        Toast.makeText(mainTest, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
    }
}
