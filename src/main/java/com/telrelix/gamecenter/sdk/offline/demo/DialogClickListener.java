/*
 * Opens a new PromptDialog2 on each click, built with the context held by the owning MainTest, so
 * each click creates and shows a separate dialog instance.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.PromptDialog2;

final class DialogClickListener implements View.OnClickListener {
    final MainTest mainTest;

    DialogClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
        new PromptDialog2(mainTest.context).show();
    }
}
