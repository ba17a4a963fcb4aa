package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers: names taken from URLs, folders, copies, and the web pages that ship zipped in the
 * assets.
 */
public final class ConfigFiles {

    /**
     * The last part of a URL or path, without a query.
     */
    public static String getFileName(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public static String toApkFileName(String url) {
        String name = getFileName(url);
        return name.endsWith(".apk") ? name : name + ".apk";
    }

    public static void makeDirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void copyFile(File from, File to) {
        try {
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(to);
            copy(in, out);
            in.close();
            out.close();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Unpacks the zip asset into the folder, keeping its inner paths.
     */
    public static void unpackPage(Context context, String zipAsset, String destDir) {
        try {
            makeDirs(destDir);
            ZipInputStream zip = new ZipInputStream(context.getAssets().open(zipAsset));
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(destDir, entry.getName());
                if (!file.getCanonicalPath().startsWith(new File(destDir).getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    copy(zip, out);
                    out.close();
                }
            }
            zip.close();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
