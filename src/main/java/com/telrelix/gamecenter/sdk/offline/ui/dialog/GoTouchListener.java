/*
 * Swaps the spin button's image between its pressed and normal look as touch events arrive.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

final class GoTouchListener implements View.OnTouchListener {
	final LotteryDialog owner;

	GoTouchListener(LotteryDialog owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// ACTION_UP (1), ACTION_CANCEL (3), ACTION_OUTSIDE (4) and ACTION_HOVER_EXIT (10) restore
		// the normal image; every other action shows the pressed one.
		if ((event.getAction() != 3)
				&& (event.getAction() != 1)
				&& (event.getAction() != 4)
				&& (event.getAction() != 10))
			view
					.setBackgroundDrawable(owner.drawableLoader
							.getScaledDrawable("assets/lottery/lottery_go_btn_clicked.png",
									owner.scaleRatio));
		else
			view
			.setBackgroundDrawable(owner.drawableLoader
					.getScaledDrawable("assets/lottery/lottery_go_btn.png", owner.scaleRatio));
		// Returning false leaves the event unconsumed, so the click listener still fires.
		return false;
	}
}
