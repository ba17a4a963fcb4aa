package com.garrilio.lib.util;

import android.content.DialogInterface;

/**
 * The buttons of a DialogHelper dialog: tells the pending data's callback which button type was
 * pressed; without data a press only closes the dialog.
 */
final class DialogListener implements DialogInterface.OnClickListener {
    private final DialogData data;

    DialogListener(DialogData data) {
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte type = which == DialogInterface.BUTTON_POSITIVE ? DialogHelper.positiveType
                : which == DialogInterface.BUTTON_NEGATIVE ? DialogHelper.negativeType : 8;
        if (data != null && data.callback != null) {
            data.callback.onEvent(type, null);
        }
    }
}
