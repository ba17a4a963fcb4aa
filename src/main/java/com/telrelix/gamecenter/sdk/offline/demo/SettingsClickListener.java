/*
 * Opens a new ConfirmDialog2 on each click and gives it a SettingsCallback that points back to
 * this listener, so the callback can reach MainTest's context.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialog2;

final class SettingsClickListener implements View.OnClickListener {
    final MainTest mainTest;

    SettingsClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
        new ConfirmDialog2(mainTest.context, new SettingsCallback(this)).show();
    }
}
