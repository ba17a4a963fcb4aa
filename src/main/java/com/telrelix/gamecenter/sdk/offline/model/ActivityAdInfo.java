package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One activity reward popup: stage is the game position it shows at, rewardType 1 a reward that
 * is given once a day, productCode the charge it is tied to.
 */
public class ActivityAdInfo {
    JSONObject json;
    ArrayList itemImageUrls = new ArrayList();
    ArrayList itemCounts = new ArrayList();

    public ActivityAdInfo(JSONObject json) {
        this.json = json;
        JSONArray items = json.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                itemImageUrls.add(item.optString("image_url"));
                itemCounts.add(item.optString("count"));
            }
        }
    }

    public int getId() {
        return json.optInt("id");
    }

    public int getStage() {
        return json.optInt("stage");
    }

    public int getRewardType() {
        return json.optInt("reward_type");
    }

    public int getType() {
        return json.optInt("type");
    }

    public String getProductCode() {
        return json.optString("product_code");
    }

    public String getRewardContent() {
        return json.optString("reward_content");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getTitleImageUrl() {
        return json.optString("title_image_url");
    }

    public String getGiftImageUrl() {
        return json.optString("gift_image_url");
    }

    public ArrayList getItemImageUrls() {
        return itemImageUrls;
    }

    public ArrayList getItemCounts() {
        return itemCounts;
    }
}
