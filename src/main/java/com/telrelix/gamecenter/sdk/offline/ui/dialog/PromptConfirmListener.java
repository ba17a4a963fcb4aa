/*
 * Confirm handler that must set result 1 before calling dismiss, since that is what makes
 * PromptDialog report true to its callback.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class PromptConfirmListener implements View.OnClickListener {

	final PromptDialog owner;

	PromptConfirmListener(final PromptDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		this.owner.result = 1;
		owner.dismiss();
	}
}
