/*
 * Serializes the item, distance, card, diamond, hero, path and max level fields into the consume
 * log JSON, then hands it to a ConsumeSender thread, so send returns before the upload.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class ConsumeLog extends LogEvent {
    @Override
    public final void send(String object) {
        try {
            logId = 2;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("logid", logId);
            jsonObject.put("itemId", itemId);
            jsonObject.put("distance", distance);
            jsonObject.put("cardNum", cardNum);
            jsonObject.put("diamondNum", diamondNum);
            // If heroId was never set it is null, and put with a null value leaves HeroID out of
            // the JSON entirely.
            jsonObject.put("HeroID", heroId);
            jsonObject.put("path", path);
            jsonObject.put("maxLevel", maxLevel);
            if (!"".equals(param))
                jsonObject.put("param", param);
            if (!"".equals(param2))
                jsonObject.put("param2", param2);
            String log = jsonObject.toString();
            Log.i("BaseLog", "consume log ----> " + log);
            new ConsumeSender(this, log, object).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
