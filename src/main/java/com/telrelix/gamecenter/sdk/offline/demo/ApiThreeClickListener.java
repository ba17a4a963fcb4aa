/*
 * Demo click handler for log type 3: initLog(3), then charge money 20.0F, charge id 21, charge
 * level -1, a sample hero id string and charge path 32 are set on LogManager before
 * sendLogWithCallback(3, "").
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class ApiThreeClickListener implements View.OnClickListener {
    final LogTest logTest;

    ApiThreeClickListener(LogTest logTest) {
        this.logTest = logTest;
    }

    @Override
    public void onClick(View v) {
        LogApi.initLog(3);
        LogManager.getInstance().setChargeMoney(20.0F);
        LogManager.getInstance().setChargeId(21);
        LogManager.getInstance().setChargeLevel(-1);
        LogManager.getInstance().setChargeHeroId("12_3,1_4");
        LogManager.getInstance().setChargePath(32);
        LogApi.sendLogWithCallback(3, "");
    }
}
