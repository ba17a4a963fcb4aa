/*
 * Worker thread that redeems a code through SdkFacade.getStoredValue with the current token.
 * Instead of calling Unity, it posts the response to the SDK handler as message 18, so the
 * response is handled on that handler's looper.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;

final class ExchangeCodeRequestThread extends Thread {
    final ExchangeCodeClickListener owner;
    private final String code;

    ExchangeCodeRequestThread(ExchangeCodeClickListener owner, String code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        SdkFacade facade = new SdkFacade(SdkState.appContext);
        String result = facade.getStoredValue(token, code);
        Message msg1 = new Message();
        msg1.what = 18;
        // The response is posted even when null; the handler checks for null before using it.
        msg1.obj = result;
        SdkAPI.getHandler((Activity) SdkState.appContext).sendMessage(msg1);
    }
}
