/*
 * Builds and shows an Android alert dialog from a Bundle holding the title (t), message (m), a
 * flag word (f) and a label list (b). Flag bits add buttons or the icon, and one listener gets the
 * data set aside in pendingData.
 */
package com.garrilio.lib.util;

import android.app.AlertDialog;
import android.os.Bundle;

import com.garrilio.lib.Drawables;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.Strings;

public final class DialogHelper {
    private static AlertDialog dialog = null;
    private static DialogData pendingData = null;
    static byte positiveType = 0;
    static byte negativeType = 0;

    // Labels are (button type, string id) pairs; falls back to the default label of the type.
    private static int findButtonText(byte buttonType, int[] labels) {
        // Example: with labels {2, 77}, a type-2 button gets string 77. A type-1 button is not
        // found, so it gets Strings.positiveButton, and an unknown type with no pair returns 0.
        for (byte index = 0; index < labels.length; index = (byte) (index + 2)) {
            if (labels[index] == buttonType) {
                return labels[index + 1];
            }
        }
        switch (buttonType) {
            case 1:
                return Strings.positiveButton;
            case 2:
                return Strings.negativeButton;
            case 8:
                return Strings.neutralButton;
            case 16:
                return Strings.altPositiveButton;
            case 32:
                return Strings.altNegativeButton;
            default:
                return 0;
        }
    }

    public static final void show2() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public static void showFromBundle(Bundle bundle) {
        String string = bundle.getString("t");
        String string2 = bundle.getString("m");
        int i = bundle.getInt("f");
        bundle.getInt("i");
        int[] intArray = bundle.getIntArray("b");
        DialogData dialogData = pendingData;
        // pendingData is cleared as it is taken, so each stored object goes to one dialog only;
        // the listener may get null.
        pendingData = null;
        // With setCancelable(false), the dialog closes only through its buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(HlgeActivity.$this).setTitle(string).setMessage(string2).setCancelable(false);
        DialogListener dialogListener = new DialogListener(dialogData);
        // Bit 1 wins over bit 16 and bit 2 over bit 32, so f = 19 (1+2+16) gives a type-1 positive
        // button and a type-2 negative button. If neither bit of a pair is set, the matching type
        // field keeps its earlier value.
        if ((i & 1) != 0) {
            builder.setPositiveButton(findButtonText((byte) 1, intArray), dialogListener);
            positiveType = (byte) 1;
        } else if ((i & 16) != 0) {
            builder.setPositiveButton(findButtonText((byte) 16, intArray), dialogListener);
            positiveType = (byte) 16;
        }
        if ((i & 2) != 0) {
            builder.setNegativeButton(findButtonText((byte) 2, intArray), dialogListener);
            negativeType = (byte) 2;
        } else if ((i & 32) != 0) {
            builder.setNegativeButton(findButtonText((byte) 32, intArray), dialogListener);
            negativeType = (byte) 32;
        }
        if ((i & 8) != 0) {
            builder.setNeutralButton(findButtonText((byte) 8, intArray), dialogListener);
        }
        if ((i & 4) != 0) {
            builder.setIcon(Drawables.icon);
        }
        builder.create().show();
    }
}
