package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.model.DownloadRequest;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Installs a partner app: at once when its APK is in the download folder, else after downloading
 * it there.
 */
public final class InstallHelper {
    private static InstallHelper instance = null;
    private static final Set<String> downloading = new HashSet<String>();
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
        synchronized (downloading) {
            if (downloading.contains(name)) {
                return 1;
            }
            if (apk.exists()) {
                AppUtil.installApk(context, apk);
                return 3;
            }
            downloading.add(name);
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    new ImageDownloader(name, request.downloadUrl, StorageUtil.downloadDir).download();
                } finally {
                    synchronized (downloading) {
                        downloading.remove(name);
                    }
                }
                File file = new File(StorageUtil.downloadDir, name);
                if (file.exists()) {
                    AppUtil.installApk(context, file);
                }
            }
        }.start();
        return 1;
    }
}
