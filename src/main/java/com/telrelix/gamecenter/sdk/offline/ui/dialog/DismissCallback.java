/*
 * Lets AdController close the dialog through AdDialog.dismiss(), which also stops that controller.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.scroll.DismissListener;

final class DismissCallback implements DismissListener {
	final AdDialog dialog;
	DismissCallback(AdDialog dialog){
		this.dialog = dialog;
	}
	public final void onDismiss() {
		dialog.dismiss();
	}
}
