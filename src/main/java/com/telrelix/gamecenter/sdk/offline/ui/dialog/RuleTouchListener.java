package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pressed image while a touch is in progress.
 */
final class RuleTouchListener implements View.OnTouchListener {
	final LotteryDialog owner;

	RuleTouchListener(LotteryDialog paramLotteryDialog) {
		this.owner = paramLotteryDialog;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// Action 3 is CANCEL, 1 is UP, 4 is OUTSIDE and 10 is HOVER_ENTER. These bring back the
		// normal image; all other actions show the pressed one.
		if ((paramMotionEvent.getAction() != 3)
				&& (paramMotionEvent.getAction() != 1)
				&& (paramMotionEvent.getAction() != 4)
				&& (paramMotionEvent.getAction() != 10))
			paramView
					.setBackgroundDrawable(owner.drawableLoader
							.getScaledDrawable("assets/lottery/lottery_rule_btn_clicked.png",
									owner.scaleRatio));
		else
			paramView
					.setBackgroundDrawable(owner.drawableLoader
							.getScaledDrawable("assets/lottery/lottery_rule_btn.png", owner.scaleRatio));
		// Returns false so the click listener still gets the event.
		return false;
	}
}
