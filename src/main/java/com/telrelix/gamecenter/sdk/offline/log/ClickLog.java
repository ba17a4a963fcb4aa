/*
 * Builds the click log JSON from page and id and starts a ClickSender to upload it. Both values
 * stay 0 unless their default setters have run.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class ClickLog extends LogEvent {
    @Override
    public final void send(String object) {
        try {
            logId = 7;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("logid", logId);
            jsonObject.put("page", page);
            jsonObject.put("id", id);
            // param is added only when it is neither empty nor null, because put with a null value
            // removes the key.
            if (!"".equals(param))
                jsonObject.put("param", param);
            if (!"".equals(param2))
                jsonObject.put("param2", param2);
            String log = jsonObject.toString();
            Log.i("BaseLog", "click log ----> " + log);
            new ClickSender(this, log, object).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
