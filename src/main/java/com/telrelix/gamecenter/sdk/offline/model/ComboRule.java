package com.telrelix.gamecenter.sdk.offline.model;

import java.util.ArrayList;

/**
 * What a roll with sameCount equal reels gives: for three equal, the amount per prize label; for
 * the others one list "id_amount,id_amount".
 */
public class ComboRule {
    int sameCount;
    ArrayList amounts = new ArrayList();

    public ComboRule(int sameCount) {
        this.sameCount = sameCount;
    }

    public int getSameCount() {
        return sameCount;
    }

    public ArrayList getAmounts() {
        return amounts;
    }
}
