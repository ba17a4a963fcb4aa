package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/**
 * The claim button of the reward popup.
 */
final class RewardButtonListener implements View.OnClickListener {
	final RewardDialog2 dialog;

	RewardButtonListener(RewardDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		RewardDialog2.giveReward(dialog);
	}
}
