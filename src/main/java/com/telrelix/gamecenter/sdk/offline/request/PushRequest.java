/*
 * Reports a push message as opened by posting its id. Returns the server reply as a string, or ""
 * if anything fails.
 */
package com.telrelix.gamecenter.sdk.offline.request;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class PushRequest extends BaseRequest
{
    public PushRequest(Context context) { super(context); }

    public final String markPushOpened(final int messageId)
    {   String result = "";

        // The same endpoint string goes to buildParams and to the post, so both must change
        // together.
        final List params = buildParams("http://push.example:8100/game/pushMsgOpen");
        params.add(new BasicNameValuePair("msgId", String.valueOf(messageId)));

        try
        {   final JSONObject jo = HttpUtil.postJson("http://push.example:8100/game/pushMsgOpen", params);
            // A null reply throws here before result is set, so the method returns "".
            Logger2.log("debug", "pushMsgOpen" + jo.toString());
            result = jo.toString();

        } catch (final Exception e)
        { 
        	Logger2.logException(e);
        }

        return result;
    }
}
