package com.telrelix.gamecenter.sdk.offline.model;

/**
 * The last run's figures that the game reports through SdkAPI.setGame*; GameScoreInfo turns them
 * into the score upload.
 */
public class OfflineConfig {
    int baseScore;
    int deadRoadName;
    int distance;
    int otherScore;
    int score;
    int time;

    public void setBaseScore(int baseScore) {
        this.baseScore = baseScore;
    }

    public void setDeadRoadName(int deadRoadName) {
        this.deadRoadName = deadRoadName;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setOtherScore(int otherScore) {
        this.otherScore = otherScore;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
