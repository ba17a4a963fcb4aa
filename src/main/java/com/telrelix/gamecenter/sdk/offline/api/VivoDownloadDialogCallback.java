/*
 * Confirm action for the download prompt raised by VivoInstallCheckTask. Confirming starts a
 * VivoDownloadThread for the same activity, so the network fetch runs off the dialog's thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmCallback;

final class VivoDownloadDialogCallback implements ConfirmCallback {
    final VivoInstallCheckTask owner;
    private final Activity activity;

    VivoDownloadDialogCallback(VivoInstallCheckTask owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        new VivoDownloadThread(this, activity).start();
    }
}
