package com.telrelix.gamecenter.sdk.offline.model;

/**
 * What the lottery's n-th roll gives (the first rolls are fixed): rollType 0 nothing, 2 a pair,
 * 3 the prize prizeId; reward and label describe it to the player.
 */
public class TimeRule {
    int times;
    int rollType;
    String prizeId;
    String reward;
    String label;

    public TimeRule(int times, int rollType, String prizeId, String reward, String label) {
        this.times = times;
        this.rollType = rollType;
        this.prizeId = prizeId;
        this.reward = reward;
        this.label = label;
    }

    public int getTimes() {
        return times;
    }

    public int getRollType() {
        return rollType;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public String getReward() {
        return reward;
    }

    public String getLabel() {
        return label;
    }
}
