package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.scroll.ExitListener;

final class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {

	ExitConfirmListener(ExitGameDialog dg) {
		dialog = dg;
	}

	final ExitGameDialog dialog;

	/**
	 * Tells the exit listener, logs online time, finishes the host activity and then ends the
	 * process. This requires the context to be an Activity.
	 */
	public final void onClick(DialogInterface dialog2, int which) {
		if (dialog.exitListener != null) {
			ExitListener listener = dialog.exitListener;
			listener.onExit();
		}
		SdkAPI.addOnlineLog();
		((Activity) dialog.context).finish();
		System.exit(0);
	}
}
