/*
 * Callback passed to SdkAPI.showMailDialog. When onComplete fires, it reads the unread mail count
 * again and shows it in a short toast, using the listener's MainTest context.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.scroll.VoidCallback;

final class MailCallback implements VoidCallback {
    final MailClickListener mailListener;

    MailCallback(MailClickListener mailListener) {
        this.mailListener = mailListener;
    }

    @Override
    public final void onComplete() {
        Toast.makeText(mailListener.mainTest.context, "未读消息 " + SdkAPI.getNeverReadMailNum(), Toast.LENGTH_SHORT).show();
    }
}
