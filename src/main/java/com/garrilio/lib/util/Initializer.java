package com.garrilio.lib.util;

import com.garrilio.lib.AppConfig;

/**
 * Start-up values taken once the config (the online one included) is in.
 */
public final class Initializer {
    private static int appId;

    /**
     * Takes the app id of the links to more games and to voting.
     */
    public static void init() {
        appId = AppConfig.appId;
    }

    public static int getAppId() {
        return appId;
    }
}
