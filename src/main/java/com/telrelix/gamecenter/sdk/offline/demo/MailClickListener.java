/*
 * Shows the unread mail count in a toast before opening the mail dialog, and passes a MailCallback
 * so the count is read and shown again when the dialog completes.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class MailClickListener implements View.OnClickListener {
    final MainTest mainTest;

    MailClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
        Toast.makeText(mainTest.context, "未读消息 " + SdkAPI.getNeverReadMailNum(), Toast.LENGTH_SHORT).show();
        SdkAPI.showMailDialog("", new MailCallback(this));
    }
}
