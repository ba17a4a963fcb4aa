/*
 * Handles the confirm action of the install prompt built by GiftInstallTask. It fills a
 * DownloadRequest with the package name, URL and a display name chosen from gameType, then passes
 * it to InstallHelper. A status dialog follows, and its text depends on the returned code.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.model.DownloadRequest;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmCallback;
import com.telrelix.gamecenter.sdk.offline.util.InstallHelper;

final class GiftInstallCallback implements ConfirmCallback {
    final GiftInstallTask task;
    private final String packageName;
    private final String gameType;
    private final String downloadUrl;

    GiftInstallCallback(GiftInstallTask task, String packageName, String gameType, String downloadUrl) {
        this.task = task;
        this.packageName = packageName;
        this.gameType = gameType;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void onConfirm() {
        DownloadRequest request = new DownloadRequest();
        request.mode = 0;
        request.packageName = this.packageName;
        request.requestCode = 1001;
        // A gameType of "2" selects the first display name and any other value selects the second.
        // gameType must be non-null, or equals throws.
        request.gameName = gameType.equals("2") ? "QQ电影票" : "QQ浏览器";
        request.downloadUrl = this.downloadUrl;

        // install returns a status code. Code 3 shows the install-started message, and every other
        // code shows the download-started message.
        int result = InstallHelper.getInstance(SdkState.appContext).install(request);
        if (result == 3) {
            SdkAPI.showDialog("开始安装~,请稍等！");
        } else {
            SdkAPI.showDialog("开始下载~,请稍等！");
        }
    }
}
