package com.telrelix.gamecenter.sdk.offline.demo;

import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.latest;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.texts;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.views;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;
import com.telrelix.gamecenter.sdk.offline.SdkTestSupport;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.request.AccountRequest;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.AdDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.PromptDialog2;
import com.telrelix.gamecenter.server.GameCenterServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The SDK's demo activities, started as the manifest declares them, each shown button running its
 * SDK call against the game-centre stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoActivitiesTest {
    @After
    public void tearDown() throws Exception {
        SdkTestSupport.settle();
    }

    private static Button button(Activity activity, String text) {
        for (View v : views(activity.getWindow().getDecorView())) {
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mainTestsButtonsShowThePromptTheMailBoxAndTheNotices() throws Exception {
        SdkTestSupport.newSdkActivity();
        GameCenterServer.publish("ad/notice", new JSONObject().put("status", 1).put("data", new JSONArray()
                .put(new JSONObject().put("id", 31).put("type", 1).put("image_url", ApiConfig.BASE_URL + "avatar/31.png"))));
        ShadowChoreographer.setPaused(true);
        MainTest main = Robolectric.buildActivity(MainTest.class).setup().get();
        SdkTestSupport.waitFor(() -> AccountAPI.getCurrentAccount() != null);
        SdkTestSupport.settle();
        List<String> shown = new ArrayList<String>();
        for (View v : views(main.getWindow().getDecorView())) {
            if (v instanceof Button) {
                shown.add(((Button) v).getText().toString());
            }
        }
        assertEquals("[登录, 弹框, 活动公告, 邮件系统]", shown.toString());

        button(main, "弹框").performClick();
        Dialog prompt = latest();
        assertTrue(prompt instanceof PromptDialog2);
        assertTrue(texts(prompt).contains(LocalizedStrings.loadLocalizedString(main, "lab_confirm_info")));
        withText(prompt, LocalizedStrings.loadLocalizedString(main, "lab_confirm")).performClick();
        assertFalse(prompt.isShowing());

        SdkAPI.isSendShiWuT("7", "抱枕", "1", 1, "onSent");
        SdkTestSupport.waitFor(() -> SdkAPI.getNeverReadMailNum() == 1);
        button(main, "邮件系统").performClick();
        assertEquals("未读消息 1", ShadowToast.getTextOfLatestToast());
        Dialog mail = latest();
        assertTrue(mail instanceof MailDialog);
        assertTrue(texts(mail).contains("实物奖励\n抱枕"));
        withText(mail, LocalizedStrings.loadLocalizedString(main, "lab_confirm")).performClick();
        assertEquals("未读消息 0", ShadowToast.getTextOfLatestToast());

        button(main, "活动公告").performClick();
        Dialog ad = latest();
        assertTrue(ad instanceof AdDialog);
        SdkTestSupport.settle();
        assertFalse("the notice's image decodes", texts(ad).contains("加载资源图片失败"));
    }

    @Test
    public void testActivitysRegisterButtonSignsTheTestAccountIn() throws Exception {
        SdkTestSupport.newSdkActivity();
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        SdkTestSupport.waitFor(() -> AccountAPI.getCurrentAccount() != null);
        new AccountRequest(test).register("test123123123123", "测试", "123456", "", 1);
        button(test, "注册").performClick();
        SdkTestSupport.settle();
        assertEquals("test123123123123", AccountAPI.getCurrentAccount().username);
    }

    @Test
    public void logTestsButtonsSendEachLogToTheServer() throws Exception {
        SdkTestSupport.newSdkActivity();
        LogTest logs = Robolectric.buildActivity(LogTest.class).setup().get();
        SdkTestSupport.waitFor(() -> AccountAPI.getCurrentAccount() != null);
        for (View v : views(logs.getWindow().getDecorView())) {
            if (v instanceof Button) {
                v.performClick();
            }
        }
        SdkTestSupport.waitFor(() -> GameCenterServer.receivedLogs().size() == 7);
        StringBuilder ids = new StringBuilder();
        for (JSONObject log : GameCenterServer.receivedLogs()) {
            ids.append(log.getJSONObject("log").getInt("logid"));
        }
        char[] sorted = ids.toString().toCharArray();
        java.util.Arrays.sort(sorted);
        assertEquals("1235678", new String(sorted));
    }
}
