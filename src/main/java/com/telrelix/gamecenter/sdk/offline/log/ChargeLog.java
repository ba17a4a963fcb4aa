/*
 * Serializes the charge fields of LogEvent to JSON, logs the result, and hands the string to a
 * ChargeSender thread for upload, so send returns before the upload runs.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class ChargeLog extends LogEvent {
    @Override
    public final void send(String object) {
        try {
            logId = 3;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("logid", logId);
            // money widens to double. A NaN or infinite value makes put throw, so the catch prints
            // a trace and nothing is sent.
            jsonObject.put("money", money);
            jsonObject.put("chargeId", chargeId);
            jsonObject.put("level", level);
            jsonObject.put("HeroID", heroId);
            jsonObject.put("path", path);
            jsonObject.put("maxLevel", maxLevel);
            if (!"".equals(param))
                jsonObject.put("param", param);
            if (!"".equals(param2))
                jsonObject.put("param2", param2);
            String log = jsonObject.toString();
            Log.i("BaseLog", "charge log ----> " + log);
            new ChargeSender(this, log, object).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
