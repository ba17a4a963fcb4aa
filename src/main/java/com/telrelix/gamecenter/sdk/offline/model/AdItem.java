package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One start-up ad of the notice list. days is how long after registration it may show, limit the
 * total paid that it needs (0 any, below 0 only players who paid nothing), type what a click does.
 * The server's fields are kept as they came, so the stored list can be written back.
 */
public class AdItem {
    JSONObject json;
    int position;
    int order;

    public AdItem() {
        json = new JSONObject();
    }

    public AdItem(int index, JSONObject json) {
        this.json = json;
        this.position = json.optInt("position", index);
    }

    public int getAdId() {
        return json.optInt("id");
    }

    public int getType() {
        return json.optInt("type");
    }

    public int getPosition() {
        return position;
    }

    public int getDays() {
        return json.optInt("days");
    }

    public int getLimit() {
        return json.optInt("limit");
    }

    public String getContent() {
        return json.optString("content");
    }

    public String getImageUrl() {
        return json.optString("image_url");
    }

    public String getMarketPackage() {
        return json.optString("market_package");
    }

    public String getParam() {
        return json.optString("param");
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String toJsonString(ArrayList items) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            array.put(((AdItem) items.get(i)).json);
        }
        return array.toString();
    }
}
