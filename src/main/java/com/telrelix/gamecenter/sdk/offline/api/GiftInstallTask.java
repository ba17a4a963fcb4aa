/*
 * Shows a confirmation dialog asking the user to install an app needed for a gift feature, with
 * message and title chosen by gameType. Confirming is handled by a GiftInstallCallback, which
 * receives this task, the package name, gameType and the download URL.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialog;

final class GiftInstallTask implements Runnable {
    private final String gameType;
    private final String packageName;
    private final String downloadUrl;

    GiftInstallTask(String type, String pkg, String url) {
        this.gameType = type;
        this.packageName = pkg;
        this.downloadUrl = url;
    }

    @Override
    public final void run() {
        // These defaults hold for every gameType except "2", which replaces both the message and
        // the dialog title.
        String message = "您未安装\"QQ浏览器\"，无法领取特权礼包，确定立即安装\"QQ浏览器\"领取特权礼包?";
        String dialogType = "特权礼包";

        if (gameType.equals("2")) {
            message = "您未安装\"QQ电影票\"，无法进行礼包抽奖，确定立即安装\"QQ电影票\"参与礼包抽奖?";
            dialogType = "礼包抽奖";
        }

        ConfirmDialog dialog = new ConfirmDialog(SdkState.appContext, message);
        dialog.setInfoText(dialogType);
        dialog.setCallback(new GiftInstallCallback(this, packageName, gameType, downloadUrl));
        dialog.show();
    }
}
