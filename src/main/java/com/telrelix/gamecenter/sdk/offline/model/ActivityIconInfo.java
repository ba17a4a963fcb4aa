package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONObject;

/**
 * One activity of the activity centre: its picture, icon and pages.
 */
public class ActivityIconInfo {
    JSONObject json;

    public ActivityIconInfo(JSONObject json) {
        this.json = json;
    }

    public String getImageUrl() {
        return json.optString("image_url");
    }

    public String getIconUrl() {
        return json.optString("icon_url");
    }

    public String getLink() {
        return json.optString("link");
    }

    public String getPageUrl() {
        return json.optString("page_url");
    }
}
