package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/**
 * A tap on the gift of the reward popup claims it too.
 */
final class GiftBackgroundListener implements View.OnClickListener {
	final RewardDialog2 dialog;

	GiftBackgroundListener(RewardDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		RewardDialog2.giveReward(dialog);
	}
}
