/*
 * Serializes a page transition, with its type, from, to and remark, into the page log JSON and
 * starts a PageSender to upload it.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class PageLog extends LogEvent {
    @Override
    public final void send(String object) {
        try {
            logId = 8;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("logid", logId);
            jsonObject.put("type", type);
            // from, to and remark are strings, and any left null is omitted from the JSON rather
            // than written as null.
            jsonObject.put("from", from);
            jsonObject.put("to", to);
            jsonObject.put("remark", remark);
            if (!"".equals(param))
                jsonObject.put("param", param);
            if (!"".equals(param2))
                jsonObject.put("param2", param2);
            String log = jsonObject.toString();
            Log.i("BaseLog", "page log ----> " + log);
            new PageSender(this, log, object).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
