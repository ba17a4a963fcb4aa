/*
 * Runnable posted by VivoDownloadThread that builds a DownloadInfo from the fetched link and
 * starts the download through DownloadHelper. It then shows a popup chosen by the returned code.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;

import com.telrelix.gamecenter.sdk.offline.model.DownloadInfo;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.PopupManager;
import com.telrelix.gamecenter.sdk.offline.util.DownloadHelper;

final class VivoDownloadRunnable implements Runnable {
    final VivoDownloadThread owner;
    private final String result;
    private final Activity activity;

    VivoDownloadRunnable(VivoDownloadThread owner, String result, Activity activity) {
        this.owner = owner;
        this.result = result;
        this.activity = activity;
    }

    @Override
    public final void run() {
        DownloadInfo info = new DownloadInfo();
        info.type = 0;
        // The link is used as given; it can be empty, because the thread posts this runnable
        // whatever the fetch returned.
        info.url = result;
        info.id = 1001;
        info.title = "vivo官方游戏中心";
        info.packageName = "com.vivo.game";
        int tip = DownloadHelper.getInstance(activity).startDownload(info);
        // Codes 4 and 3 both show the "downloading, please wait" text; any other code shows the
        // "download started" text.
        if (tip == 4) {
            PopupManager.getInstance(activity).showMessage("正在下载~,请稍等！");
        } else if (tip == 3) {
            PopupManager.getInstance(activity).showMessage("正在下载~,请稍等！");
        } else {
            PopupManager.getInstance(activity).showMessage("开始下载~,请稍等！");
        }
    }
}
