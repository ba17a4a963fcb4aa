/*
 * Close-button action: moves the AdDialog to its next item, or ends the sequence after the last.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class NextAdClickListener implements View.OnClickListener {
	final AdDialog dialog;
	NextAdClickListener(AdDialog dialog){
		this.dialog = dialog;
	}
	public final void onClick(View view) {
		dialog.showNextItem();
	}

}
