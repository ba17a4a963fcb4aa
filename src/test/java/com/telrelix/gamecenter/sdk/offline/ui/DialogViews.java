package com.telrelix.gamecenter.sdk.offline.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.SdkTestSupport;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** What the dialog tests share: an SDK started and logged in, and finding views on a dialog. */
public final class DialogViews {
    public static Activity startSdk() throws Exception {
        return init(SdkTestSupport.newSdkActivity());
    }

    /** Starts the SDK on the activity (after the test published what the server is to answer). */
    public static Activity init(Activity activity) throws Exception {
        // The SDK's endless animations (the ads' loading wheel, the reward popup's light) would
        // keep the paused main looper drawing frames at one instant; frames come as the clock moves.
        ShadowChoreographer.setPaused(true);
        SdkAPI.initAPI(activity, 1);
        SdkTestSupport.waitFor(() -> AccountAPI.getCurrentAccount() != null);
        SdkTestSupport.settle();
        return activity;
    }

    public static Dialog latest() {
        runFor(50);
        return ShadowDialog.getLatestDialog();
    }

    public static List<View> views(View root) {
        List<View> all = new ArrayList<View>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int j = 0; j < group.getChildCount(); j++) {
                    all.add(group.getChildAt(j));
                }
            }
        }
        return all;
    }

    public static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    public static String texts(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        for (View v : views(root(dialog))) {
            if (v instanceof TextView) {
                all.append(((TextView) v).getText()).append('\n');
            }
        }
        return all.toString();
    }

    /** The view whose click listener is of the named class (simple name). */
    public static View withListener(Dialog dialog, String listener) {
        for (View v : views(root(dialog))) {
            View.OnClickListener l = shadowOf(v).getOnClickListener();
            if (l != null && l.getClass().getSimpleName().equals(listener)) {
                return v;
            }
        }
        throw new AssertionError("no view with " + listener);
    }

    public static View withText(Dialog dialog, String text) {
        for (View v : views(root(dialog))) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    /** Lets the main looper's clock run on (timers, delayed messages). */
    public static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
