/*
 * Adapts the container's DismissListener callback so that it dismisses the BrowserDialog it was
 * built with.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import com.telrelix.gamecenter.sdk.offline.scroll.DismissListener;

final class BrowserDismissListener implements DismissListener {
	final BrowserDialog dialog;
	
	BrowserDismissListener(BrowserDialog d) {
		dialog = d;
	}

	@Override
	public final void onDismiss() {
		
		dialog.dismiss();
	}
}
