/*
 * Demo click handler for log type 2: initLog(2), then consume item id, distance, card count,
 * diamond count, hero id and path are set on LogManager with fixed values, followed by
 * sendLogWithCallback(2, ""). The diamond count is 0 and the item id is 20.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class ApiTwoClickListener implements View.OnClickListener {
    final LogTest logTest;

    ApiTwoClickListener(LogTest logTest) {
        this.logTest = logTest;
    }

    @Override
    public void onClick(View v) {
        LogApi.initLog(2);
        LogManager.getInstance().setConsumeItemId(20);
        LogManager.getInstance().setConsumeDistance(12);
        LogManager.getInstance().setConsumeCardNum(2);
        LogManager.getInstance().setConsumeDiamondNum(0);
        LogManager.getInstance().setConsumeHeroId("12_3,1_4");
        LogManager.getInstance().setConsumePath(32);
        LogApi.sendLogWithCallback(2, "");
    }
}
