/*
 * A single-shot 500 ms delay that opens the reward dialog for the won rewards, with a callback
 * that resets the lottery board once they are claimed.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.os.CountDownTimer;

import java.util.ArrayList;

final class RewardCountdown extends CountDownTimer {
	final LotteryDialog owner;
	private final ArrayList rewards;

	RewardCountdown(LotteryDialog owner, ArrayList rewards) {
		// The duration and tick interval are both 500 ms, so the timer finishes after one interval
		// and onTick does nothing.
		super(500L, 500L);
		this.owner = owner;
		this.rewards = rewards;
	}

	@Override
	public final void onFinish() {
		new RewardDialog(owner.context, this.rewards, new RewardCloseListener(this))
				.show();
	}

	@Override
	public final void onTick(long millisUntilFinished) {
	}
}
