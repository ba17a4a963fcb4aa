/*
 * Collects the end-of-run values set through LogEvent into the death log JSON, prints it, and
 * starts a DeathSender to upload it, so send returns at once.
 */
package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

public final class DeathLog extends LogEvent {
    @Override
    public final void send(String object) {
        try {
            logId = 1;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("logid", logId);
            jsonObject.put("score", score);
            jsonObject.put("distance", distance);
            // Keys are spelled as written here, deadRoadName and revieveCount, rather than after
            // the field names, and any reader of this JSON sees these exact keys.
            jsonObject.put("deadRoadName", deadRoad);
            jsonObject.put("revieveCount", reviveCount);
            // itemCosts and items are strings, and if either is left null, put omits its key.
            jsonObject.put("itemCosts", itemCosts);
            jsonObject.put("diamondNum", diamondNum);
            jsonObject.put("result", result);
            jsonObject.put("items", items);
            jsonObject.put("gameStar", gameStar);
            jsonObject.put("coinCollection", coinCollection);
            jsonObject.put("gameTime", gameTime);
            jsonObject.put("path", path);
            jsonObject.put("HeroID", heroId);
            if (!"".equals(param))
                jsonObject.put("param", param);
            if (!"".equals(param2))
                jsonObject.put("param2", param2);
            String log = jsonObject.toString();
            Log.i("BaseLog", "death log ----> " + log);
            new DeathSender(this, log, object).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
