package com.telrelix.gamecenter.sdk.offline.util;

import com.telrelix.gamecenter.sdk.offline.callback.CallbackManager;

/**
 * Names of the host's Java class and methods that the SDK calls by reflection when the game is
 * not a Unity game: by default the SDK's own CallbackManager.
 */
public final class ReflectionConfig {
    private static ReflectionConfig instance = null;
    private String className = CallbackManager.class.getName();

    public static ReflectionConfig getInstance() {
        if (instance == null) {
            instance = new ReflectionConfig();
        }
        return instance;
    }

    public String getClassName() {
        return className;
    }

    public String getCallbackClassName() {
        return className;
    }

    public String getSendMessageMethod() {
        return "sendMessage";
    }

    public String getCallNoArgMethod() {
        return "call";
    }

    public String getLoginMethod() {
        return "login";
    }

    public String getLogoutMethod() {
        return "logout";
    }

    public String getErrorMethod() {
        return "error";
    }

    public String getRewardMethodName() {
        return "giveUserReward";
    }

    public String getReduceItemsMethodName() {
        return "reduceUserItems";
    }
}
