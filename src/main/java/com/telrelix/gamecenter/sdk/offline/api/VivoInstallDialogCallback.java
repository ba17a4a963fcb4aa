/*
 * Confirm action for the install prompt from VivoInstallCheckTask. It holds the activity and the
 * downloaded archive that the check accepted, and on confirm it passes both to AppUtil.installApk.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmCallback;
import com.telrelix.gamecenter.sdk.offline.util.AppUtil;

import java.io.File;

final class VivoInstallDialogCallback implements ConfirmCallback {
    final VivoInstallCheckTask owner;
    private final Activity activity;
    private final File apkFile;

    VivoInstallDialogCallback(VivoInstallCheckTask owner, Activity activity, File apkFile) {
        this.owner = owner;
        this.activity = activity;
        this.apkFile = apkFile;
    }

    @Override
    public final void onConfirm() {
        Activity context = activity;
        File target = apkFile;
        AppUtil.installApk(context, target);
    }
}
