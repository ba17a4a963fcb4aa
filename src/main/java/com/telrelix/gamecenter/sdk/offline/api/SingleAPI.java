/*
 * Static bridge between a Unity game and the SDK: calls read the shared SdkState, run account,
 * rank and settings lookups through facade and loader objects, and report back through
 * UnitySendMessage. initAPI must run first, because it stores the Activity in SdkState.appContext,
 * which isSdkReady checks and the lookups and screens use. Results go back to a Unity method
 * chosen by the caller on the SDKLinkUI object, either as raw strings or as a status-and-data
 * envelope built by getJsonString. The show* methods pack parameters into an Intent and either
 * start BrowserActivity or post a dialog browser to the UI thread. When there is no account or no
 * cached game info, several calls start helper threads instead of answering right away.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;
import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.AccountBiz;
import com.telrelix.gamecenter.sdk.offline.account.RankDataLoader;
import com.telrelix.gamecenter.sdk.offline.account.SettingsFacade;
import com.telrelix.gamecenter.sdk.offline.account.SdkFacade;
import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.ApiResult;
import com.telrelix.gamecenter.sdk.offline.model.GameInfo;
import com.telrelix.gamecenter.sdk.offline.model.Response;
import com.telrelix.gamecenter.sdk.offline.scroll.Callback;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserActivity;
import com.telrelix.gamecenter.sdk.offline.util.AppUtil;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;
import com.telrelix.gamecenter.sdk.offline.util.LoginTimeRecorder;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleAPI {
    /**
     * sendCommitResult sends to the first of these Unity method names.
     */
    public static final String CALL_BACK_COMMIT_SCORE_NAME = "commitScoreCallback";
    public static final String CALL_BACK_ON_CLICK_AD = "StartPromotActivity";
    public static final String CALL_BACK_QUICK_GET_AWARD = "AddItem";

    /**
     * Keys of the envelope that getJsonString builds: status holds one of the codes below and data
     * holds the payload.
     */
    public static final String PARAM_DATA = "data";
    public static final String PARAM_STATUS = "status";
    
    /**
     * Envelope status codes: -1 when the device has no network, -2 when there is no account or a
     * rank lookup fails, -3 when a user lookup returns nothing or there is no account while
     * online, and 1 when a rank lookup succeeds.
     */
    public static final int STATUS_NET_ERROR = -1;
    public static final int STATUS_NOT_LOGIN = -2;
    public static final int STATUS_OTHER = -3;
    public static final int STATUS_SUCCESS = 1;

    /**
     * Builds an Intent with no target component and posts it, together with the outside-cancel
     * flag, to BrowserDialogRunnable on the UI thread of the shared context.
     */
    private static void showDialogWebView(String url, Map<String, String> param, Bundle extras, boolean outsideCancelable) {
        Context ctx = SdkState.appContext;
        Intent intent = new Intent();
        // Map entries become two parallel lists so the receiver can pair key i with value i. An
        // entry with a null key or value is dropped from both lists, so {type=3, x=null} yields
        // keys [type] and values [3].
        if (param != null && !param.isEmpty()) {
            ArrayList<String> keyList = new ArrayList<String>();
            ArrayList<String> valueList = new ArrayList<String>();
            Iterator<String> keys = param.keySet().iterator();
            if (keys != null) {
                while (keys.hasNext()) {
                    // A failure while reading one entry is logged, and the loop moves on to the
                    // next entry.
                    try {
                        String key = keys.next();
                        String value = (String) param.get(key);
                        if (!(key == null || value == null)) {
                            keyList.add(key);
                            valueList.add(value);
                        }
                    } catch (Exception e) {
                        Logger2.debug("debug", e.toString());
                    }
                }
            }
            if (keyList.size() > 0 && valueList.size() > 0) {
                intent.putStringArrayListExtra("param_key", keyList);
                intent.putStringArrayListExtra("param_values", valueList);
            }
        }
        intent.putExtra("home_page_url", url);
        // putExtras runs after the URL is set, so a home_page_url key in extras replaces url.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Nothing is shown unless the shared context is an Activity, which is what initAPI stores.
        // runOnUiThread lets this method be called from any thread.
        if (ctx instanceof Activity) {
            ((Activity) ctx).runOnUiThread(new BrowserDialogRunnable(ctx, intent, outsideCancelable));
        }
    }

    /**
     * Many entry points return early, with no effect or an empty result, while this is false.
     */
    private static boolean isSdkReady() {
        return SdkState.appContext != null;
    }

    /**
     * Opens the market page only when game.type is 2, a market app is installed and marketUrl is
     * set. Every other case opens downloadUrl through AppUtil.openUrl, and a null game does
     * nothing.
     */
    static void openGameboxOrDownload(Context context, GameInfo game) {
        if (game != null) {
            if (game.type != 2 || !AppUtils.isMarketInstalled() || game.marketUrl == null) {
                AppUtil.openUrl(context, game.downloadUrl);
            } else {
                AppUtils.openMarket(context, game.marketUrl);
            }
        }
    }

    /**
     * Starts BrowserActivity from the shared context with the same parallel param_key and
     * param_values lists as showDialogWebView. fullScreen adds screen=full_screen, and the extras
     * bundle is merged last, so its keys override the earlier extras.
     */
    private static void openBrowser(String url, HashMap<String, String> params, Bundle extras, boolean fullScreen) {
        Context ctx = SdkState.appContext;
        Intent intent = new Intent(ctx, BrowserActivity.class);
        if (fullScreen) {
            intent.putExtra("screen", "full_screen");
        }
        if (params != null && !params.isEmpty()) {
            ArrayList<String> keyList = new ArrayList<String>();
            ArrayList<String> valueList = new ArrayList<String>();
            Iterator<String> keys = params.keySet().iterator();
            if (keys != null) {
                while (keys.hasNext()) {
                    try {
                        String key = keys.next();
                        String value = (String) params.get(key);
                        if (!(key == null || value == null)) {
                            keyList.add(key);
                            valueList.add(value);
                        }
                    } catch (Exception e) {
                        Logger2.debug("debug", e.toString());
                    }
                }
            }
            if (keyList.size() > 0 && valueList.size() > 0) {
                intent.putStringArrayListExtra("param_key", keyList);
                intent.putStringArrayListExtra("param_values", valueList);
            }
        }
        intent.putExtra("home_page_url", url);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ctx.startActivity(intent);
    }

    /**
     * With an account that has a token, asks RankDataLoader for rank data reported to
     * callbackName. An account without a token does nothing. With no account it starts
     * RefreshDataThread instead, and the callback gets nothing from this call.
     */
    public static void commitConsumeScore(String callbackName) {
        if (isSdkReady()) {
            Account currentAccount = AccountAPI.getCurrentAccount();
            if (currentAccount != null) {
                if (currentAccount.token != null) {
                    new RankDataLoader(SdkState.appContext).getRankDataByName(currentAccount.token, callbackName);
                }
            } else {
                new RefreshDataThread().start();
            }
        }
    }

    /**
     * Looks up cached GameInfo in SdkState.pendingCallbacks under the payState key that initAPI
     * stores. If it is found, the game is opened or downloaded now; otherwise
     * FetchAndCacheRetryThread is started and this call opens nothing.
     */
    public static void downloadGamebox() {
        if (isSdkReady()) {
            GameInfo gameInfo = (GameInfo) SdkState.pendingCallbacks.get(Integer.valueOf(SdkState.payState));
            if (gameInfo != null) {
                openGameboxOrDownload(SdkState.appContext, gameInfo);
            } else {
                new FetchAndCacheRetryThread().start();
            }
        }
    }

    /**
     * Has no body, so calling it has no effect.
     */
    public static void enterCommunity() {}

    /**
     * Runs AccountBiz.fastLogin synchronously on the caller's thread and returns null before
     * initAPI has run.
     */
    public static Response fastLogin() {
        return !isSdkReady() ? null : new AccountBiz(SdkState.appContext).fastLogin();
    }

    public static String getCurrentAccountJson() {
        return AccountAPI.getCurrentAccountJson();
    }

    /**
     * Wraps a payload as {status, data}. value is first parsed as a JSON object so that it nests
     * as an object, and if parsing fails it is stored as a plain string. For example, status 1
     * with {"rank":[]} gives {"status":1,"data":{"rank":[]}}, while status -1 with net error gives
     * {"status":-1,"data":"net error"}. Errors are logged, not thrown.
     */
    public static String getJsonString(int status, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject dataObject = null;
            try {
                dataObject = new JSONObject(value);
            } catch (Exception e) {
                Logger2.logException(e);
            }

            jsonObject.put(PARAM_STATUS, status);
            if (dataObject == null) {
                jsonObject.put(PARAM_DATA, value);
            } else {
                jsonObject.put(PARAM_DATA, dataObject);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return jsonObject.toString();
    }

    /**
     * Returns SettingsFacade's value for the shared context unchanged, without sending anything to
     * Unity.
     */
    public static String getLogInit() {
        return new SettingsFacade(SdkState.appContext).getValue();
    }
    
    /**
     * Fetches plan data keyed by the current account's token value. The return value is the
     * fetched string, which may be null, or empty when there is no account.
     */
    public static String getPlanData(String callbackName) {
        String planData = "";

        String userId;
        String stringValue;
        int status = STATUS_OTHER;

        Account currentAccount = AccountAPI.getCurrentAccount();
        if (currentAccount != null) {
            userId = currentAccount.token.value;
            stringValue = new SdkFacade(SdkState.appContext).fetchPlanData(userId);
            // An empty or null result sends a -3 envelope, while a non-empty result is sent raw,
            // not wrapped by getJsonString.
            if (stringValue == null || "".equals(stringValue)) {
                if (callbackName != null) {
                    sendMessageToUnity(callbackName, getJsonString(status, ""));
                }
            } else if (callbackName != null) {
                sendMessageToUnity(callbackName, stringValue);
            }
            planData = stringValue;
        } else {
            // Without an account, status stays -3 with no message while online and becomes -1 net
            // error when offline.
            String message = "";
            if (!AppUtil.isNetworkAvailable(SdkState.appContext)) {
                status = STATUS_NET_ERROR;
                message = "net error";
            }
            if (callbackName != null) {
                sendMessageToUnity(callbackName, getJsonString(status, message));
            }
        }
        return planData;
    }

    /**
     * Loads one page of rank data for zoneId and rankType with the current account's token and
     * reports an envelope to callbackName. Returns the loader's raw data string, or empty when the
     * SDK is not ready or there is no account.
     */
    public static String getRankData(int zoneId, int rankType, int pageNo, String callbackName) {
        String result = "";
        if (!isSdkReady()) {
            return result;
        }
        RankDataLoader rankDataLoader = new RankDataLoader(SdkState.appContext);
        Account currentAccount = AccountAPI.getCurrentAccount();
        // Without an account a SyncDataThread is started, and the caller is told -2 not login, or
        // -1 net error when offline.
        if (currentAccount == null) {
            new SyncDataThread().start();
            int status = STATUS_NOT_LOGIN;
            String message = "not login";
            if (!AppUtil.isNetworkAvailable(SdkState.appContext)) {
                status = STATUS_NET_ERROR;
                message = "net error";
            }
            if (callbackName != null) {
                sendMessageToUnity(callbackName, getJsonString(status, message));
            }
        } else {
            int status;
            ApiResult rankData = rankDataLoader.getRankData(currentAccount.token, zoneId, rankType, pageNo);
            String data;
            // A missing result or a status of zero or below counts as a failure: -2 not login when
            // online, -1 net error when offline. For example, status 0 while online sends
            // {"status":-2,"data":"not login"}.
            if (rankData == null || rankData.status <= 0) {
                status = STATUS_NOT_LOGIN;
                data = "not login";
                if (!AppUtil.isNetworkAvailable(SdkState.appContext)) {
                    status = STATUS_NET_ERROR;
                    data = "net error";
                }
            } else {
                status = STATUS_SUCCESS;
                data = rankData.data;
            }

            // Only logs the size of the rank array. A data string that is not JSON with a rank
            // array just logs the JSONException.
            if (rankData != null){
                try {
                    Logger2.debug("debug", "length " + new JSONObject(rankData.data).getJSONArray("rank").length());
                } catch (JSONException e) {
                    Logger2.logException(e);
                }
            }

            if (callbackName != null) {
                sendMessageToUnity(callbackName, getJsonString(status, data));
            } else {
                // With no callback the envelope is built only to log its rank count, and nothing
                // reaches Unity.
                String jsonString = getJsonString(status, data);
                try {
                    Logger2.debug("debug", "length " + new JSONObject(jsonString).getJSONObject("data").getJSONArray("rank").length());
                } catch (JSONException e) {
                    Logger2.logException(e);
                }
            }
            
            // Returns rankData.data whenever a result object came back, even when its status
            // marked a failure.
            if (rankData != null) {
                return rankData.data;
            }
        }
        
        return result;
    }

    /**
     * Uses the current account's serverId as the zone, or 0 without an account. The four-argument
     * form then handles the missing account itself.
     */
    public static String getRankData(int rankType, int pageNo, String callbackName) {
        String result = "";
        if (!isSdkReady()) {
            return result;
        }
        Account currentAccount = AccountAPI.getCurrentAccount();
        return getRankData(currentAccount != null ? currentAccount.serverId : 0, rankType, pageNo, callbackName);
    }

    /**
     * Same flow as getPlanData but through fetchDataUserInfo: raw data on success, a -3 envelope
     * on an empty or null result, and -3 or -1 without an account.
     */
    public static String getUserInfo(String callbackName) {
        String userInfo = "";

        String userId;
        String stringValue;
        int status = STATUS_OTHER;

        Account currentAccount = AccountAPI.getCurrentAccount();
        if (currentAccount != null) {
            userId = currentAccount.token.value;
            stringValue = new SdkFacade(SdkState.appContext).fetchDataUserInfo(userId);
            if (stringValue == null || "".equals(stringValue)) {
                if (callbackName != null) {
                    sendMessageToUnity(callbackName, getJsonString(status, ""));
                }
            } else if (callbackName != null) {
                sendMessageToUnity(callbackName, stringValue);
            }
            userInfo = stringValue;
        } else {
            String message = "";
            if (!AppUtil.isNetworkAvailable(SdkState.appContext)) {
                status = STATUS_NET_ERROR;
                message = "net error";
            }
            if (callbackName != null) {
                sendMessageToUnity(callbackName, getJsonString(status, message));
            }
        }

        return userInfo;
    }

    /**
     * Must run before the other calls. It stores the Activity and the state values in SdkState,
     * with payState written to both payState and loginState, records the current time through
     * LoginTimeRecorder, then starts FastLoginThread in the background.
     */
    public static void initAPI(Activity activity, int payState, int orderState) {
        SdkState.appContext = activity;
        SdkState.payState = payState;
        SdkState.loginState = payState;
        SdkState.orderState = orderState;
        LoginTimeRecorder.recordLoginTime(SdkState.appContext, System.currentTimeMillis());
        new FastLoginThread().start();
    }

    /**
     * Checks whether the package named in SdkState.gamePackageName is installed on the device.
     */
    public static boolean isInstallGamebox() {
        return AppUtil.isAppInstalled(SdkState.appContext, SdkState.gamePackageName);
    }

    public static void openGamebox() {
        if (isSdkReady()) {
            AppUtil.launchApp(SdkState.gamePackageName, SdkState.appContext);
        }
    }

    /**
     * Replaces the single listener held in SdkState, so a later call overwrites an earlier one.
     */
    public static void registerCallback(Callback callback) {
        SdkState.listener = callback;
    }

    /**
     * Always sends to the commitScoreCallback method, with jsonData wrapped in a status envelope.
     */
    public static void sendCommitResult(int status, String jsonData) {
        sendMessageToUnity(CALL_BACK_COMMIT_SCORE_NAME, getJsonString(status, jsonData));
    }

    /**
     * Uses the current account's token value as the user id, or an empty id without an account,
     * and writes the facade's reply to the Unity log tag instead of sending it to Unity.
     */
    public static void sendLog(int status) {
        String userId = "";
        Account account = AccountAPI.getCurrentAccount();
        if (account != null) {
            userId = account.token.value;
        }
        Logger2.log("Unity", new SdkFacade(SdkState.appContext).sendDataLog(userId, status));
    }

    /**
     * Does not log: it returns SettingsFacade's isFlagSet answer for message.
     */
    public static boolean sendLog(String message) {
        return new SettingsFacade(SdkState.appContext).isFlagSet(message);
    }

    /**
     * Sends data to methodName on the fixed SDKLinkUI game object through
     * UnityPlayer.UnitySendMessage. A null or empty method name is logged and dropped, and any
     * exception is caught and logged, so callers never see a failure.
     */
    public static void sendMessageToUnity(String methodName, String data) {
        try {
            if (methodName == null || "".equals(methodName)) {
                Logger2.log("Unity", "callbackName is null");
                return;
            }
            Logger2.log("Unity", "send msg to " + methodName + " and message is " + data);
            UnityPlayer.UnitySendMessage("SDKLinkUI", methodName, data);
            Logger2.log("Unity", "send finish ");
        } catch (Exception e) {
            Logger2.log("Unity", "send error " + e.toString());
            e.printStackTrace();
        }
    }
    
    /**
     * Same as the two-argument form, except the caller picks the target game object; only the
     * method name is checked.
     */
    public static void sendMessageToUnity(String objectName, String methodName, String data) {
        try {
            if (methodName == null || "".equals(methodName)) {
                Logger2.log("Unity", "callbackName is null");
                return;
            }
            Logger2.log("Unity", "send msg to " + methodName + " and message is " + data);
            UnityPlayer.UnitySendMessage(objectName, methodName, data);
            Logger2.log("Unity", "send finish ");
        } catch (Exception e) {
            Logger2.log("Unity", "send error " + e.toString());
            e.printStackTrace();
        }
    }
    

	/**
	 * Opens the prize page in a browser that is not full screen, titled with the localized
	 * web_title_prize string and carrying no parameters.
	 */
	public static void showActivityPage() {
        if (isSdkReady()) {
            String title = LocalizedStrings.loadLocalizedString(SdkState.appContext, "web_title_prize");
            Bundle bundle = new Bundle();
            bundle.putString("home_page_title", title);
            showWebViewNotFullScreen(ApiConfig.prizePageUrl, null, bundle);
        }
    }

	public static void showAddFriendPage() {
        showWebView(ApiConfig.addFriendUrl, null);
    }

	/**
	 * option is sent as text under type, so 2 becomes type=2.
	 */
	public static void showAwardDetailPage(int option) {
        String url = ApiConfig.awardDetailUrl;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(option));
        // A one-element array holding null has the same effect as passing no extras, because
        // showWebView then uses a null bundle.
        showWebView(url, params, new Bundle[]{null});
    }

	/**
	 * Opens the same prize page and title as showActivityPage, plus a type parameter built from
	 * param.
	 */
	public static void showAwardPage(int param) {
        if (isSdkReady()) {
            String title = LocalizedStrings.loadLocalizedString(SdkState.appContext, "web_title_prize");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", String.valueOf(param));
            Bundle bundle = new Bundle();
            bundle.putString("home_page_title", title);
            showWebViewNotFullScreen(ApiConfig.prizePageUrl, params, bundle);
        }
    }

    public static void showFriendsDialog() {
        showWebView(ApiConfig.friendsUrl, null);
    }

    public static void showGetAwardPage() {
        showWebView(ApiConfig.getAwardUrl, null);
    }

    /**
     * Sends itemName as the data parameter and asks the browser for a default page through
     * is_show_default and default_page_url.
     */
    public static void showItemDetailPage(String itemName, String itemId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data", itemName);

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_default", true);
        bundle.putString("default_page_url", "award/shiwu.html");

        showWebView(ApiConfig.itemDetailUrl, params, bundle);
    }

	/**
	 * With no arguments, this brings the gamebox app forward, or opens its cached download info,
	 * or starts a fetch thread. With arguments, it opens the first one as a URL in
	 * BrowserActivity, titled with the localized lab_more_game string and not full screen, and any
	 * further arguments are ignored.
	 */
	public static void showMoreGame(String... extraData) {
        if (isSdkReady()) {
            Context ctx = SdkState.appContext;
            if (extraData == null || extraData.length == 0) {
                String packageName = SdkState.gamePackageName;
                if (AppUtil.isAppInstalled(ctx, packageName)) {
                    ctx.getPackageManager();
                    ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                    // Reads only the top running task to see which package is in front.
                    List<ActivityManager.RunningTaskInfo> appTasks = am.getRunningTasks(1);
                    ActivityManager.RunningTaskInfo currentTask = appTasks.get(0);
                    // Launch the gamebox only when it is not already in front
                    boolean equals = currentTask.topActivity.getPackageName().equals(packageName);
                    if (!equals) {
                        AppUtil.launchApp(packageName, ctx);
                        return;
                    } else {
                        return;
                    }
                }
                // Reached only when the gamebox is not installed. Cached GameInfo under the
                // payState key is opened or downloaded; otherwise FetchAndCacheThread is started
                // and nothing opens now.
                GameInfo gameInfo = (GameInfo) SdkState.pendingCallbacks.get(Integer.valueOf(SdkState.payState));
                if (gameInfo != null) {
                    openGameboxOrDownload(ctx, gameInfo);
                } else {
                    new FetchAndCacheThread().start();
                }
            } else {
                String url = extraData[0];
                Intent intent = new Intent(ctx, BrowserActivity.class);
                intent.putExtra("home_page_url", url);
                intent.putExtra("home_page_title", LocalizedStrings.loadLocalizedString(ctx, "lab_more_game"));
                ctx.startActivity(intent);
            }
        }
    }

    public static void showMyTeam() {
        showWebView(ApiConfig.myTeamUrl, null);
    }

    /**
     * Only forwards to uploadAvatarFromWeb.
     */
    public static void showPersonalPage() {
        uploadAvatarFromWeb();
    }

    public static void showPlaneActivityDetailPage(int param) {
        if (isSdkReady()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", String.valueOf(param));
            showWebView(ApiConfig.planeActivityDetailUrl, params);
        }
    }

    public static void showPlaneActivityPage() {
        if (isSdkReady()) {
            showWebView(ApiConfig.planeActivityUrl, null);
        }
    }

    public static void showRankPage() {
        if (isSdkReady()) {
            String title = LocalizedStrings.loadLocalizedString(SdkState.appContext, "web_title_rank");
            Bundle bundle = new Bundle();
            bundle.putString("home_page_title", title);
            showWebViewNotFullScreen(ApiConfig.rankPageUrl, null, bundle);
        }
    }

    /**
     * score is sent as text, so 1500 becomes score=1500.
     */
    public static void showSharePage(int score) {
        if (isSdkReady()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("score", String.valueOf(score));
            showWebView(ApiConfig.shareUrl, params);
        }
    }

    /**
     * The team id is sent under the war_id key.
     */
    public static void showTeamDetail(int teamId) {
        String url = ApiConfig.teamDetailUrl;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("war_id", String.valueOf(teamId));
        showWebView(url, params);
    }

    /**
     * rankPage is sent as the type parameter, with a null extras bundle.
     */
    public static void showWarRankPage(int rankPage, String awardId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(rankPage));
        showWebView(ApiConfig.warRankUrl, params, new Bundle[]{null});
    }

    /**
     * Opens a full-screen browser. Only the first extras bundle is used and any further ones are
     * ignored.
     */
    public static void showWebView(String url, HashMap<String, String> params, Bundle... extras) {
        Bundle bundle = (extras == null || extras.length <= 0) ? null : extras[0];
        openBrowser(url, params, bundle, true);
    }

    /**
     * Opens a dialog browser with an explicit outside-cancel flag, whereas the Map overload below
     * always passes false.
     */
    public static void showWebViewByDialog(String url, HashMap<String, String> params, boolean flag, Bundle... extras) {
        Bundle bundle = (extras == null || extras.length <= 0) ? null : extras[0];
        showDialogWebView(url, params, bundle, flag);
    }

    public static void showWebViewByDialog(String url, Map<String, String> params, Bundle... extras) {
        Bundle bundle = (extras == null || extras.length <= 0) ? null : extras[0];
        showDialogWebView(url, params, bundle, false);
    }

    /**
     * Same as showWebView, but without the full_screen extra and with one explicit bundle.
     */
    public static void showWebViewNotFullScreen(String url, HashMap<String, String> params, Bundle extras) {
        openBrowser(url, params, extras, false);
    }

    /**
     * The parameter map is empty, so openBrowser adds no param lists, just as it would for null.
     */
    public static void uploadAvatarFromWeb() {
        if (isSdkReady()) {
            HashMap<String, String> params = new HashMap<String, String>();
            showWebView(ApiConfig.avatarUploadUrl, params);
        }
    }

	/**
	 * Opens the same rank page, with the same localized title, as showRankPage.
	 */
	public static void viewScoreDetail() {
        if (isSdkReady()) {
            String title = LocalizedStrings.loadLocalizedString(SdkState.appContext, "web_title_rank");
            Bundle bundle = new Bundle();
            bundle.putString("home_page_title", title);
            showWebViewNotFullScreen(ApiConfig.rankPageUrl, null, bundle);
        }
    }
}
