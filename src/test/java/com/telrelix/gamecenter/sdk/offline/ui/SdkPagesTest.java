package com.telrelix.gamecenter.sdk.offline.ui;

import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.latest;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.runFor;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.texts;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.views;
import static com.telrelix.gamecenter.sdk.offline.ui.DialogViews.withListener;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;
import com.telrelix.gamecenter.sdk.offline.SdkTestSupport;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.scroll.CDKeyListener;
import com.telrelix.gamecenter.sdk.offline.scroll.Callback;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserActivity;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.AdBannerDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ExitGameDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.RewardDialog2;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ServiceDialog;
import com.telrelix.gamecenter.server.GameCenterServer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game centre's pages: ads, activity rewards, web pages in a dialog or an activity, the exit
 * dialog with its recommended apps and the CD-key dialog, with what the server publishes.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkPagesTest {
    private static String image(String name) {
        return ApiConfig.BASE_URL + "avatar/" + name + ".png";
    }

    private static WebView webView(Dialog dialog) {
        for (View v : views(DialogViews.root(dialog))) {
            if (v instanceof WebView) {
                return (WebView) v;
            }
        }
        throw new AssertionError("no web view");
    }

    @After
    public void tearDown() throws Exception {
        SdkTestSupport.settle();
    }

    @Test
    @Config(qualifiers = "land")
    public void startupAdsTurnInThePagerAndATapOpensTheAd() throws Exception {
        Activity activity = SdkTestSupport.newSdkActivity();
        GameCenterServer.publish("ad/notice", new JSONObject().put("status", 1).put("data", new JSONArray()
                .put(new JSONObject().put("id", 31).put("type", 1).put("image_url", image("notice")))
                .put(new JSONObject().put("id", 32).put("type", 3).put("image_url", image("event"))
                        .put("content", "http://127.0.0.1/event"))));
        DialogViews.init(activity);
        SdkAPI.getAdPage();
        AdBannerDialog banner = (AdBannerDialog) latest();
        assertTrue(texts(banner).startsWith(LocalizedStrings.loadLocalizedString(activity, "game_ad_notice") + "\n"));
        ViewPager pager = null;
        for (View v : views(DialogViews.root(banner))) {
            pager = v instanceof ViewPager ? (ViewPager) v : pager;
        }
        final ViewPager shown = pager;
        // The carousel turns to the next ad after five seconds.
        Thread.sleep(5000);
        SdkTestSupport.waitFor(() -> {
            runFor(50);
            return shown.b() == 1;
        });
        assertTrue(texts(banner).startsWith(LocalizedStrings.loadLocalizedString(activity, "game_ad_activity")));
        pager.getChildAt(0).performClick();
        assertFalse(banner.isShowing());
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1/event?uid=" + AccountAPI.getCurrentAccount().uid, open.getDataString());
        SdkTestSupport.settle();
        assertTrue(GameCenterServer.receivedEvents().toString().contains("\"id\":\"32\""));
    }

    @Test
    public void activityRewardShowsTheOfferAndItsButtonGivesTheReward() throws Exception {
        Activity activity = SdkTestSupport.newSdkActivity();
        GameCenterServer.publish("activity/ads", new JSONObject().put("status", 1).put("data", new JSONArray()
                .put(new JSONObject().put("id", 7).put("stage", 0).put("type", 1).put("reward_type", 0)
                        .put("reward_content", "1_2_50").put("description", "每日登录奖励")
                        .put("title_image_url", image("title")).put("gift_image_url", image("gift")))));
        DialogViews.init(activity);
        final StringBuilder given = new StringBuilder();
        SingleAPI.registerCallback(new Callback() {
            public void onCallback(String method, String data) {
                given.append(method).append(' ').append(data);
            }
        });
        SdkAPI.showInitAdByPositionT(0);
        Dialog reward = latest();
        assertTrue(reward instanceof RewardDialog2);
        SdkTestSupport.settle();
        assertTrue(texts(reward).contains("每日登录奖励"));
        withListener(reward, "RewardButtonListener").performClick();
        assertEquals("giveUserReward 1_2_50", given.toString());
    }

    @Test
    public void customerServiceAndActivityPagesOpenInTheBrowserDialog() throws Exception {
        Activity activity = SdkTestSupport.newSdkActivity();
        GameCenterServer.publish("activity/icons", new JSONObject().put("status", 1).put("icon", "").put("data",
                new JSONArray().put(new JSONObject().put("image_url", image("act")).put("page_url", "12"))));
        DialogViews.init(activity);
        String token = AccountAPI.getCurrentAccount().token.value;
        SdkAPI.showKefu();
        Dialog kefu = latest();
        assertTrue(kefu instanceof BrowserDialog);
        String url = shadowOf(webView(kefu)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ApiConfig.kefuUrl + "?appid=") && url.endsWith("&token=" + token));
        kefu.dismiss();
        SdkAPI.getActivityPage();
        String page = shadowOf(webView(latest())).getLastLoadedUrl();
        assertTrue(page, page.contains("/activity/") && page.contains("id=12") && page.endsWith("&token=" + token));
        // The store page of the game centre opens in its own dialog.
        SdkAPI.showStoreT();
        Dialog store = latest();
        assertTrue(store instanceof ServiceDialog);
        assertEquals(ApiConfig.centerUrl, shadowOf(webView(store)).getLastLoadedUrl());
    }

    @Test
    public void rankPageOpensInTheBrowserActivityWhichThePageCanClose() throws Exception {
        Activity activity = DialogViews.startSdk();
        SingleAPI.showRankPage();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = null;
        for (View v : views(browser.getWindow().getDecorView())) {
            web = v instanceof WebView ? (WebView) v : web;
        }
        assertEquals(ApiConfig.rankPageUrl + "?token=" + AccountAPI.getCurrentAccount().token.value,
                shadowOf(web).getLastLoadedUrl());
        // The page's "close" (message 6 of its bridge) finishes the activity.
        Object bridge = shadowOf(web).getJavascriptInterface("gamecenter");
        bridge.getClass().getMethod("sendMessage", int.class, String.class).invoke(bridge, 6, null);
        latest();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aPagesCallsReachTheGameEachWithItsOwnParameter() throws Exception {
        DialogViews.startSdk();
        SdkAPI.showKefu();
        Object bridge = shadowOf(webView(latest())).getJavascriptInterface("gamecenter");
        Method callUnity = bridge.getClass().getMethod("callUnity", String.class, String.class);
        Constants.curDeveloperType = Constants.UNITY_DEVELOPER;
        try {
            callUnity.invoke(bridge, "OpenShop", "coins");
            callUnity.invoke(bridge, "OpenBag", "gems");
            latest();
        } finally {
            Constants.curDeveloperType = Constants.JAVA_DEVELOPER;
        }
        String sent = SdkTestSupport.unityMessages();
        assertTrue(sent, sent.contains(".OpenShop(coins)") && sent.contains(".OpenBag(gems)"));
    }

    @Test
    public void exitDialogRecommendsTheServersAppsAndOpensTheirMarketPage() throws Exception {
        Activity activity = SdkTestSupport.newSdkActivity();
        GameCenterServer.publish("ad/promo", new JSONObject().put("status", 1).put("switch", 1).put("date", new JSONArray()
                .put(new JSONObject().put("icon_url", image("top")).put("package_name", "com.example.top").put("important", 1))
                .put(new JSONObject().put("icon_url", image("puzzle")).put("package_name", "com.example.puzzle")
                        .put("market_package", "com.example.market").put("event_id", 41))));
        DialogViews.init(activity);
        PackageInfo market = new PackageInfo();
        market.packageName = "com.example.market";
        shadowOf(activity.getPackageManager()).installPackage(market);
        SdkAPI.showExitGame();
        Dialog exit = latest();
        assertTrue(exit instanceof ExitGameDialog);
        assertTrue(texts(exit).contains(LocalizedStrings.loadLocalizedString(activity, "exit_game_jpyxtj")));
        SdkTestSupport.settle();
        exit.findViewById(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.puzzle", open.getDataString());
        assertEquals("com.example.market", open.getPackage());
        SdkTestSupport.settle();
        assertTrue(GameCenterServer.receivedEvents().toString().contains("\"id\":\"41\""));
    }

    @Test
    public void cdKeyDialogExchangesTheTypedCodeForTheUnityGame() throws Exception {
        DialogViews.startSdk();
        SdkAPI.showCDKeyT("onCdKey");
        latest();
        exchange("star666");
        assertTrue(SdkTestSupport.unityMessages(), SdkTestSupport.unityMessages().contains("diamond_10"));
    }

    @Test
    public void cdKeyDialogHandsTheServersAnswerToTheGamesListener() throws Exception {
        DialogViews.startSdk();
        final List<String> answers = new ArrayList<String>();
        SdkAPI.showCDKey(new CDKeyListener() {
            public void onResult(String response) {
                answers.add(response);
            }
        });
        exchange("star666");
        assertTrue(answers.toString(), answers.size() == 1 && answers.get(0).contains("diamond_10"));
    }

    /** Types the code into the CD-key dialog shown and confirms it. */
    private static void exchange(String typed) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("输入兑换码", shadowOf(dialog).getTitle().toString());
        EditText code = null;
        for (View v : views(dialog.getWindow().getDecorView())) {
            code = v instanceof EditText ? (EditText) v : code;
        }
        code.setText(typed);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        latest();
        SdkTestSupport.settle();
        // The answer comes back to the SDK's handler on the main thread.
        runFor(50);
    }
}
