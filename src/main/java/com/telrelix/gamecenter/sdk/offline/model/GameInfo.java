package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONObject;

/**
 * Where to get a partner game: type 2 goes through the market when one is installed, the others
 * download directly.
 */
public class GameInfo {
    public int type;
    public String marketUrl;
    public String downloadUrl;

    public GameInfo(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = json;
        }
        type = data.optInt("type");
        marketUrl = data.optString("market_url", null);
        downloadUrl = data.optString("download_url", null);
    }
}
