package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONObject;

/**
 * One share target that a web page offers.
 */
public class ShareItem {
    public int type;
    public String title;
    public String content;
    public String url;
    public String imageUrl;

    public ShareItem(JSONObject json) {
        type = json.optInt("type");
        title = json.optString("title");
        content = json.optString("content");
        url = json.optString("url");
        imageUrl = json.optString("image_url");
    }
}
