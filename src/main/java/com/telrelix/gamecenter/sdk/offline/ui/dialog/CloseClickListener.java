package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/**
 * Closing still goes through dismiss's check, so it is ignored while a spin is running.
 */
final class CloseClickListener implements View.OnClickListener {
	final LotteryDialog owner;

	CloseClickListener(LotteryDialog paramLotteryDialog) {
		this.owner = paramLotteryDialog;
	}

	@Override
	public final void onClick(View paramView) {
		owner.dismiss();
	}
}
