package com.telrelix.gamecenter.sdk.offline.ui;

import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.latest;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.runFor;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.texts;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.withListener;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;
import com.telrelix.gamecenter.sdk.offline.SdkTestSupport;
import com.telrelix.gamecenter.sdk.offline.api.MessageExtra;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.UserMsgCallback;
import com.telrelix.gamecenter.sdk.offline.scroll.ScrollCallback;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialog2;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.NoticeDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.PayMethodDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ScrollDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.TipDialog;
import com.telrelix.gamecenter.server.GameCenterServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The SDK message handler's dialogs, each opened by the SDK call that a game makes, shown with
 * their content, and their buttons answering the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkDialogsTest {
    private Activity activity;
    private final List<Boolean> answers = new ArrayList<Boolean>();
    private final ScrollCallback callback = new ScrollCallback() {
        public void onScrollStateChanged(boolean on) {
            answers.add(on);
        }
    };

    @Before
    public void setUp() throws Exception {
        activity = DialogViews.startSdk();
    }

    @After
    public void tearDown() throws Exception {
        SdkTestSupport.settle();
    }

    @Test
    public void toastShowsTheGamesText() throws Exception {
        SdkAPI.showToastT("金币+100");
        latest();
        assertEquals("金币+100", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeBuyAnswersTrueAndCloseFalse() throws Exception {
        SdkAPI.showMessage(2, "购买礼包？", callback);
        Dialog notice = latest();
        assertTrue(notice instanceof NoticeDialog);
        assertTrue(texts(notice).contains("购买礼包？"));
        withListener(notice, "NoticeConfirmListener").performClick();
        assertFalse(notice.isShowing());
        SdkAPI.showMessage(2, "购买礼包？", callback);
        withListener(latest(), "NoticeCloseListener").performClick();
        assertEquals("[true, false]", answers.toString());
    }

    @Test
    public void confirmReportsTheChoiceAndAnswersAfterHalfASecond() throws Exception {
        SdkAPI.checkIcon(callback);
        Dialog confirm = latest();
        assertTrue(confirm instanceof ConfirmDialog2);
        ViewGroup buttons = (ViewGroup) ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(1).performClick();
        assertTrue(answers.isEmpty());
        runFor(600);
        assertEquals("[true]", answers.toString());
        assertFalse(confirm.isShowing());
        SdkAPI.checkIcon(callback);
        latest().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        runFor(600);
        assertEquals("[true, false]", answers.toString());
        SdkTestSupport.settle();
        // Shown twice (type 3), confirmed once (type 2), closed with the back key once (type 0).
        StringBuilder types = new StringBuilder();
        for (JSONObject event : GameCenterServer.receivedEvents()) {
            if ("107".equals(event.optString("type"))) {
                types.append(event.getString("id"));
            }
        }
        char[] sorted = types.toString().toCharArray();
        java.util.Arrays.sort(sorted);
        assertEquals("0233", new String(sorted));
    }

    @Test
    public void paymentMethodAnswersWhetherSmsWasChosenAndTheCodeChargeIsConfirmed() throws Exception {
        SdkAPI.checkcharge(callback);
        Dialog pay = latest();
        assertTrue(pay instanceof PayMethodDialog);
        withListener(pay, "PayConfirmListener").performClick();
        SdkAPI.checkcharge(callback);
        pay = latest();
        withListener(pay, "PayMethodSecondListener").performClick();
        withListener(pay, "PayConfirmListener").performClick();
        // The SMS-code charge is confirmed in its own dialog.
        SdkAPI.checkCode(callback);
        Dialog code = latest();
        assertTrue(code instanceof ScrollDialog);
        ((ViewGroup) ((ViewGroup) code.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("[true, false, true]", answers.toString());
    }

    @Test
    public void userMessagesShowAndClosingTellsTheGameNothingWasTaken() throws Exception {
        SdkAPI.getUserMsgList();
        SdkAPI.showUserMsgT();
        Dialog tip = latest();
        assertTrue(tip instanceof TipDialog);
        assertTrue(texts(tip).contains("新人礼包已送达"));
        final MessageExtra[] got = new MessageExtra[1];
        SdkAPI.showUserMsg(14, new UserMsgCallback() {
            public void handleMsg(MessageExtra extra) {
                got[0] = extra;
            }
        });
        Dialog messages = latest();
        assertNull(got[0]);
        withText(messages, LocalizedStrings.loadLocalizedString(activity, "lab_cancel")).performClick();
        assertFalse(messages.isShowing());
        assertFalse(got[0].isSuccess);
        assertEquals(0, got[0].offlinePackageId);
        // Nothing was taken, so the message is still unread.
        assertEquals(1, SdkAPI.getUserMsgList());
    }
}
