package com.telrelix.gamecenter.sdk.offline.model;

/**
 * One lottery prize: type 1 diamonds, 2 coins; label groups prizes of the same rank; count is the
 * amount that a roll gives.
 */
public class Reward {
    int id;
    int label;
    int type;
    int count;
    String iconPath;

    public Reward(int id, int label, int type, String iconPath) {
        this.id = id;
        this.label = label;
        this.type = type;
        this.iconPath = iconPath;
    }

    public int getId() {
        return id;
    }

    public int getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setAmount(int count) {
        this.count = count;
    }
}
