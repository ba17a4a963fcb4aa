/*
 * Set as the rule button's click listener in LotteryDialog. When no spin is running and all flags
 * allow it, it plays the button sound and opens a RuleDialog over the lottery.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class SpinClickListener implements View.OnClickListener {
	final LotteryDialog owner;

	SpinClickListener(LotteryDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		if ((owner.canSpin) && (owner.wheelsIdle)
				&& (owner.dataLoaded)) {
			owner.handler.sendEmptyMessage(1);
			new RuleDialog(owner.context).show();
		}
	}
}
