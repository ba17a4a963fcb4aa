/*
 * Exposes the SDK's features to the game as static calls and relies on shared static state in
 * SdkState, above all appContext, config and dataStore. Most features come in two forms. The plain
 * form builds a new SdkFacade over appContext and usually passes the token from getToken. The T
 * form only starts a worker thread with its arguments and returns at once. UI features either post
 * a numbered message to the per-Activity SdkMessageHandler, which runs on the main looper, or open
 * a web view dialog with a parameter map. initAPI or initAPIT must run first, since almost every
 * method dereferences appContext and many cast it to Activity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import static com.telrelix.gamecenter.sdk.offline.SdkState.appContext;
import static com.telrelix.gamecenter.sdk.offline.SdkState.config;
import static com.telrelix.gamecenter.sdk.offline.SdkState.dataStore;
import static com.telrelix.gamecenter.sdk.offline.SdkState.loginState;
import static com.telrelix.gamecenter.sdk.offline.SdkState.orderState;
import static com.telrelix.gamecenter.sdk.offline.SdkState.payState;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;
import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.AccountBiz;
import com.telrelix.gamecenter.sdk.offline.account.ActivityAdManager;
import com.telrelix.gamecenter.sdk.offline.account.ActivityIconLoader;
import com.telrelix.gamecenter.sdk.offline.account.ErrorLogger;
import com.telrelix.gamecenter.sdk.offline.account.InitAdManager;
import com.telrelix.gamecenter.sdk.offline.account.MailBiz;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;
import com.telrelix.gamecenter.sdk.offline.account.SignVerifier;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.GameScoreInfo;
import com.telrelix.gamecenter.sdk.offline.model.MessageRecord;
import com.telrelix.gamecenter.sdk.offline.model.OfflineDataStore;
import com.telrelix.gamecenter.sdk.offline.model.Response;
import com.telrelix.gamecenter.sdk.offline.scroll.CDKeyListener;
import com.telrelix.gamecenter.sdk.offline.scroll.ExitListener;
import com.telrelix.gamecenter.sdk.offline.scroll.ScrollCallback;
import com.telrelix.gamecenter.sdk.offline.scroll.UserMsgListener;
import com.telrelix.gamecenter.sdk.offline.scroll.VoidCallback;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.InfoDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.UserMsgDialog;
import com.telrelix.gamecenter.sdk.offline.util.AppUtil;
import com.telrelix.gamecenter.sdk.offline.util.ChannelUtils;
import com.telrelix.gamecenter.sdk.offline.util.DeviceIdProvider;
import com.telrelix.gamecenter.sdk.offline.util.LoginTimeRecorder;
import com.telrelix.gamecenter.sdk.offline.util.StorageUtil;
import com.telrelix.gamecenter.sdk.offline.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SdkAPI
{
  /**
   * Written by showMessage together with messageCode just before message code 17 is posted. Both
   * keep these defaults until the first showMessage call.
   */
  static String messageText = "";
  static int messageCode = 0;
  /**
   * lotteryId and lotteryCount are written by showLotteryPage just before it posts message code
   * 22.
   */
  static int lotteryId;
  static int lotteryCount;
  /**
   * Set by showExitGame(ExitListener) before it posts code 11. The no-argument overload leaves the
   * stored listener as it is, so an earlier listener stays in place.
   */
  static ExitListener exitCallback = null;

  /**
   * Set only for the duration of the AccountBiz.fastLogin call, and fastLogin returns null while
   * it is set. If that call throws, the flag is never cleared, and every later fastLogin returns
   * null.
   */
  private static boolean fastLoginRunning = false;
  /**
   * Holds one Handler per Activity, created lazily by getHandler. This class never removes
   * entries.
   */
  private static final HashMap<Activity, Handler> handlers = new HashMap();
  /**
   * Stored by showCDKey before its dialog opens. It stays null until then.
   */
  static CDKeyListener cdKeyCallback = null;

  // Returns 0 when no account is logged in.
  static long getCurrentAccountId() {
    Account account = AccountAPI.getCurrentAccount();
    return account != null ? account.uid : 0L;
  }

  /**
   * Shows the Toast directly, so the caller must be on a thread with a Looper, normally the main
   * thread. showToastT routes the text through the handler instead.
   */
  static void showToast(String text) {
    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
  }

  /**
   * Returns at once because KeyValueRequestThread does the work. The log labels do not match the
   * parameter names, so read logged values by position.
   */
  public static void activityConfig(String gid, String token, String action)
  {
    Log.i("SdkAPI", "activityConfig (data=" + gid + ") (payLimit=" + token + ")(callback=" + action + ")");
    new KeyValueRequestThread(gid, token, action).start();
  }

  /**
   * Builds the URL from the fixed base plus the device parameters added by DeviceIdProvider. data
   * goes through String.valueOf before encoding, so a null becomes the text "null". id is put in
   * the map without encoding.
   */
  public static void activityPage(String data, String id) {
    String url = "http://gamecenter.example:8100/activity/";
    url = DeviceIdProvider.getInstance(appContext).appendParams(url);
    HashMap urlParamMap = new HashMap();
    urlParamMap.put("data", StringUtil.encode(String.valueOf(data)));
    urlParamMap.put("id", id);
    SingleAPI.showWebViewByDialog(url, urlParamMap);
  }

  /**
   * addRankScore delegates here, so both calls start the same TypeActionThread.
   */
  public static void addChenJiu(int score)
  {
    new TypeActionThread(score).start();
  }

  public static void addJingJiScoreT(String score, String callback) {
    new DecodeRequestThread(score, callback).start();
  }

  public static void addOnlineLog() {
    new UserInfoThread().start();
  }

  /**
   * Runs on the calling thread. If nobody is logged in, getToken starts a fast login and hands
   * back "", so this first request goes out with an empty token.
   */
  public static String addPkScore(String score) {
    String token = getToken();
    return new SdkFacade(appContext).addPkScore(token, score);
  }

  public static void addPkScoreT(String score, String callback) {
    new NetQueryTask(score, callback).start();
  }

  /**
   * Uses the same token rule as addPkScore. Only the SdkFacade call differs.
   */
  public static String addRankData(String score) {
    String token = getToken();
    return new SdkFacade(appContext).getEncodedValue(token, score);
  }

  public static void addRankDataJ(String score, ResultListener listener) {
    new ListenerRequestThread(score, listener).start();
  }

  /**
   * Makes the same SdkFacade.getItemValue call as uploadRankData, but the score is supplied by the
   * caller instead of being built from config.
   */
  public static String addRankDataNew(String score) {
    String token = getToken();
    return new SdkFacade(appContext).getItemValue(token, score);
  }

  /**
   * Does nothing, with no callback and no error, when isInstallXiu returns true. addRankDataT
   * follows the same rule.
   */
  public static void addRankDataNewT(String data, String callback) {
    if (!isInstallXiu())
      new QueryInputWithCallbackThread(data, callback).start();
  }

  public static void addRankDataT(String data, String callback) {
    if (!isInstallXiu())
      new QueryInputThread(data, callback).start();
  }

  public static void addRankScore(int score) {
    addChenJiu(score);
  }

  public static String addRechargeLog(String score) {
    String token = getToken();
    return new SdkFacade(appContext).sendLog(token, score);
  }

  public static void addRechargeLogT(String data, String callback) {
    new InfoQueryTask(data, callback).start();
  }

  public static void addRewardsT(String data, String callback) {
    new TranslateTask(data, callback).start();
  }

  /**
   * Hands goodNum and the callback name to SendTokenQueryThread and returns at once.
   */
  public static void addScoreByMcT(String goodNum, String callback)
  {
    new SendTokenQueryThread(goodNum, callback).start();
  }

  /**
   * Starts KeyInputUnityThread with all three arguments and returns at once. The two callback
   * names are passed through unchanged.
   */
  public static void addScoreT(String data, String callback, String fromCallback)
  {
    new KeyInputUnityThread(data, callback, fromCallback).start();
  }

  /**
   * Looks up the Handler for this Activity, or creates one on the first call. Because
   * SdkMessageHandler is bound to the activity's main looper, every message posted through it is
   * handled on the UI thread, whichever thread posted it. callerActivity must be non-null, because
   * a missing entry leads to getMainLooper being called on it.
   */
  static Handler getHandler(Activity callerActivity) {
    Handler candidate = (Handler)handlers.get(callerActivity);
    if (candidate == null) {
      candidate = new SdkMessageHandler(callerActivity.getMainLooper());
      handlers.put(callerActivity, candidate);
    }
    return candidate;
  }

  /**
   * Builds a dialog around a full-width EditText. The confirm button hands the EditText and the
   * callback name to ExchangeCodeChannelClickListener. The cancel button has a null listener, so
   * it only dismisses the dialog. This must be called on the UI thread with appContext holding an
   * Activity.
   */
  static void showCDKeyDialog(String callback) {
    EditText editText = new EditText(appContext);
    editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    LinearLayout container = new LinearLayout(appContext);
    container.addView(editText);
    AlertDialog ad = new AlertDialog.Builder(appContext)
    .setTitle("输入兑换码")
    .setPositiveButton(LocalizedStrings.loadLocalizedString(appContext, "lab_confirm"), new ExchangeCodeChannelClickListener(editText, callback))
    .setNegativeButton(LocalizedStrings.loadLocalizedString(appContext, "exit_game_cancel"), null)
    .create();
    // Together with setCancelable(false), this leaves the two buttons as the only way to close the
    // dialog. Touching outside it and pressing back do nothing.
    ad.setCanceledOnTouchOutside(false);
    ad.setCancelable(false);
    ad.setView(container);
    ad.show();
  }

  public static String birdAd()
  {
    return new SdkFacade(appContext).fetchBirdAd();
  }

  public static void birdAdT(String data) {
    new NoArgQueryTask(data).start();
  }

  public static String birdBigAd() {
    return new SdkFacade(appContext).fetchBirdBigAd();
  }

  public static void birdBigAdT(String channel) {
    new StatusQueryTask(channel).start();
  }

  /**
   * Returns null when the key was never stored. Values come from saveConfig, which writes to the
   * same "config" preferences file.
   */
  static String getConfig(String key) {
    return appContext.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, null);
  }

  /**
   * The callback travels as msg.obj with code 16, so it runs on the UI thread. The cast requires
   * appContext to be an Activity; any other Context throws ClassCastException. The same cast
   * appears in every method that posts to the handler.
   */
  public static void checkCode(ScrollCallback callback) {
    Message msg = new Message();
    msg.what = 16;
    msg.obj = callback;
    getHandler((Activity)appContext).sendMessage(msg);
  }

  /**
   * Follows the same pattern as checkCode, using message code 21.
   */
  public static void checkIcon(ScrollCallback callback) {
    Message msg = new Message();
    msg.what = 21;
    msg.obj = callback;
    getHandler((Activity)appContext).sendMessage(msg);
  }

  /**
   * Follows the same pattern as checkCode, using message code 23.
   */
  public static void checkcharge(ScrollCallback callback) {
    Message msg = new Message();
    msg.what = 23;
    msg.obj = callback;
    getHandler((Activity)appContext).sendMessage(msg);
  }

  /**
   * Does nothing when no dialog is recorded. It dismisses the dialog but does not clear the static
   * reference.
   */
  public static void closeCurrentDialog() {
    if (com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialogBase.currentDialog != null)
      com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialogBase.currentDialog.dismiss();
  }

  /**
   * Unlike most callers, this passes the token as the last argument. The call runs synchronously
   * on the caller's thread.
   */
  public static String commonMethod(String url, String params)
  {
    return new SdkFacade(appContext).postFormData(url, params, getToken());
  }

  public static void commonMethodT(String url, String params, String callback) {
    new CodeSubmitTask(url, params, callback).start();
  }

  /**
   * Can run before initAPI. It fills appContext only when that is still null, and it initialises
   * StorageUtil only when its context is missing. It then queues VivoInstallCheckTask on the UI
   * thread.
   */
  public static void downLoadAndInstall(Activity callerActivity)
  {
    if (appContext == null)
      appContext = callerActivity;
    Log.d("debug", "context at download : " + callerActivity.hashCode());
    if (StorageUtil.context == null) {
      StorageUtil.init(callerActivity);
    }
    callerActivity.runOnUiThread(new VivoInstallCheckTask(callerActivity));
  }

  /**
   * Depends on appContext already being an Activity. The task receives the arguments in the order
   * downloadUrl, iconUrl, gameId.
   */
  public static void downLoadAndInstall(String gameId, String iconUrl, String downloadUrl) {
    ((Activity)appContext).runOnUiThread(new GiftInstallTask(downloadUrl, iconUrl, gameId));
  }

  /**
   * Returns null when another fastLogin is in progress or when appContext is null. Otherwise it
   * returns whatever AccountBiz.fastLogin produces, on the caller's thread.
   */
  public static Response fastLogin()
  {
    Response result = null;
    if ((!fastLoginRunning) && (isContextReady())) {
      fastLoginRunning = true;
      AccountBiz accountBiz = new AccountBiz(appContext);
      result = accountBiz.fastLogin();
      fastLoginRunning = false;
    }
    return result;
  }

  public static String getActionData()
  {
    return new SdkFacade(appContext).fetchActionData();
  }

  public static void getActionDataT(String data) {
    new SendStatusToUnityThread(data).start();
  }

  /**
   * Posts code 20 only when ActivityIconLoader holds at least one activity, and then returns true.
   * Otherwise it posts nothing, returns false, and leaves channelName untouched.
   */
  public static boolean getActivityPage()
  {
    ActivityIconLoader imageManager = ActivityIconLoader.getInstance(appContext);
    if ((imageManager.activityList != null) && (imageManager.activityList.size() > 0)) {
      // SdkState.channelName is a shared payload slot. This method, getAdPage, getMailPage,
      // showActivityPageT, showInitAdT, the mail dialog methods and showWebPage all write it
      // before posting or opening UI. A second write before the handler runs replaces the first
      // payload.
      SdkState.channelName = OfflineDataStore.toJson(dataStore);
      getHandler((Activity)appContext).sendEmptyMessage(20);
      return true;
    }
    return false;
  }

  /**
   * Serialises dataStore into channelName, copies "totalPrice" into SdkState.errorCode when
   * present, and posts code 8 only while the network is available. Without a network it only logs,
   * but channelName and errorCode have already been updated.
   */
  public static void getAdPage() {
    Log.i("SdkAPI", "getAdPage()");
    SdkState.channelName = OfflineDataStore.toJson(dataStore);
    Log.i("SdkAPI", SdkState.channelName.toString());
    try
    {
      JSONObject jsonObject = new JSONObject(SdkState.channelName);
      if (jsonObject.has("totalPrice"))
      {
        // For example, {"totalPrice":30} sets errorCode to 30. A non-numeric value makes getInt
        // throw, the catch below prints it, and errorCode keeps its old value.
        SdkState.errorCode = jsonObject.getInt("totalPrice");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (!AppUtil.isNetworkAvailable(appContext)) {
      Log.i("SdkAPI", "GameAd no net");
    }else {
        getHandler((Activity) appContext).sendEmptyMessage(8);
    }
  }

  public static String getAddRank(String score) {
    String token = getToken();
    return new SdkFacade(appContext).shareAppWithToken(token, score);
  }

  public static void getAddRankT(String url, String callback) {
    new InputCallbackThread(url, callback).start();
  }

  /**
   * Holds the app id that initAPI or initAPIT resolved: the channel app id when it parses,
   * otherwise the caller's argument.
   */
  public static int getAppId() {
    return payState;
  }

  public static String getCDKey(String jsonParams) {
    String token = getToken();
    return new SdkFacade(appContext).getStoredValue(token, jsonParams);
  }

  public static void getCDKeyT(String url, String fromCallback) {
    new TokenInputRequestWithCallbackThread(url, fromCallback).start();
  }

  public static String getCacheFilePath() {
    return StorageUtil.cacheFilePath;
  }

  public static String getChannelId() {
    return ChannelUtils.getChannelId(appContext);
  }

  public static void getChenJiu() {
    new AchievementRankThread().start();
  }

  public static void getCollectionDataT(String sex) {
    new KeyQueryTask(sex).start();
  }

  public static void getCommonDataT(String data, String callback) {
    new KeyedQueryTask(data, callback).start();
  }

  public static Context getContext() {
    return appContext;
  }

  /**
   * Passes "" as the page. The overload below passes the page index as decimal text, so 3 becomes
   * "3".
   */
  public static JSONObject getGameInfo() {
    String token = getToken();
    return new SdkFacade(appContext).fetchRankGameInfo(token, "");
  }

  public static JSONObject getGameInfo(int pageIndex) {
    String token = getToken();
    return new SdkFacade(appContext).fetchRankGameInfo(token, String.valueOf(pageIndex));
  }

  public static void getJingJiConfigT(String callback) {
    new LoginStateThread(callback).start();
  }

  public static void getJingJiRankT(String callbackName, String addData) {
    new InputRequestThread(callbackName, addData).start();
  }

  public static void getJingJiRewardT(String arg) {
    new TokenQueryThread(arg).start();
  }

  public static String getLogInit() {
    return new SdkFacade(appContext).fetchLogInit();
  }

  public static void getLogInitT(String uid) {
    new SendInfoThread(uid).start();
  }

  /**
   * getNeverReadMailNum counts from this same MailBiz singleton, so its result depends on what
   * this refresh has loaded.
   */
  public static void getMailList() {
    MailBiz.getInstance().refresh(getToken());
  }

  /**
   * Posts code 12 with the dataStore JSON in channelName. showMailDialogT posts the same code but
   * with the caller's text.
   */
  public static void getMailPage() {
    SdkState.channelName = OfflineDataStore.toJson(dataStore);
    Message msg = new Message();
    msg.what = 12;
    getHandler((Activity)appContext).sendMessage(msg);
  }

  public static String getModelConfig(String data) {
    String token = getToken();
    return new SdkFacade(appContext).fetchModelConfig(token, data);
  }

  public static void getModelConfigT(String data, String callback) {
    new OperationThread(data, callback).start();
  }

  public static int getNeverReadMailNum()
  {
    return MailBiz.getInstance().countUnread();
  }

  /**
   * Prefers the account held in SdkState.handler and falls back to AccountBiz's last login. It
   * returns "" when both are null. String.valueOf turns a null nickname into "null".
   */
  public static String getNickNameT() {
    Account account = SdkState.handler;
    if (account == null) {
      account = new AccountBiz(appContext).getLastLoginAccount();
    }
    return account != null ? String.valueOf(account.nickname) : "";
  }

  public static String getPacksList()
  {
    return new SdkFacade(appContext).fetchAdPromo();
  }

  public static void getPacksListT(String data) {
    new SendResultToUnityThread(data).start();
  }

  public static void getPacksT(String url, String data) {
    new SendTokenParamThread(url, data).start();
  }

  public static String getPkUserCount()
  {
    String token = getToken();
    return new SdkFacade(appContext).fetchPkUserCount(token);
  }

  public static void getPkUserCountT(String data) {
    new TokenStatusTask(data).start();
  }

  public static String getPuzzlePieces() {
    String token = getToken();
    return new SdkFacade(appContext).fetchPuzzlePieces(token);
  }

  public static void getPuzzlePiecesT(String goodNum) {
    new TokenDataTask(goodNum).start();
  }

  public static String getRankList() {
    return new SdkFacade(appContext).listRecords();
  }

  public static String getRate(String taskName) {
    String token = getToken();
    return new SdkFacade(appContext).getRate(token, taskName);
  }

  public static void getRateT(String url, String params) {
    new TokenCallTask(url, params).start();
  }

  public static String getRecharge() {
    return new SdkFacade(appContext).getChannelName();
  }

  public static void getRechargeT(String url) {
    new SendDataThread(url).start();
  }

  public static String getScoreList(String data) {
    return new SdkFacade(appContext).fetchScoreList(getToken(), data);
  }

  public static void getScoreListT(String data, String updateValue) {
    new SendTokenFetchThread(data, updateValue).start();
  }

  /**
   * Every token-taking method depends on this. With no current account, it runs fastLogin
   * synchronously but still returns "", so the triggering request is sent without a token. Only a
   * later call can pick up the new account's token.
   */
  public static String getToken()
  {
    Account account = AccountAPI.getCurrentAccount();
    if (account != null)
      return account.token.value;
    fastLogin();
    return "";
  }

  /**
   * The token kept on the device from the last login, or "" when there is none. Unlike getToken
   * it never logs in.
   */
  static String getStoredToken() {
    Account account = AccountAPI.getLastLoginRecord(appContext);
    return account != null && account.token != null ? account.token.value : "";
  }

  /**
   * Uses the same account fallback as getNickNameT. For example, uid 1234 becomes "1234", and ""
   * is returned when there is no account.
   */
  public static String getUid() {
    Account account = SdkState.handler;
    if (account == null) {
      account = new AccountBiz(appContext).getLastLoginAccount();
    }
    return account != null ? String.valueOf(account.uid) : "";
  }

  public static int getUserMsgList()
  {
    String token = getToken();
    int size = new SdkFacade(appContext).countUnreadMessages(token);
    Log.i("SdkAPI", "getUserMsgList==" + size + "token==" + token);
    return size;
  }

  public static void getUserMsgListT(String friendList) {
    new QueryScoreThread(friendList).start();
  }

  public static void getZhengBaiSaiT(String banner, String callbackName) {
    new InputUnityThread(banner, callbackName).start();
  }

  /**
   * Checks only that appContext is non-null. It does not check whether appContext is an Activity.
   */
  private static boolean isContextReady() {
    return appContext != null;
  }

  /**
   * appContext is assigned first because the handler, the SdkFacade calls and the cheat-check
   * message below all depend on it. activity must be non-null: the log tolerates null, but
   * getHandler then calls getMainLooper on it.
   */
  public static void initAPI(Activity activity, int argInt)
  {
    appContext = activity;
    String tip = activity == null ? "null" : "not null";

    Log.d("debug", tip + " init start + appId = " + argInt);
    new DataSaveThread().start();
    getHandler(activity).sendEmptyMessage(13);
    Log.d("Unity", "init start");

    try {
      // When the channel app id parses, for example "1052", both fields become 1052 and argInt is
      // ignored. When it fails to parse or the lookup throws, both fields fall back to argInt.
      orderState = payState = Integer.parseInt(ChannelUtils.getAppId(activity));
    } catch (Exception e) {
      payState = argInt;
      orderState = argInt;
    }
    loginState = 1;

    SdkState.retryCount = new SdkFacade(activity).checkLoginVersion();
    // This path sets curDeveloperType to 0, while initAPIT sets it to 1.
    Constants.curDeveloperType = 0;

    StorageUtil.init(activity);

    // Posts code 6 with the warning text as msg.obj. Rank upload methods repeat their own
    // isInstallXiu check rather than reading any result from here.
    if (isInstallXiu()) {
      String cheatMessage = "您手机上检测出作弊软件，分数将无法上传！";
      Log.e("debug", cheatMessage);
      Message msg = new Message();
      msg.what = 6;
      msg.obj = cheatMessage;
      getHandler((Activity)appContext).sendMessage(msg);
    }

    SignVerifier.getInstance(activity).checkSign();
    LoginTimeRecorder.recordLoginTime(activity, System.currentTimeMillis());
    ErrorLogger.getInstance().uploadLogs(appContext);
    // initAPI ends by starting this task, whereas initAPIT ends with LogoutCleanupThread instead.
    SessionRefreshTask sessionRefreshTask = new SessionRefreshTask();
    sessionRefreshTask.start();
  }

  /**
   * Follows the same sequence as initAPI with these differences. It starts SaveDataThread instead
   * of DataSaveThread. It sets loginState before resolving the app id. It sets curDeveloperType to
   * 1. It finishes by starting LogoutCleanupThread with the callback name. callerActivity must be
   * non-null for the same reason as in initAPI.
   */
  public static void initAPIT(Activity callerActivity, int appId, String callback) {
    String tip = callerActivity == null ? "null" : "not null";

    Log.d("debug", tip + " init start + appId = " + appId + "callback =" + callback);
    appContext = callerActivity;
    SaveDataThread dstt = new SaveDataThread();
    dstt.start();
    getHandler(callerActivity).sendEmptyMessage(13);
    loginState = 1;
    try {
      orderState = payState = Integer.parseInt(ChannelUtils.getAppId(callerActivity));
    } catch (Exception e) {
      payState = appId;
      orderState = appId;
    }
    SdkState.retryCount = new SdkFacade(callerActivity).checkLoginVersion();
    Constants.curDeveloperType = 1;

    StorageUtil.init(callerActivity);

    if (isInstallXiu()) {
      String cheatMessage = "您手机上检测出作弊软件，分数将无法上传！";
      Log.e("debug", cheatMessage);

      Message msg = new Message();
      msg.what = 6;
      msg.obj = cheatMessage;
      getHandler((Activity)appContext).sendMessage(msg);
    }

    SignVerifier.getInstance(callerActivity).checkSign();
    LoginTimeRecorder.recordLoginTime(callerActivity, System.currentTimeMillis());
    ErrorLogger.getInstance().uploadLogs(appContext);
    LogoutCleanupThread lgotctt = new LogoutCleanupThread(callback);
    lgotctt.start();
    Log.d("Unity", "init finish -- " + StorageUtil.rootPath);
    Log.d("debug", "context at init : " + callerActivity.hashCode());
  }

  /**
   * Checks for one fixed package name through AppUtil. To check an arbitrary package, use
   * isPackageInstalled.
   */
  public static boolean isInstall(Activity activity)
  {
    return AppUtil.isAppInstalled(activity, "com.vivo.game");
  }

  /**
   * Builds a new SdkFacade and repeats the check on every call. Several upload methods call this
   * before sending.
   */
  public static boolean isInstallXiu() {
    return new SdkFacade(appContext).checkInstalledApks();
  }

  public static boolean isPackageInstalled(String packageName) {
    return new SdkFacade(appContext).isPackageInstalled(packageName);
  }

  /**
   * Passes all five arguments to ActionRequestThread unchanged. The log labels differ from the
   * parameter names.
   */
  public static void isSendShiWuT(String inviteeTag, String scoreJson, String addktt, int listener, String from) {
    Log.i("SdkAPI", "isSendShiWuT (gid=" + inviteeTag + ") (data=" + scoreJson + ") (payLimit=" + addktt + ") (type=" + listener + ")(callback=" + from + ")");
    new ActionRequestThread(inviteeTag, scoreJson, addktt, listener, from).start();
  }

  /**
   * A non-numeric index such as "a1" makes parseInt throw NumberFormatException. That exception is
   * caught and printed, so no ad is dismissed. Errors from InitAdManager are swallowed in the same
   * way.
   */
  public static void isShowAd(String index, boolean isShow) {
    Log.i("SdkAPI", "isShowAd adId:" + index + "isShow:" + isShow);
    try {
      InitAdManager adManager = InitAdManager.getInstance(appContext);
      adManager.dismissAd(Integer.parseInt(index), isShow);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void luckyWheelResult(String gid, String data, String score) {
    Log.i("SdkAPI", "luckyWheelResult (data=" + gid + ") (payLimit=" + data + ")(callback=" + score + ")");
    new UserStatusThread(gid, data, score).start();
  }

  public static void myGoodsT(String url, String params) {
    new SendTokenPairThread(url, params).start();
  }

  /**
   * The url argument is sent, encoded, under the key "list". params is encoded and sent under the
   * key "Scroe". The base URL comes from ApiConfig.oldRankUrl with the device parameters added.
   */
  public static void oldRank(String url, String params)
  {
    Log.i("oldRank", params);
    String baseUrl = com.telrelix.gamecenter.sdk.offline.config.ApiConfig.oldRankUrl;
    baseUrl = DeviceIdProvider.getInstance(appContext).appendParams(baseUrl);
    HashMap urlParamMap = new HashMap();
    urlParamMap.put("isScore", "2");
    urlParamMap.put("list", StringUtil.encode(String.valueOf(url)));
    params = StringUtil.encode(String.valueOf(params));
    Log.i("oldRank", params);
    urlParamMap.put("Scroe", params);
    SingleAPI.showWebViewByDialog(baseUrl, urlParamMap);
  }

  /**
   * key is put into the map without encoding and data is encoded. Unlike activityPage, the centre
   * URL gets no device parameters.
   */
  public static void openCenter(String key, String base64Score) {
    Map urlParamMap = new HashMap();
    urlParamMap.put("isScore", "2");
    urlParamMap.put("key", String.valueOf(key));
    urlParamMap.put("data", StringUtil.encode(String.valueOf(base64Score)));
    SingleAPI.showWebViewByDialog(com.telrelix.gamecenter.sdk.offline.config.ApiConfig.centerUrl, urlParamMap);
  }

  public static void openDialogUrl(String url)
  {
    SingleAPI.showWebViewByDialog(url, new HashMap());
  }

  public static void openQQAction(String gid) {
    Map urlParamMap = new HashMap();
    urlParamMap.put("isScore", "2");
    urlParamMap.put("data", StringUtil.encode(String.valueOf(gid)));
    SingleAPI.showWebViewByDialog(com.telrelix.gamecenter.sdk.offline.config.ApiConfig.qqActionUrl, urlParamMap);
  }

  /**
   * The empty Bundle array fills the varargs of showWebViewByDialog, and isAppSpecific is passed
   * through.
   */
  public static void openWebPage(String coop_activity, boolean isAppSpecific) {
    SingleAPI.showWebViewByDialog(coop_activity, new HashMap(), isAppSpecific, new Bundle[0]);
  }

  public static String pkBaomin(String data) {
    String token = getToken();
    return new SdkFacade(appContext).signUpForPk(token, data);
  }

  public static void pkBaominT(String score, String gc) {
    new MessageQueryTask(score, gc).start();
  }

  public static String putMyReward(String thirdPartJumpPackage)
  {
    String token = getToken();
    return new SdkFacade(appContext).getOrderValue(token, thirdPartJumpPackage);
  }

  public static void putMyRewardT(String nextStep, String buyNum) {
    new ParamQueryTask(nextStep, buyNum).start();
  }

  public static String rechargeGoods(String name, String id)
  {
    String token = getToken();
    return new SdkFacade(appContext).getSignedValue(token, name, id);
  }

  public static void rechargeGoodsT(String goodName, String goodId, String playerId) {
    new SendTripleQueryThread(goodName, goodId, playerId).start();
  }

  public static void recordErrorLog(String log) {
    ErrorLogger.getInstance().writeLog(appContext, log);
  }

  public static void refreshActivityData(String activityData) {
    ActivityAdManager.getInstance(appContext).markAdDiscounted(activityData);
  }

  /**
   * commit writes synchronously, so this blocks the caller until the write finishes. The value can
   * then be read back with getConfig.
   */
  public static final void saveConfig(String key, String value)
  {
    Context context = appContext;
    SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(key, value);
    editor.commit();
  }

  /**
   * saveUserMsgT does exactly the same. Both delegate to the static MessageRecord.save.
   */
  public static void saveUserMsg(int msgId)
  {
    new MessageRecord();
    MessageRecord.save(msgId);
  }

  public static void saveUserMsgT(int msgId) {
    new MessageRecord();
    MessageRecord.save(msgId);
  }

  /**
   * The setGame setters write into the shared config object. uploadRankData serialises that object
   * with GameScoreInfo.toJson, so values set here appear in the next upload.
   */
  public static void setGameBaseScore(int baseScore)
  {
    config.setBaseScore(baseScore);
  }

  public static void setGameDeadRoadName(int borad)
  {
    config.setDeadRoadName(borad);
  }

  public static void setGameDistance(int distance)
  {
    config.setDistance(distance);
  }

  public static void setGameOtherScore(int source)
  {
    config.setOtherScore(source);
  }

  public static void setGameScore(int score)
  {
    config.setScore(score);
  }

  public static void setGameTime(int third)
  {
    config.setTime(third);
  }

  public static String setKeyValue(String key, String token)
  {
    return new SdkFacade(appContext).saveGlobalKeyValue(key, token);
  }

  /**
   * The setPlayer setters write into dataStore. getActivityPage, getAdPage, getMailPage and
   * showWebPage serialise it with OfflineDataStore.toJson.
   */
  public static void setPlayerDayCharge(int dayCharge) {
    dataStore.setDayCharge(dayCharge);
  }

  public static void setPlayerDropCount(String dropCount) {
    dataStore.setDropCount(dropCount);
  }

  public static void setPlayerLevel(int playerLevel) {
    dataStore.setLevel(playerLevel);
  }

  public static void setPlayerScore(int score) {
    dataStore.setScore(score);
  }

  public static void setPlayerTotalPrice(int totalPrice) {
    dataStore.setTotalPrice(totalPrice);
  }

  public static String shareApp(String params)
  {
    return new SdkFacade(appContext).shareApp(params);
  }

  public static void shareAppT(String invokeUrl, String data) {
    new TokenQueryTask(invokeUrl, data).start();
  }

  /**
   * Applies the same check as getActivityPage. When it passes, the caller's activityID, not the
   * dataStore JSON, is stored in channelName before code 20 is posted.
   */
  public static boolean showActivityPageT(String activityID) {
    ActivityIconLoader imageManager = ActivityIconLoader.getInstance(appContext);
    if ((imageManager.activityList != null) && (imageManager.activityList.size() > 0))
    {
      SdkState.channelName = activityID;
      getHandler((Activity)appContext).sendEmptyMessage(20);
      return true;
    }
    return false;
  }

  public static void showBearAction(String storyId, String storyData) {
    String url = com.telrelix.gamecenter.sdk.offline.config.ApiConfig.bearActionUrl;
    Map urlParamMap = new HashMap();
    urlParamMap.put("list", StringUtil.encode(String.valueOf(storyData)));
    urlParamMap.put("isScore", "2");
    urlParamMap.put("typeId", String.valueOf(storyId));
    SingleAPI.showWebViewByDialog(url, urlParamMap);
  }

  /**
   * Passes a null parameter map. This method checks appContext before opening the dialog, while
   * the other show methods do not.
   */
  public static void showBearActivityPage() {
    if (isContextReady())
      SingleAPI.showWebViewByDialog(com.telrelix.gamecenter.sdk.offline.config.ApiConfig.bearActivityUrl, null);
  }

  public static void showBearRecharge(String storyData) {
    String url = com.telrelix.gamecenter.sdk.offline.config.ApiConfig.bearRechargeUrl;
    Map urlParamMap = new HashMap();
    // Unlike showBearAction, this puts storyData into the map without encoding it.
    urlParamMap.put("list", String.valueOf(storyData));
    SingleAPI.showWebViewByDialog(url, urlParamMap);
  }

  /**
   * Stores the listener in cdKeyCallback and then builds the same dialog as showCDKeyDialog. Here
   * the confirm listener receives only the EditText. This must run on the UI thread. Callers on
   * other threads can use showCDKeyT, which posts code 14.
   */
  public static void showCDKey(CDKeyListener callback) {
    cdKeyCallback = callback;

    EditText editText = new EditText(appContext);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    editText.setLayoutParams(layoutParams);
    LinearLayout container = new LinearLayout(appContext);
    container.addView(editText);
    AlertDialog ad = new AlertDialog.Builder(appContext)
    .setTitle("输入兑换码")
    .setPositiveButton(LocalizedStrings.loadLocalizedString(appContext, "lab_confirm"), new ExchangeCodeClickListener(editText))
    .setNegativeButton(LocalizedStrings.loadLocalizedString(appContext, "exit_game_cancel"), null)
    .create();
    ad.setCanceledOnTouchOutside(false);
    ad.setCancelable(false);
    ad.setView(container);
    ad.show();
  }

  public static void showCDKeyT(String data) {
    Message msg = new Message();
    msg.what = 14;
    msg.obj = data;
    getHandler((Activity)appContext).sendMessage(msg);
  }

  public static void showDialog(String flag) {
    new InfoDialog(appContext, flag).show();
  }

  public static void showExitGame()
  {
    Message msg = new Message();
    msg.what = 11;
    getHandler((Activity)appContext).sendMessage(msg);
  }

  /**
   * Replaces any listener stored earlier, then posts code 11 through the no-argument overload.
   */
  public static void showExitGame(ExitListener exitListener)
  {
    exitCallback = exitListener;
    showExitGame();
  }

  public static void showInitAd(String ssab) {
    Log.i("SdkAPI", "showInitAd " + ssab);
    showInitAdT(ssab);
  }

  /**
   * Without a network it returns before touching Constants.curPosition. Otherwise the position is
   * written before code 15 is posted, so it is already set when the handler runs.
   */
  public static void showInitAdByPositionT(int position) {
    Log.i("SdkAPI", "showInitAdByPositionT " + position);
    if (!AppUtil.isNetworkAvailable(appContext)) {
      Log.i("SdkAPI", "GameAd no net");
      return;
    }
    Constants.curPosition = position;
    getHandler((Activity)appContext).sendEmptyMessage(15);
  }

  /**
   * Parses the caller's JSON in the same way as getAdPage. channelName is set even when parsing
   * fails, and code 8 is posted only while the network is available.
   */
  public static void showInitAdT(String ssab) {
    Log.i("SdkAPI", "showInitAdT " + ssab);
    try {
      JSONObject jsonObject = new JSONObject(ssab);
      if (jsonObject.has("totalPrice"))
      {
        SdkState.errorCode = jsonObject.getInt("totalPrice");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    SdkState.channelName = ssab;

    if (!AppUtil.isNetworkAvailable(appContext)) {
      Log.i("SdkAPI", "GameAd no net");
    }else {
      getHandler((Activity) appContext).sendEmptyMessage(8);

    }
  }

  public static void showKefu() {
    SingleAPI.showWebViewByDialog(com.telrelix.gamecenter.sdk.offline.config.ApiConfig.kefuUrl, new HashMap());
  }

  /**
   * Both values are written to the static fields before code 22 is posted, so they are set when
   * the message is handled.
   */
  public static void showLotteryPage(int id, int maxBonus)
  {
    lotteryId = id;
    lotteryCount = maxBonus;
    getHandler((Activity)appContext).sendEmptyMessage(22);
  }

  /**
   * Opens MailDialog directly, so this must run on the UI thread. The mail id reaches the dialog
   * side through channelName.
   */
  public static void showMailDialog(String mailId, VoidCallback callback) {
    SdkState.channelName = mailId;
    new MailDialog(appContext, callback).show();
  }

  public static void showMailDialogT(String data) {
    SdkState.channelName = data;
    Message msg = new Message();
    msg.what = 12;
    getHandler((Activity)appContext).sendMessage(msg);
  }

  /**
   * The text and code travel in static fields while each message carries its own callback. If two
   * calls happen before the handler runs, both messages see the second call's text and code.
   */
  public static void showMessage(int code, String info, ScrollCallback callback) {
    messageText = info;
    messageCode = code;
    Message msg = new Message();
    msg.what = 17;
    msg.obj = callback;
    getHandler((Activity)appContext).sendMessage(msg);
  }

  public static void showMyDaiJinJuan(String rankInfo) {
    String url = com.telrelix.gamecenter.sdk.offline.config.ApiConfig.daiJinJuanUrl;
    Map urlParamMap = new HashMap();
    urlParamMap.put("list", String.valueOf(rankInfo));
    urlParamMap.put("isScore", "2");
    SingleAPI.showWebViewByDialog(url, urlParamMap);
  }

  public static void showStore()
  {
  }

  public static void showStoreT() {
    Log.i("SdkAPI", "showStore");
    Handler handler = getHandler((Activity)appContext);
    handler.sendEmptyMessage(10);
  }

  /**
   * Can be called from any thread because the text travels as msg.obj with code 9 to the UI-thread
   * handler.
   */
  public static void showToastT(String text) {
    Log.i("SdkAPI", "showToastT " + text);
    Message msg = new Message();
    msg.obj = text;
    msg.what = 9;
    getHandler((Activity)appContext).sendMessage(msg);
  }

  public static void showUserMsg(int count, UserMsgListener callback) {
    Log.i("SdkAPI", "showUserMsg  iconNum = " + count);
    UserMsgDialog inviteDialog = new UserMsgDialog(appContext, count, callback);
    inviteDialog.show();
  }

  /**
   * Uses a default count of 6.
   */
  public static void showUserMsg(UserMsgListener callback) {
    Log.i("SdkAPI", "showUserMsg");
    showUserMsg(6, callback);
  }

  public static void showUserMsgT() {
    Handler handler = getHandler((Activity)appContext);
    handler.sendEmptyMessage(7);
  }

  /**
   * Builds the same URL as activityPage, but the data parameter is the dataStore JSON, which is
   * also stored in channelName.
   */
  public static void showWebPage(String id)
  {
    Log.i("SdkAPI", "id = " + id);
    String url = "http://gamecenter.example:8100/activity/";
    url = DeviceIdProvider.getInstance(appContext).appendParams(url);

    SdkState.channelName = OfflineDataStore.toJson(dataStore);
    HashMap urlParamMap = new HashMap();
    urlParamMap.put("data", StringUtil.encode(String.valueOf(SdkState.channelName)));
    urlParamMap.put("id", id);
    SingleAPI.showWebViewByDialog(url, urlParamMap);
  }

  /**
   * Unlike most calls here, this uses the token supplied by the caller instead of getToken.
   */
  public static String updateKeyValue(String jsonScore, String token)
  {
    return new SdkFacade(appContext).saveKeyValue(jsonScore, token);
  }

  public static JSONObject updateLevel(int level) {
    String token = getToken();
    return new SdkFacade(appContext).updateLevel(token, level);
  }

  public static String updateNickName(String nickname) {
    String token = getToken();
    return new SdkFacade(appContext).updateNickname(token, nickname);
  }

  public static void updateNickNameT(String url, String params) {
    new TokenInputRequestThread(url, params).start();
  }

  public static void updateUserT(String url, String params, String token) {
    new KeyValueSendThread(url, params, token).start();
  }

  public static JSONObject updateVip(int score) {
    String token = getToken();
    return new SdkFacade(appContext).updateVip(token, score);
  }

  /**
   * Returns "" without any request when isInstallXiu is true. Otherwise it serialises config and
   * sends it through getItemValue with the current token.
   */
  public static String uploadRankData()
  {
    if (!isInstallXiu()) {
      String token = getToken();
      return new SdkFacade(appContext).getItemValue(token, GameScoreInfo.toJson(config));
    }
    return "";
  }

  /**
   * Skipped without notice when isInstallXiu is true. Otherwise the URL goes to QueryTokenThread
   * and this returns at once.
   */
  public static void uploadRankDataT(String url)
  {
    if (!isInstallXiu())
      new QueryTokenThread(url).start();
  }
}
