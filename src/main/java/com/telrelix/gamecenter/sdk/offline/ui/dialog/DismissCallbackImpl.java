/*
 * Lets the AdController close the exit dialog; that dismiss also releases the AdController itself.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.scroll.DismissListener;

final class DismissCallbackImpl implements DismissListener {
	DismissCallbackImpl(ExitGameDialog dg) {
		dialog = dg;
	}

	final ExitGameDialog dialog;

	public final void onDismiss() {
		dialog.dismiss();
	}
}
