package com.garrilio.lib.util;

import android.content.Intent;
import android.net.Uri;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.HlgeActivity;

/**
 * Puts a shortcut to AppConfig.shortcutUrl, named AppConfig.shortcutName, on the home screen (the
 * "shortcut" feature, 64).
 */
public final class PlatformInit {
    public static void init(HlgeActivity activity) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, AppConfig.shortcutName);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.shortcutUrl)));
        shortcut.putExtra("duplicate", false);
        activity.sendBroadcast(shortcut);
    }
}
