/*
 * Worker thread started when the user agrees to download. It fetches the download link over HTTP
 * and stores a non-empty link through SdkAPI.saveConfig, where VivoInstallCheckTask later looks
 * for it. It then posts a VivoDownloadRunnable carrying the link to the SDK handler.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;

final class VivoDownloadThread extends Thread {
    final VivoDownloadDialogCallback owner;
    private final Activity activity;

    VivoDownloadThread(VivoDownloadDialogCallback owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String get = HttpUtil.get("http://appstore.bbk.com/appinfo/downloadApp?id=49663&package_name=com.vivo.game&token=YOUR_VIVO_TOKEN&cfrom=24&version=10&cp=熊出没之熊大快跑");
        Log.d("debug", "debug" + get);
        if (!TextUtils.isEmpty(get)) {
            SdkAPI.saveConfig("com.vivo.game", get);
        }

        // The runnable is posted even when the response is empty.
        Handler svr = SdkAPI.getHandler(activity);
        VivoDownloadRunnable cmd = new VivoDownloadRunnable(this, get, activity);
        svr.post(cmd);
    }


}
