package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONObject;

/**
 * The score upload built from the game's last run.
 */
public class GameScoreInfo {
    public static String toJson(OfflineConfig config) {
        JSONObject json = new JSONObject();
        try {
            json.put("score", config.score);
            json.put("baseScore", config.baseScore);
            json.put("otherScore", config.otherScore);
            json.put("distance", config.distance);
            json.put("deadRoadName", config.deadRoadName);
            json.put("time", config.time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
