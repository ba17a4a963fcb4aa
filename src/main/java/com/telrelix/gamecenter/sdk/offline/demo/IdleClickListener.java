/*
 * Click handler that stores its MainTest but performs no action when clicked.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

final class IdleClickListener implements View.OnClickListener {
    final MainTest mainTest;

    IdleClickListener(MainTest mainTest) {
        this.mainTest = mainTest;
    }

    @Override
    public final void onClick(View view) {
    }
}
