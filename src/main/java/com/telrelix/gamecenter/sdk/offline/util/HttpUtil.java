package com.telrelix.gamecenter.sdk.offline.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * The SDK's HTTP client: form posts that answer JSON or text, plain GETs and a multipart file
 * upload. The posts throw on a network failure, so that callers can tell what went wrong.
 */
public final class HttpUtil {
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 20 * 1000;

    public static JSONObject postJson(String url, List<? extends NameValuePair> params) throws Exception {
        return new JSONObject(postText(url, params));
    }

    public static String postText(String url, List<? extends NameValuePair> params) throws Exception {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
            }
        }
        HttpURLConnection conn = open(url);
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            return read(conn);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Returns the body, or null when the request fails.
     */
    public static String get(String url) {
        try {
            HttpURLConnection conn = open(url);
            try {
                return read(conn);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            Logger2.error(e);
        }
        return null;
    }

    public static JSONObject getJson(String url) throws Exception {
        String body = get(url);
        if (body == null) {
            throw new IOException("no answer from " + url);
        }
        return new JSONObject(body);
    }

    /**
     * Posts the file as the part "file" of a multipart form, with the params as plain parts.
     */
    public static JSONObject uploadFile(String url, File file, List<? extends NameValuePair> params) throws Exception {
        String boundary = "----sdk" + System.currentTimeMillis();
        HttpURLConnection conn = open(url);
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            if (params != null) {
                for (NameValuePair pair : params) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.getName()
                            + "\"\r\n\r\n" + (pair.getValue() == null ? "" : pair.getValue()) + "\r\n").getBytes("UTF-8"));
                }
            }
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            return new JSONObject(read(conn));
        } finally {
            conn.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code + " from " + conn.getURL());
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            body.write(buf, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }

    private static String encode(String s) throws IOException {
        return s == null ? "" : URLEncoder.encode(s, "UTF-8");
    }
}
