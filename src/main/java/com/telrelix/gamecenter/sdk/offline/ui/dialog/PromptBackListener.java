/*
 * Click handler that records result 0 on its PromptDialog before dismissing it, so dismiss reports
 * false to the callback.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class PromptBackListener implements View.OnClickListener {

	final PromptDialog owner;

	PromptBackListener(final PromptDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		this.owner.result = 0;
		owner.dismiss();
	}
}
