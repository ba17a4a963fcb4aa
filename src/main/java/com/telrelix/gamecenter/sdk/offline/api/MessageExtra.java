package com.telrelix.gamecenter.sdk.offline.api;

/**
 * What the user message dialog hands back: which offline package was taken (0 the reward flow),
 * whether it succeeded, the tips to show, and the gift's name and number.
 */
public class MessageExtra {
    public int offlinePackageId;
    public boolean isSuccess;
    public int tipsType;
    public int subTipsType;
    public String name;
    public int number;
}
