/*
 * Opens the market page for the featured app, Constants.impApp, when its image in the exit dialog
 * is tapped.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

final class ImpAppClickListener implements View.OnClickListener {
	
	ImpAppClickListener(ExitGameDialog dg) {
		dialog = dg;
	}
	final ExitGameDialog dialog;

	public final void onClick(View view) {
		dialog.openMarket(Constants.impApp);
	}
}
