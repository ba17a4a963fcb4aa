/*
 * Click handler that keeps a reference to its TestActivity and does nothing when the view is
 * clicked.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import android.view.View;

final class ActivityNoOpClickListener implements View.OnClickListener {
    final TestActivity activity;

    ActivityNoOpClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
