package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONObject;

/**
 * The player's figures that the game reports through SdkAPI.setPlayer*; they go as JSON to the ad
 * and activity pages, whose rules read totalPrice.
 */
public class OfflineDataStore {
    int dayCharge;
    String dropCount = "";
    int level;
    int score;
    int totalPrice;

    public void setDayCharge(int dayCharge) {
        this.dayCharge = dayCharge;
    }

    public void setDropCount(String dropCount) {
        this.dropCount = dropCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public static String toJson(OfflineDataStore store) {
        JSONObject json = new JSONObject();
        try {
            json.put("dayCharge", store.dayCharge);
            json.put("dropCount", store.dropCount);
            json.put("level", store.level);
            json.put("score", store.score);
            json.put("totalPrice", store.totalPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
