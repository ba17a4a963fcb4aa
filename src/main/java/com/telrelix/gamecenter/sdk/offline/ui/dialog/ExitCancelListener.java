/*
 * Negative button of the fallback exit AlertDialog. It also closes the ExitGameDialog behind the
 * alert, so the game keeps running with both dialogs gone.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.DialogInterface;

import com.telrelix.gamecenter.sdk.offline.scroll.ExitListener;

final class ExitCancelListener implements android.content.DialogInterface.OnClickListener {
	
	ExitCancelListener(ExitGameDialog dg) {
		dialog = dg;
	}
	final ExitGameDialog dialog;

	public final void onClick(DialogInterface dialog2, int which) {
		if (dialog.exitListener != null) {
			ExitListener listener = dialog.exitListener;
		}
		dialog.dismiss();
	}
}
