/*
 * Close-button handler that sets the PromptDialog result to 0 first, because PromptDialog.dismiss
 * reads result to choose false for its callback.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/**
 * 提示框的控件，设置结果和关闭功能
 */

final class PromptCloseListener implements View.OnClickListener {

	final PromptDialog owner;

	PromptCloseListener(final PromptDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		this.owner.result = 0;
		owner.dismiss();
	}
}
