/*
 * Decides whether to offer an install or a download. It maps the saved link through
 * ConfigFiles.toApkFileName to a file in StorageUtil.downloadDir. When that file parses as a
 * package archive with a positive versionCode, it asks to install it through
 * VivoInstallDialogCallback; otherwise it falls back to a download prompt.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialog;
import com.telrelix.gamecenter.sdk.offline.util.ConfigFiles;
import com.telrelix.gamecenter.sdk.offline.util.StorageUtil;

import java.io.File;

final class VivoInstallCheckTask implements Runnable {
    private final Activity activity;

    VivoInstallCheckTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = SdkAPI.getConfig("com.vivo.game");
        File apkFile = null;
        if (!TextUtils.isEmpty(url)) {
            File file = new File(StorageUtil.downloadDir, ConfigFiles.toApkFileName(url));
            // A missing file leaves apkFile null, which falls through to the download prompt.
            if (file.exists()) {
                apkFile = file;
            }
            if (apkFile != null) {
                Activity activity = this.activity;
                PackageInfo pi = activity.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // A file that does not parse, or that reports a versionCode of 0 or less, also
                // falls through to the download prompt.
                if (pi != null && pi.versionCode > 0) {
                    ConfirmDialog dialog = new ConfirmDialog(activity, "vivo官方游戏中心已下载完成，是否立即安装？");
                    dialog.setCallback(new VivoInstallDialogCallback(this, activity, apkFile));
                    dialog.show();
                    // Returning here skips the reset below and keeps the saved link.
                    return;
                }
            }
        }
        // no usable downloaded package: clear the stored link and offer the download
        url = "";
        SdkAPI.saveConfig("com.vivo.game", url);
        ConfirmDialog dialog = new ConfirmDialog(this.activity, "安装vivo官方游戏中心，更多免费礼包等你拿！确定立即下载安装？");
        dialog.setCallback(new VivoDownloadDialogCallback(this, this.activity));
        dialog.show();

    }
}
