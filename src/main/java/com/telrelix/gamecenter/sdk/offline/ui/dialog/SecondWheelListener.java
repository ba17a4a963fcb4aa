package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.model.Reward;
import com.telrelix.gamecenter.sdk.offline.scroll.WheelListener;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;

/**
 * The second reel: records where it stopped in slot 1 and plays the stop sound.
 */
final class SecondWheelListener implements WheelListener {
	final LotteryDialog owner;

	SecondWheelListener(LotteryDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onWheelStart() {
		owner.wheelsIdle = false;
	}

	@Override
	public final void onWheelStop(WheelView wheel) {
		owner.resultIndexes[1] = ((Reward) owner.itemManager.config.getPrizes().get(wheel.getCurrentItem())).getType();
		owner.handler.sendEmptyMessage(2);
	}
}
