package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import java.util.ArrayList;
import java.util.Iterator;

import com.telrelix.gamecenter.sdk.offline.account.LotteryBiz;
import com.telrelix.gamecenter.sdk.offline.model.Reward;
import com.telrelix.gamecenter.sdk.offline.scroll.WheelListener;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;

/**
 * Listener on the third wheel. Its stop ends the spin and pays out the rewards.
 */
final class LotteryWheelListener implements WheelListener {
	final LotteryDialog owner;

	LotteryWheelListener(LotteryDialog paramLotteryDialog) {
		this.owner = paramLotteryDialog;
	}

	@Override
	public final void onWheelStart() {
		owner.wheelsIdle = false;
	}

	@Override
	public final void onWheelStop(WheelView paramWheelView) {
		owner.wheelsIdle = true;
		// Only slot 2 is written here. Slots 0 and 1 come from the other wheel listeners.
		owner.resultIndexes[2] = ((Reward) owner.itemManager.config
				.getPrizes().get(paramWheelView.getCurrentItem())).getType();
		owner.handler.sendEmptyMessage(2);
		if ((owner.canSpin) && (owner.wheelsIdle)
				&& (owner.dataLoaded)) {
			owner.redLine.setVisibility(0);
			owner.handler.sendEmptyMessage(3);
			ArrayList localArrayList = LotteryBiz.getInstance(
					owner.context).getRewards(
					owner.resultIndexes);
			Iterator localIterator = localArrayList.iterator();
			while (localIterator.hasNext()) {
				Reward localReward = (Reward) localIterator.next();
				// Type 1 adds to the local diamond count and type 2 to the coin count. Other types
				// change neither.
				if (localReward.getType() == 1)
					owner.diamondCount += localReward.getCount();
				if (localReward.getType() == 2) {
					LotteryDialog localLotteryDialog = owner;
					localLotteryDialog.coinCount += localReward.getCount();
				}
			}
			// The reward dialog opens after a short delay, so the stop and award sounds can play
			// first.
			new RewardCountdown(owner, localArrayList).start();
		}
	}
}
