/*
 * Positive-button handler for the text dialog. It first copies the EditText contents into
 * HlgeActivity.text, then reports event 0 to HlgeActivity.callback. That order lets the callback
 * read the edited text.
 */
package com.garrilio.lib;

import android.content.DialogInterface;
import android.widget.EditText;

final class TextDialogConfirmListener implements DialogInterface.OnClickListener {
	final HlgeActivity activity;
	private final EditText editText;

	TextDialogConfirmListener(HlgeActivity activity, EditText text) {

		this.activity = activity;
		this.editText = text;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		HlgeActivity.text = editText.getText().toString();
		HlgeActivity.callback.onEvent(0, null);
	}
}
