package com.telrelix.gamecenter.sdk.offline.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a file of a folder; a failed download leaves no file behind.
 */
public class ImageDownloader {
    private final String fileName;
    private final String url;
    private final String dir;

    public ImageDownloader(String fileName, String url, String dir) {
        this.fileName = fileName;
        this.url = url;
        this.dir = dir;
    }

    public void download() {
        File file = new File(dir, fileName);
        try {
            ConfigFiles.makeDirs(dir);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(20 * 1000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode() + " from " + url);
            }
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            conn.disconnect();
        } catch (Exception e) {
            Logger2.error(e);
            file.delete();
        }
    }
}
