package com.telrelix.gamecenter.sdk.offline.util;

import android.app.Activity;

import com.telrelix.gamecenter.sdk.offline.model.DownloadInfo;

import java.io.File;
import java.util.HashSet;

/**
 * Downloads partner APKs into the SDK's download folder and opens the installer when one is
 * complete.
 */
public final class DownloadHelper {
    private static DownloadHelper instance = null;
    private final Activity activity;
    final HashSet<String> running = new HashSet<String>();

    private DownloadHelper(Activity activity) {
        this.activity = activity;
    }

    public static DownloadHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new DownloadHelper(activity);
        }
        return instance;
    }

    /**
     * Returns 3 when this URL is already downloading, 1 when its download starts.
     */
    public int startDownload(final DownloadInfo info) {
        synchronized (running) {
            if (!running.add(info.url)) {
                return 3;
            }
        }
        new Thread() {
            @Override
            public void run() {
                String name = ConfigFiles.toApkFileName(info.url);
                new ImageDownloader(name, info.url, StorageUtil.downloadDir).download();
                synchronized (running) {
                    running.remove(info.url);
                }
                File apk = new File(StorageUtil.downloadDir, name);
                if (apk.exists()) {
                    AppUtil.installApk(activity, apk);
                }
            }
        }.start();
        return 1;
    }
}
