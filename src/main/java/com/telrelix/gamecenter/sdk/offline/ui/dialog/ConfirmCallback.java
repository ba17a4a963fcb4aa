/*
 * Implemented by callers of ConfirmDialog; onConfirm runs when the confirm button is tapped,
 * before the dialog closes.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

public interface ConfirmCallback {
	void onConfirm();
}
