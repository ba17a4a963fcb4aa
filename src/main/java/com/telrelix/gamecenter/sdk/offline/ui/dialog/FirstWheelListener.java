package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.model.Reward;
import com.telrelix.gamecenter.sdk.offline.scroll.WheelListener;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;

/**
 * The first reel: records where it stopped in slot 0 and plays the stop sound.
 */
final class FirstWheelListener implements WheelListener {
	final LotteryDialog owner;

	FirstWheelListener(LotteryDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onWheelStart() {
		owner.wheelsIdle = false;
	}

	@Override
	public final void onWheelStop(WheelView wheel) {
		owner.resultIndexes[0] = ((Reward) owner.itemManager.config.getPrizes().get(wheel.getCurrentItem())).getType();
		owner.handler.sendEmptyMessage(2);
	}
}
