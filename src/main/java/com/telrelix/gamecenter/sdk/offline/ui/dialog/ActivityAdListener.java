package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.scroll.DismissListener;

/**
 * Closes the activity when its ad controller signals that it is done.
 */
final class ActivityAdListener implements DismissListener {
	final BaseActivity activity;

	ActivityAdListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onDismiss() {
		activity.finish();
	}
}
