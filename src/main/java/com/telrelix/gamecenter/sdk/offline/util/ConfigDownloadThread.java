/*
 * Background thread behind BitmapLoader.downloadConfig. It puts the storage root in front of the
 * loader's configDir, makes sure that directory exists and downloads the URL into it, under the
 * name that ConfigFiles.getFileName derives.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.os.Environment;

final class ConfigDownloadThread extends Thread {
    private final String url;
    final BitmapLoader cache;

    ConfigDownloadThread(BitmapLoader cache, String url) {
        this.cache = cache;
        this.url = url;
    }

    @Override
    public final void run() {
        Context context = cache.context;
        if (AppUtils.isSdCardMounted()) {
            // Writes the result back into the shared loader field, so anyone reading configDir
            // later sees the prefixed path.
            cache.configDir = Environment.getExternalStorageDirectory().getPath() + "/" + cache.configDir;
        } else {
            cache.configDir = "/data/data/" + cache.context.getPackageName() + "/" + cache.configDir;
        }

        ConfigFiles.makeDirs(cache.configDir);
        String configFilename = ConfigFiles.getFileName(url);

        // Runs on this thread, so blocking here does not block the caller of downloadConfig.
        new ImageDownloader(configFilename, url, cache.configDir).download();
    }
}
