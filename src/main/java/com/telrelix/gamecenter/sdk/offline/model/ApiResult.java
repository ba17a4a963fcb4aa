package com.telrelix.gamecenter.sdk.offline.model;

/**
 * The status part of a server reply: status above 0 is success, msg the server's text, and data
 * the reply's data as text where the caller keeps it.
 */
public class ApiResult {
    public int status;
    public String msg;
    public String data;
}
