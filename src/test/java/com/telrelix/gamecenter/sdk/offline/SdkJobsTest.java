package com.telrelix.gamecenter.sdk.offline;

import static com.telrelix.gamecenter.sdk.offline.SdkTestSupport.settle;
import static com.telrelix.gamecenter.sdk.offline.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;

import com.telrelix.gamecenter.sdk.offline.account.AccountBiz;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.api.LogApi;
import com.telrelix.gamecenter.sdk.offline.api.MessageExtra;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.api.UserMsgCallback;
import com.telrelix.gamecenter.sdk.offline.log.LogManager;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.UserMsgDialog;
import com.telrelix.gamecenter.server.GameCenterServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game-centre jobs, each from the call that the game (or a Unity game) makes, through the
 * SDK's threads, to the server stand-in and back.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = SdkTestSupport.newSdkActivity();
    }

    @After
    public void tearDown() throws Exception {
        settle();
    }

    private Account init() throws Exception {
        SdkAPI.initAPI(activity, 1);
        waitFor(() -> AccountAPI.getCurrentAccount() != null);
        settle();
        return AccountAPI.getCurrentAccount();
    }

    @Test
    public void initLogsInADeviceAccountBehindTheSignatureDialog() throws Exception {
        Account account = init();
        assertEquals(241, SdkAPI.getAppId());
        assertTrue(account.username.startsWith("guest"));
        assertEquals(account.token.value, SdkAPI.getToken());
        // No signing certificate matches the whitelist, so its dialog stays in front of the game.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("非正版"));
        // The remote check list was stored for the next start's anti-cheat check.
        assertTrue(activity.getSharedPreferences("check_apk_file", 0).getString("check_apk", "").contains("speedhack"));
    }

    @Test
    public void fastLoginLogsTheStoredAccountInAgain() throws Exception {
        Account first = init();
        SdkState.handler = null;
        assertEquals(1, SdkAPI.fastLogin().result.status);
        assertEquals(first.username, AccountAPI.getCurrentAccount().username);
        assertNotEquals(first.token.value, AccountAPI.getCurrentAccount().token.value);
        assertEquals(first.uid, AccountAPI.getCurrentAccount().uid);
    }

    @Test
    public void nicknameChangeShowsInTheProfile() throws Exception {
        Account account = init();
        assertEquals(1, new JSONObject(SdkAPI.updateNickName("星星")).getInt("status"));
        Account profile = (Account) new AccountBiz(activity).loginByToken(account.token.value).data;
        assertEquals("星星", profile.nickname);
        assertEquals("星星", SdkAPI.getNickNameT());
    }

    @Test
    public void uploadedScoreShowsInTheRanking() throws Exception {
        Account account = init();
        assertEquals(1, new JSONObject(SdkAPI.addRankData("1200")).getInt("status"));
        JSONArray rank = new JSONObject(SdkAPI.getRankList()).getJSONObject("data").getJSONArray("rank");
        assertEquals(account.uid, rank.getJSONObject(0).getInt("uid"));
        assertEquals(1200, rank.getJSONObject(0).getInt("score"));
        // A Unity game asks for the ranking with a callback name.
        SingleAPI.getRankData(1, 1, "onRank");
        assertTrue(SdkTestSupport.unityMessages().contains("SDKLinkUI.onRank({\"status\":1"));
    }

    @Test
    public void cdKeyExchangesOncePerPlayer() throws Exception {
        init();
        JSONObject first = new JSONObject(SdkAPI.getCDKey("NEWBIE2015"));
        assertEquals(1, first.getInt("status"));
        assertEquals("coin_1000", first.getJSONObject("data").getString("reward"));
        assertEquals(-2, new JSONObject(SdkAPI.getCDKey("NEWBIE2015")).getInt("status"));
        assertEquals(-1, new JSONObject(SdkAPI.getCDKey("NOSUCHKEY")).getInt("status"));
    }

    @Test
    public void rewardSentToTheMailBoxCountsAsUnreadMail() throws Exception {
        init();
        assertEquals(0, SdkAPI.getNeverReadMailNum());
        SdkAPI.isSendShiWuT("7", "抱枕", "1", 1, "onSent");
        waitFor(() -> SdkAPI.getNeverReadMailNum() == 1);
        SdkAPI.showMailDialog("", null);
        assertEquals(0, SdkAPI.getNeverReadMailNum());
    }

    @Test
    public void userMessageHandsItsGiftToTheGame() throws Exception {
        init();
        assertEquals(1, SdkAPI.getUserMsgList());
        final MessageExtra[] got = new MessageExtra[1];
        SdkAPI.showUserMsg(14, new UserMsgCallback() {
            public void handleMsg(MessageExtra extra) {
                got[0] = extra;
            }
        });
        UserMsgDialog dialog = (UserMsgDialog) ShadowDialog.getLatestDialog();
        assertNull(got[0]);
        clickFirstButton(dialog.getWindow().getDecorView());
        assertEquals("游玩礼包", got[0].name);
        assertTrue(got[0].isSuccess);
        assertFalse(dialog.isShowing());
        // Taken messages are kept read on the device.
        JSONObject stored = new JSONArray(activity.getSharedPreferences("user_msg_file", 0).getString("user_msg", ""))
                .getJSONObject(0);
        assertEquals(1, stored.getInt("readFlag"));
    }

    private static boolean clickFirstButton(android.view.View view) {
        if (view instanceof Button) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickFirstButton(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void gameLogsReachTheServer() throws Exception {
        Account account = init();
        // As the game's SendLog.addSettleLog does at the end of a round.
        LogApi.initLog(1);
        LogManager.getInstance().setDeathScore(3500);
        LogManager.getInstance().setDeathGameStar(2);
        LogManager.getInstance().setDeathHeroId("4_1_0_0_0_0_0_0_1");
        LogApi.sendLog(1);
        waitFor(() -> !GameCenterServer.receivedLogs().isEmpty());
        JSONObject log = GameCenterServer.receivedLogs().get(0);
        assertEquals(account.uid, log.getInt("uid"));
        assertEquals(1, log.getJSONObject("log").getInt("logid"));
        assertEquals(3500, log.getJSONObject("log").getInt("score"));
    }

    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsIt() throws Exception {
        GameCenterServer.setLatestVersion(2);
        init();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("当前游戏有更新"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The device is on mobile data, so the SDK asks before it downloads.
        AlertDialog mobile = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(mobile).getMessage().toString().contains("运营商网络"));
        mobile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("com.velbeno.popstar_2.apk"));
    }

    @Test
    public void cheatToolBlocksScoreUploads() throws Exception {
        init();
        PackageInfo cheat = new PackageInfo();
        cheat.packageName = "com.example.speedhack";
        shadowOf(activity.getPackageManager()).installPackage(cheat);
        assertTrue(SdkAPI.isInstallXiu());
        SdkAPI.setGameScore(9999);
        assertEquals("", SdkAPI.uploadRankData());
        SdkAPI.uploadRankDataT("onUpload");
        settle();
        assertEquals(0, new JSONObject(SdkAPI.getRankList()).getJSONObject("data").getJSONArray("rank").length());
        assertFalse(SdkTestSupport.unityMessages().contains("onUpload"));
    }

    @Test
    public void passThroughCallsAnswerTheCallerAndUnity() throws Exception {
        init();
        assertEquals("v1", new JSONObject(SdkAPI.setKeyValue("k1", "v1")).getJSONObject("data").getString("value"));
        assertEquals("7", new JSONObject(SdkAPI.commonMethod("bigbear/getCDKey/", "{\"id\":\"7\"}"))
                .getJSONObject("data").getString("id"));
        SdkAPI.getPacksListT("onPacks");
        waitFor(() -> SdkTestSupport.unityMessages().contains("SDKLinkUI.onPacks({\"status\":1"));
    }
}
