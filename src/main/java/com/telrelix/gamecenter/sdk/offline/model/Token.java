package com.telrelix.gamecenter.sdk.offline.model;

/**
 * A session token as the server hands it out with the account, and when it runs out.
 */
public class Token {
    public String value;
    public long expiredTime;
}
