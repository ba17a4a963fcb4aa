/*
 * Demo click handler that sends one type-8 log: initLog(8), then page type, from, to and remark
 * set on LogManager with fixed sample text, then sendLogWithCallback with the same type 8 and an
 * empty second argument.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class ApiEightClickListener implements View.OnClickListener {
    final LogTest logTest;

    ApiEightClickListener(LogTest logTest) {
        this.logTest = logTest;
    }

    @Override
    public void onClick(View v) {
        LogApi.initLog(8);
        LogManager.getInstance().setPageType(1);
        LogManager.getInstance().setPageFrom("首页");
        LogManager.getInstance().setPageTo("游戏");
        LogManager.getInstance().setPageRemark("备注备注");
        LogApi.sendLogWithCallback(8, "");
    }
}
