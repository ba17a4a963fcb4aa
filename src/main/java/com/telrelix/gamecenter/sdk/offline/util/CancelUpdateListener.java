/*
 * Negative-button handler for the update prompt: it only dismisses the dialog, so no paths or
 * notification are set up.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class CancelUpdateListener implements OnClickListener {
	
	final UpdateManager manager;
	
	CancelUpdateListener(UpdateManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
