/*
 * Writes type, items and game mode into the output log JSON and starts an OutputSender to upload
 * it. The JSON key for game mode is the lower-case gamemode.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class OutputLog extends LogEvent {
    @Override
    public final void send(String object) {
        try {
            logId = 5;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("logid", logId);
            jsonObject.put("type", type);
            // If items is null the key is left out, because put with a null value removes the
            // mapping.
            jsonObject.put("items", items);
            jsonObject.put("gamemode", gameMode);
            if (!"".equals(param))
                jsonObject.put("param", param);
            if (!"".equals(param2))
                jsonObject.put("param2", param2);
            String log = jsonObject.toString();
            Log.i("BaseLog", "output log ----> " + log);
            new OutputSender(this, log, object).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
