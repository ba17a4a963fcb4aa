package com.telrelix.gamecenter.sdk.offline.demo;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.request.ServerApi;

/**
 * Runs the server call off the UI thread, since addUserMessage may block on network.
 */
final class LoginThread extends Thread {
    final LoginClickListener loginListener;

    LoginThread(LoginClickListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public final void run() {
        // The instance is created only for its constructor's side effect. The call below is
        // static.
        new ServerApi(loginListener.mainTest.context);
        ServerApi.addUserMessage(SdkState.payState, SdkState.handler.uid);
    }
}
