package com.telrelix.gamecenter.sdk.offline.model;

/**
 * A server reply: its status, and the data the request asked for (an Account, a Token, a String
 * or a map, by request). The result is never null, so a failure can be filled in directly.
 */
public class Response {
    public ApiResult result = new ApiResult();
    public Object data;
    public Account account;
}
