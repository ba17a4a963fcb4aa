package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.model.DownloadRequest;

import java.io.File;

/**
 * Installs a partner app: at once when its APK is in the download folder, else after downloading
 * it there.
 */
public final class InstallHelper {
    private static InstallHelper instance = null;
    private final Context context;

    private InstallHelper(Context context) {
        this.context = context;
    }

    public static InstallHelper getInstance(Context context) {
        if (instance == null) {
            instance = new InstallHelper(context);
        }
        return instance;
    }

    /**
     * Returns 3 when the installer opens at once, 1 when the download starts first.
     */
    public int install(final DownloadRequest request) {
        final String name = ConfigFiles.toApkFileName(request.downloadUrl);
        File apk = new File(StorageUtil.downloadDir, name);
        if (apk.exists()) {
            AppUtil.installApk(context, apk);
            return 3;
        }
        new Thread() {
            @Override
            public void run() {
                new ImageDownloader(name, request.downloadUrl, StorageUtil.downloadDir).download();
                File file = new File(StorageUtil.downloadDir, name);
                if (file.exists()) {
                    AppUtil.installApk(context, file);
                }
            }
        }.start();
        return 1;
    }
}
