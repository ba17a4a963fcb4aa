/*
 * Closes the lottery dialog on click, but LotteryDialog.dismiss does nothing unless all three of
 * its state flags are set, so a click during a spin is ignored.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final LotteryDialog owner;

	CloseClickListener(LotteryDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.dismiss();
	}
}
