package com.telrelix.gamecenter.sdk.offline.util;

import android.util.Base64;

/**
 * The encoding of the score and data fields that the server expects with isScore=2: Base64 of
 * the UTF-8 text.
 */
public class StringUtil {

    public static String encode(String text) {
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger2.error(e);
        }
        return "";
    }

    public static String decode(String data) throws Exception {
        return new String(Base64.decode(data, Base64.NO_WRAP), "UTF-8");
    }
}
