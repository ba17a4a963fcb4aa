/*
 * Handles the exit panel's back button by closing the dialog, which also releases its
 * AdController; the game keeps running and no exit callback is made.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.scroll.ExitListener;

final class BackClickListener implements View.OnClickListener {

	BackClickListener(ExitGameDialog dg) {
		dialog = dg;
	}

	final ExitGameDialog dialog;

	public final void onClick(View view) {
		if (dialog.exitListener != null) {
			ExitListener listener = dialog.exitListener;
		}
		dialog.dismiss();
	}
}
