/*
 * Swaps the rule button's image between its pressed and normal look. UP, CANCEL, OUTSIDE and
 * HOVER_EXIT (1, 3, 4, 10) restore the normal image. Returning false lets the click listener still
 * run.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

final class RuleTouchListener implements View.OnTouchListener {
	final LotteryDialog owner;

	RuleTouchListener(LotteryDialog owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if ((event.getAction() != 3)
				&& (event.getAction() != 1)
				&& (event.getAction() != 4)
				&& (event.getAction() != 10))
			view
					.setBackgroundDrawable(owner.drawableLoader
							.getScaledDrawable("assets/lottery/lottery_rule_btn_clicked.png",
									owner.scaleRatio));
		else
			view
					.setBackgroundDrawable(owner.drawableLoader
							.getScaledDrawable("assets/lottery/lottery_rule_btn.png", owner.scaleRatio));
		return false;
	}
}
