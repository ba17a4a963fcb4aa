/*
 * Negative-button handler for the text dialog: it reports event 1 to HlgeActivity.callback and
 * leaves HlgeActivity.text unchanged.
 */
package com.garrilio.lib;

import android.content.DialogInterface;

final class TextDialogCancelListener implements DialogInterface.OnClickListener {
	final HlgeActivity activity;

	TextDialogCancelListener(HlgeActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		HlgeActivity.callback.onEvent(1, null);
	}
}
