/*
 * Wraps building and showing a BrowserDialog in a Runnable, so whoever runs it decides which
 * thread does that work. Each run creates a new dialog from the stored context, intent and
 * cancelable flag.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.content.Context;
import android.content.Intent;

import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;

final class BrowserDialogRunnable implements Runnable {
    private final Context context;
    private final Intent intent;
    private final boolean cancelable;

    BrowserDialogRunnable(Context ctx, Intent intent, boolean cancelable) {
        this.context = ctx;
        this.intent = intent;
        this.cancelable = cancelable;
    }

    @Override
    public final void run() {
        BrowserDialog dialog = new BrowserDialog(context, intent, cancelable);
        dialog.show();
    }
}
