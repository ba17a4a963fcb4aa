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
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.account.AccountBiz;
import com.telrelix.gamecenter.sdk.offline.account.ErrorLogger;
import com.telrelix.gamecenter.sdk.offline.account.MailBiz;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.Mail;
import com.telrelix.gamecenter.sdk.offline.model.Response;
import com.telrelix.gamecenter.sdk.offline.request.AccountRequest;
import com.telrelix.gamecenter.server.GameCenterServer;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules under the game-centre jobs: failures reported as such, what the device keeps against
 * what the server says, and the start-up bookkeeping.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = SdkTestSupport.newSdkActivity();
    }

    @After
    public void tearDown() throws Exception {
        settle();
        GameCenterServer.start();
    }

    private Account init() throws Exception {
        SdkAPI.initAPI(activity, 1);
        waitFor(() -> AccountAPI.getCurrentAccount() != null);
        settle();
        return AccountAPI.getCurrentAccount();
    }

    @Test
    public void unreachableServerIsReportedAsSuch() throws Exception {
        init();
        GameCenterServer.stop();
        Response login = new AccountRequest(activity).login("guest1", "x", null);
        assertEquals(-10001, login.result.status);
        assertEquals("Cannot reach the server, please try again later", login.result.msg);
        assertEquals("", SdkAPI.getCDKey("NEWBIE2015"));
        // The mail box keeps what the device had.
        assertEquals(0, SdkAPI.getNeverReadMailNum());
    }

    @Test
    public void accountThatTheServerForgotIsDroppedAndADeviceAccountMadeAgain() throws Exception {
        Account first = init();
        GameCenterServer.stop();
        GameCenterServer.start();
        SdkState.handler = null;
        Response failed = SdkAPI.fastLogin();
        assertEquals(-1, failed.result.status);
        assertNull(new AccountBiz(activity).getLastLoginAccount());
        assertEquals(1, SdkAPI.fastLogin().result.status);
        assertNotEquals(first.uid, AccountAPI.getCurrentAccount().uid);
    }

    @Test
    public void unreadMessagesMergeTheServerListWithTheDevicesOwn() throws Exception {
        Account account = init();
        // Cached on the device: the server's welcome message read, one message only the device
        // has (unread) and eleven that it has read.
        JSONArray cached = new JSONArray();
        int welcome = new SdkFacade(activity).apiClient.fetchMessageList(account.token.value).getJSONArray("data")
                .getJSONObject(0).getInt("id");
        cached.put(new JSONObject().put("id", welcome).put("readFlag", 1));
        cached.put(new JSONObject().put("id", 1).put("readFlag", 0));
        for (int i = 0; i < 11; i++) {
            cached.put(new JSONObject().put("id", 100 + i).put("readFlag", 1));
        }
        activity.getSharedPreferences("user_msg_file", 0).edit().putString("user_msg", cached.toString()).commit();
        // The server still lists its message unread, so it counts, and so does the device's own.
        assertEquals(2, SdkAPI.getUserMsgList());
        JSONArray kept = new JSONArray(activity.getSharedPreferences("user_msg_file", 0).getString("user_msg", ""));
        // Thirteen records reach the limit of ten: the device's read ones are dropped.
        assertEquals(2, kept.length());
        assertEquals(welcome, kept.getJSONObject(0).getInt("id"));
        assertEquals(1, kept.getJSONObject(0).getInt("readFlag"));
    }

    @Test
    public void mailListLeavesOutDeletedMailsAndKeepsTheReadState() throws Exception {
        init();
        for (int i = 0; i < 3; i++) {
            SdkAPI.isSendShiWuT("7", "奖品" + i, "1", 0, "onSent");
        }
        settle();
        MailBiz.getInstance().refresh(SdkAPI.getToken());
        assertEquals(3, SdkAPI.getNeverReadMailNum());
        // The player reads one mail and deletes another, as the mail box does.
        MailBiz mailBiz = MailBiz.getInstance();
        ((Mail) mailBiz.mails.get(1)).status = 1;
        int deleted = ((Mail) mailBiz.mails.remove(0)).id;
        mailBiz.saveMails();
        activity.getSharedPreferences("mail_file", 0).edit()
                .putString("delete_mail_id", new JSONArray().put(new JSONObject().put("id", deleted)).toString()).commit();
        SdkAPI.getMailList();
        assertEquals(2, mailBiz.mails.size());
        assertEquals(1, SdkAPI.getNeverReadMailNum());
    }

    @Test
    public void rankingBeforeLoginTellsUnityNotLogin() throws Exception {
        SdkState.appContext = activity;
        SingleAPI.getRankData(1, 1, "onRank");
        assertTrue(SdkTestSupport.unityMessages().contains("SDKLinkUI.onRank({\"status\":-2,\"data\":\"not login\"})"));
    }

    @Test
    public void loginTypeTellsWhatChangedSinceTheLastStart() throws Exception {
        SdkState.payState = 241;
        SdkFacade facade = new SdkFacade(activity);
        assertEquals(3, facade.checkLoginVersion());
        assertEquals(0, facade.checkLoginVersion());
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        info.versionCode = 2;
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertEquals(1, facade.checkLoginVersion());
    }

    @Test
    public void errorLogsAreUploadedAtTheNextStartAndThenDeleted() throws Exception {
        SdkState.payState = 241;
        SdkState.appContext = activity;
        SdkAPI.recordErrorLog("java.lang.IllegalStateException: boom");
        File dir = new File(Environment.getExternalStorageDirectory(), ".gamesdk/error/log");
        assertEquals(1, dir.list().length);
        assertTrue(dir.list()[0].startsWith("241_0000001_1_"));
        init();
        JSONObject error = GameCenterServer.receivedErrors().get(0);
        assertEquals("241", error.getString("appid"));
        assertEquals("java.lang.IllegalStateException: boom", error.getString("error"));
        assertEquals(0, dir.list().length);
    }
}
