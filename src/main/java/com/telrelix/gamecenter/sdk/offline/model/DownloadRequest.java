package com.telrelix.gamecenter.sdk.offline.model;

/**
 * One partner app for InstallHelper to install, downloading it first when it is not on the device.
 */
public class DownloadRequest {
    public int mode;
    public int requestCode;
    public String packageName;
    public String gameName;
    public String downloadUrl;
}
