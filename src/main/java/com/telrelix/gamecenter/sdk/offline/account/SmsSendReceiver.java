package com.telrelix.gamecenter.sdk.offline.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * One-shot receiver: it unregisters itself after the first result, so each send needs its own
 * registration.
 */
public final class SmsSendReceiver extends BroadcastReceiver
{
    private Handler handler;

    public SmsSendReceiver(Handler handler)
    {
        this.handler = handler;
    }

    public final void onReceive(Context context, Intent intent)
    {
        int resultCode = getResultCode();
        Log.i("SendReceiver", "resultCode==>" + resultCode);
        // -1 is Activity.RESULT_OK, meaning the SMS was sent; any other code is reported as a
        // failure.
        if (resultCode == -1)
        {
            Log.i("SendReceiver", "短信已成功发送");
           Message msg = new Message();
           msg.obj = "短信已成功发送";
           msg.what = 1;
           // A null handler would make sendToTarget throw before unregisterReceiver runs.
           msg.setTarget(handler);
           msg.sendToTarget();
           context.unregisterReceiver(this);
        }
        else
        {
            Log.i("SendReceiver", "短信发送失败");
            Message msg = new Message();
            msg.obj = "对不起，发送验证短信失败";
            msg.what = 0;
            msg.setTarget(handler);
            msg.sendToTarget();
            context.unregisterReceiver(this);
        }
    }
}
