package com.telrelix.gamecenter.sdk.offline.log;

import android.util.Log;

import org.json.JSONObject;

/**
 * Misc log with logid 6. It carries type, level, hero, items and the item costs.
 */
public final class MiscLog extends LogEvent {
    @Override
    public final void send(String object) {
        try {
            logId = 6;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("logid", logId);
            jsonObject.put("type", type);
            jsonObject.put("level", level);
            jsonObject.put("HeroID", heroId);
            jsonObject.put("items", items);
            jsonObject.put("itemCosts", tag);
            if (!"".equals(param))
                jsonObject.put("param", param);
            if (!"".equals(param2))
                jsonObject.put("param2", param2);
            String log = jsonObject.toString();
            Log.i("BaseLog", "misc log ----> " + log);
            new MiscSender(this, log, object).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
