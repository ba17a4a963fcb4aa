package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONObject;

/**
 * One recommended app of the exit dialog; important 1 marks the featured one.
 */
public class AppInfo {
    JSONObject json;
    int sortIndex;

    public AppInfo(JSONObject json) {
        this.json = json;
    }

    public String getIconUrl() {
        return json.optString("icon_url");
    }

    public String getPackageName() {
        return json.optString("package_name");
    }

    public String getMarketPackage() {
        return json.optString("market_package");
    }

    public int getImportantFlag() {
        return json.optInt("important");
    }

    public int getEventId() {
        return json.optInt("event_id");
    }

    public int getIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
