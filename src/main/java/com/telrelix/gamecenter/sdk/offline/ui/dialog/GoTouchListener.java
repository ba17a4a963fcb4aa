package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Same pressed-image handling for the spin button. It returns false so the click still fires.
 */
final class GoTouchListener implements View.OnTouchListener {
	final LotteryDialog owner;

	GoTouchListener(LotteryDialog paramLotteryDialog) {
		this.owner = paramLotteryDialog;
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		if ((paramMotionEvent.getAction() != 3)
				&& (paramMotionEvent.getAction() != 1)
				&& (paramMotionEvent.getAction() != 4)
				&& (paramMotionEvent.getAction() != 10))
			paramView
					.setBackgroundDrawable(owner.drawableLoader
							.getScaledDrawable("assets/lottery/lottery_go_btn_clicked.png",
									owner.scaleRatio));
		else
			paramView
			.setBackgroundDrawable(owner.drawableLoader
					.getScaledDrawable("assets/lottery/lottery_go_btn.png", owner.scaleRatio));
		return false;
	}
}
