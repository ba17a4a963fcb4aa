package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONObject;

/**
 * One entry of the user's paged record list.
 */
public class Record {
    public int id;
    public String content;
    public long time;

    public Record(JSONObject json) {
        id = json.optInt("id");
        content = json.optString("content");
        time = json.optLong("time");
    }
}
