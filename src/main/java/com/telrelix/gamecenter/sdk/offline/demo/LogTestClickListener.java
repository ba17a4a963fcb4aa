/*
 * Demo click handler that prepares the output log (id 5) with a type, a game mode and an item
 * string, then sends it with an empty Unity target name.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;

final class LogTestClickListener implements View.OnClickListener {
	final LogTest logTest;

    LogTestClickListener(LogTest logTest) {
		this.logTest = logTest;
	}

	@Override
    public final void onClick(View view) {
		//发送输出日志
		LogApi.initLog(5);
		// These calls act on LogManager's output log, which stays null until createLog(5) has run.
		LogManager.getInstance().setDefaultOutputType();
		LogManager.getInstance().setDefaultOutputGameMode();
		LogManager.getInstance().setOutputItems("12_3,1_4");
		LogApi.sendLogWithCallback(5, "");
	}
}
