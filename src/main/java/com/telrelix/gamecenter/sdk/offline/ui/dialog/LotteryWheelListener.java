/*
 * Listens to the third wheel, which is the last to stop. Its start locks the dialog, and its stop
 * unlocks it, records the third prize type, credits the rewards to the local balances and, after a
 * short delay, opens the reward dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;
import java.util.ArrayList;
import java.util.Iterator;

import com.telrelix.gamecenter.sdk.offline.account.LotteryBiz;
import com.telrelix.gamecenter.sdk.offline.model.Reward;
import com.telrelix.gamecenter.sdk.offline.scroll.WheelListener;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;

final class LotteryWheelListener implements WheelListener {
	final LotteryDialog owner;

	LotteryWheelListener(LotteryDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onWheelStart() {
		// Clearing this blocks new spins, the rule button and dismiss until the wheel stops.
		owner.wheelsIdle = false;
	}

	@Override
	public final void onWheelStop(WheelView wheel) {
		owner.wheelsIdle = true;
		// Stores the type of the prize the wheel landed on, not the item index, in slot 2.
		owner.resultIndexes[2] = ((Reward) owner.itemManager.config
				.getPrizes().get(wheel.getCurrentItem())).getType();
		owner.handler.sendEmptyMessage(2);
		// wheelsIdle was just set true, so this branch depends on canSpin and dataLoaded.
		if ((owner.canSpin) && (owner.wheelsIdle)
				&& (owner.dataLoaded)) {
			owner.redLine.setVisibility(View.VISIBLE);
			owner.handler.sendEmptyMessage(3);
			ArrayList rewards = LotteryBiz.getInstance(
					owner.context).getRewards(
					owner.resultIndexes);
			Iterator iterator = rewards.iterator();
			while (iterator.hasNext()) {
				Reward reward = (Reward) iterator.next();
				// Type 1 adds diamonds and type 2 adds coins; other types change neither local
				// count.
				if (reward.getType() == 1)
					owner.diamondCount += reward.getCount();
				if (reward.getType() == 2) {
					LotteryDialog dialog = owner;
					dialog.coinCount += reward.getCount();
				}
			}
			// Opening the reward dialog waits for the timer, so it does not appear the instant the
			// wheel stops.
			new RewardCountdown(owner, rewards).start();
		}
	}
}
