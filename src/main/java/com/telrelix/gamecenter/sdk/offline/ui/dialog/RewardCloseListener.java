/*
 * Passed to RewardDialog as its claim callback; after a claim it resets the lottery board, wheels
 * and cost label ready for the next spin.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.scroll.ClaimCallback;

final class RewardCloseListener implements ClaimCallback {
	final RewardCountdown timer;

	RewardCloseListener(RewardCountdown timer) {
		this.timer = timer;
	}

	@Override
	public final void onClaimed() {
		timer.owner.resetWheelsAndCost();
	}
}
