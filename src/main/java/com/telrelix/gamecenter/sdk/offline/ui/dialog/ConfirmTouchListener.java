/*
 * Gives the confirm button a pressed look. Release, cancel, outside and hover-exit events restore
 * the normal image, and any other action, such as a press or a move, shows the pressed image.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

final class ConfirmTouchListener implements View.OnTouchListener {
	
	ConfirmTouchListener(ConfirmDialog dg) {
		dialog = dg;
	}
	final ConfirmDialog dialog;

	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_OUTSIDE
				|| event.getAction() == MotionEvent.ACTION_HOVER_EXIT)
			view.setBackgroundDrawable(dialog.imageLoader
					.getDrawable("assets/pic/draw_confirm_info_confirm_btn.png"));
		else
			view.setBackgroundDrawable(dialog.imageLoader
					.getDrawable("assets/pic/draw_confirm_info_confirm_btn_ck.png"));
		// Returning false leaves the event unconsumed, so the button's click listener still fires.
		return false;
	}
}
