/*
 * Looks up a download URL in the background and, when one is returned, hands it to the
 * UpdateManager singleton to start downloading.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.DownloadUrlProvider;
import com.telrelix.gamecenter.sdk.offline.util.UpdateManager;

final class DataSaveThread extends Thread {
    @Override
    public final void run() {
        DownloadUrlProvider accBiz = new DownloadUrlProvider(SdkState.appContext);
        String url = accBiz.getDownloadUrl();
        // Only the empty string is filtered out, so a null URL still reaches startDownload.
        if (!"".equals(url)) {
            UpdateManager.getInstance(SdkState.appContext).startDownload(url);
        }
    }
}
