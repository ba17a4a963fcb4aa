/*
 * Worker thread tied to a RegisterClickListener; run calls SdkAccountHelper.authenticateAccount
 * once with a hard-coded sample account name and password, off the UI thread.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import com.telrelix.gamecenter.sdk.offline.api.SdkAccountHelper;

final class LoginTestThread extends Thread {
    final RegisterClickListener owner;

    LoginTestThread(RegisterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SdkAccountHelper.authenticateAccount("test123123123123", "123456");
    }
}
