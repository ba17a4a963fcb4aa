/*
 * Demo click handler for log type 7: after initLog(7) it sets a sample click hero id, calls the
 * argument-less setClickDefaultId and setClickDefaultPage, and sends with sendLogWithCallback(7,
 * "").
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class ApiSevenClickListener implements View.OnClickListener {
    final LogTest logTest;

    ApiSevenClickListener(LogTest logTest) {
        this.logTest = logTest;
    }

    @Override
    public void onClick(View v) {
        LogApi.initLog(7);
        LogManager.getInstance().setClickHeroId("12_3,1_4");
        LogManager.getInstance().setClickDefaultId();
        LogManager.getInstance().setClickDefaultPage();
        LogApi.sendLogWithCallback(7, "");
    }
}
