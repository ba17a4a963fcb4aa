package com.telrelix.gamecenter.sdk.offline.model;

/**
 * One APK for DownloadHelper to fetch.
 */
public class DownloadInfo {
    public int type;
    public int id;
    public String url;
    public String title;
    public String packageName;
}
