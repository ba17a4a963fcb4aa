/*
 * Dialog button handler that reads the code typed into the EditText. An empty entry is reported as
 * a toast. Any other entry starts an ExchangeCodeChannelThread with the code and the channel
 * string, which that thread uses as its Unity callback name.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Message;
import android.widget.EditText;

import com.telrelix.gamecenter.sdk.offline.SdkState;

final class ExchangeCodeChannelClickListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final String channel;

    ExchangeCodeChannelClickListener(EditText input, String channel) {
        this.input = input;
        this.channel = channel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String code = input.getText().toString();
        // Only exactly empty text is rejected; whitespace-only text still starts a request.
        if ("".equals(code)) {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = "兑换码为空";
            SdkAPI.getHandler((Activity) SdkState.appContext).sendMessage(msg);
        } else {
            try {
                new ExchangeCodeChannelThread(this, code, channel).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
