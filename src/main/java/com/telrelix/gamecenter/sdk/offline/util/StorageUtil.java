package com.telrelix.gamecenter.sdk.offline.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

/**
 * Where the SDK keeps its files: under ".gamesdk/<package>/" on the external storage, or in the
 * app's own folder when there is none.
 */
public class StorageUtil {
    public static Context context;
    public static String rootPath;
    public static String cacheDir;
    public static String cacheFilePath;
    public static String downloadDir;

    public static void init(Activity activity) {
        context = activity;
        String base;
        if (AppUtils.isSdCardMounted()) {
            base = Environment.getExternalStorageDirectory().getPath() + "/";
        } else {
            base = activity.getFilesDir().getPath() + "/";
        }
        rootPath = base + ".gamesdk/" + activity.getPackageName() + "/";
        cacheDir = rootPath + "cache/";
        cacheFilePath = cacheDir;
        downloadDir = base + Constants.PATH_DOWNLOAD;
        ConfigFiles.makeDirs(cacheDir);
        ConfigFiles.makeDirs(downloadDir);
    }
}
