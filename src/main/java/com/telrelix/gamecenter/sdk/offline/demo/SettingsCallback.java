/*
 * Scroll callback handed to ConfirmDialog2. Each state change shows the boolean as the text "true"
 * or "false" in a short toast, through the listener's MainTest context.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.scroll.ScrollCallback;

final class SettingsCallback implements ScrollCallback {
    final SettingsClickListener settingsListener;

    SettingsCallback(SettingsClickListener settingsListener) {
        this.settingsListener = settingsListener;
    }

    @Override
    public final void onScrollStateChanged(boolean on) {
        Toast.makeText(settingsListener.mainTest.context, "" + on, Toast.LENGTH_SHORT).show();
    }
}
