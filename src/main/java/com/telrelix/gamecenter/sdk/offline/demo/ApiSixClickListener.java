/*
 * Demo click handler for log type 6: initLog(6), then misc hero id, items and item costs are set
 * from sample strings, while level and type go through the argument-less default setters, followed
 * by sendLogWithCallback(6, ""). Item costs here is the string "2", not a number.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class ApiSixClickListener implements View.OnClickListener {
    final LogTest logTest;

    ApiSixClickListener(LogTest logTest) {
        this.logTest = logTest;
    }

    @Override
    public void onClick(View v) {
        LogApi.initLog(6);
        LogManager.getInstance().setMiscHeroId("12_3,1_4");
        LogManager.getInstance().setMiscItems("12_3,1_4");
        LogManager.getInstance().setDefaultMiscLevel();
        LogManager.getInstance().setMiscItemCosts("2");
        LogManager.getInstance().setDefaultMiscType();
        LogApi.sendLogWithCallback(6, "");
    }
}
