/*
 * Demo click handler for log type 1: it calls initLog(1), sets every death-related field on
 * LogManager to a hard-coded sample value, and sends with sendLogWithCallback(1, "").
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class ApiOneClickListener implements View.OnClickListener {
    final LogTest logTest;

    ApiOneClickListener(LogTest logTest) {
        this.logTest = logTest;
    }

    @Override
    public void onClick(View v) {
        // Type 1 is used both here and at send time below.
        LogApi.initLog(1);
        LogManager.getInstance().setDeathScore(20);
        LogManager.getInstance().setDeathDistance(12);
        LogManager.getInstance().setDeathDeadRoad(12);
        LogManager.getInstance().setDeathReviveCount(0);
        // The same sample string goes to item costs, items and hero id; this listener neither
        // builds nor checks it.
        LogManager.getInstance().setDeathItemCosts("12_3,1_4");
        LogManager.getInstance().setDeathDiamondNum(0);
        LogManager.getInstance().setDeathResult(1);
        LogManager.getInstance().setDeathItems("12_3,1_4");
        LogManager.getInstance().setDeathGameStar(3);
        LogManager.getInstance().setDeathCoinCollection(120);
        LogManager.getInstance().setDeathGameTime(10);
        LogManager.getInstance().setDeathPath(2);
        LogManager.getInstance().setDeathHeroId("12_3,1_4");
        LogApi.sendLogWithCallback(1, "");
    }
}
