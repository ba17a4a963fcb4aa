package com.telrelix.gamecenter.sdk.offline.ui.dialog;

/**
 * Starts the report of a ConfirmDialog2 closed with the back key (event 107, type 0); its owner is
 * the timer that closes the dialog.
 */
final class ReportTrigger implements Runnable {
	final DismissTimer owner;

	ReportTrigger(DismissTimer owner) {
		this.owner = owner;
	}

	public final void run() {
		new ReportThreadType0(this).start();
	}
}
