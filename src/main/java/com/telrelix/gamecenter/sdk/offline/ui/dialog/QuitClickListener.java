package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.scroll.ExitListener;

final class QuitClickListener implements View.OnClickListener {

	QuitClickListener(ExitGameDialog dg) {
		dialog = dg;
	}

	final ExitGameDialog dialog;

	/**
	 * Same exit path as ExitConfirmListener: tell the listener, log, finish the activity, then end
	 * the process.
	 */
	public final void onClick(View view) {
		if (dialog.exitListener != null) {
			ExitListener listener = dialog.exitListener;
			listener.onExit();
		}
		SdkAPI.addOnlineLog();
		((Activity) dialog.context).finish();
		System.exit(0);
	}
}
