/*
 * Wraps the game-center server's endpoints as methods that each send one HTTP request and hand
 * back the reply. Nearly every instance method starts from the parameter list that the inherited
 * newParams gives, appends its own named fields, and posts them to a URL from ApiConfig through
 * HttpUtil.postJson or HttpUtil.postText. It then returns the JSON reparsed as a string, the
 * JSONObject itself, the raw text, or nothing. Exceptions are caught inside each method, so after
 * a caught failure String methods give "", JSONObject methods give null and void methods only
 * print or log. The class keeps no state of its own, so calls need no particular order, and only
 * the static addUserMessage sends a GET outside the base class.
 */
package com.telrelix.gamecenter.sdk.offline.request;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;
import com.telrelix.gamecenter.sdk.offline.util.StringUtil;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A final subclass of BaseRequest that declares no fields, so anything a request shares across
 * calls comes from the base class through newParams and buildParams.
 */
public final class ServerApi extends BaseRequest {

    /**
     * The context is only passed up to BaseRequest; nothing in this class stores it.
     */
    public ServerApi(Context context) {
        super(context);
    }

    /**
     * 添加用户消息
     *
     * @param appId 应用ID
     * @param uid   用户ID
     */
    public static JSONObject addUserMessage(int appId, int uid) {
        // Starts as null, so a caught failure returns null and callers must check before reading
        // fields.
        JSONObject jo = null;
        try {
            // Unlike the instance methods, this endpoint is written inline rather than taken from
            // ApiConfig, and no newParams fields are sent.
            String url = "http://api.example:8100/message/addUserMsg";
            // Both ids are ints, so the concatenation holds only digits and an optional minus sign
            // and needs no URL encoding; appId 7 and uid 1002 give "?app_id=7&uid=1002".
            String param = "?app_id=" + appId + "&uid=" + uid;
            jo = HttpUtil.getJson(url + param);
        } catch (Exception e) {
            // The exception is printed rather than sent through Logger2, and jo stays null.
            e.printStackTrace();
        }
        return jo;
    }

    public final String fetchActionData() {
        // Only the base parameters are sent; the list is built before the try, so a failure while
        // building it reaches the caller instead of yielding "".
        List<NameValuePair> params = newParams();
        String actionDataJson = "";
        try {
            // If postJson returns null, json.toString() throws a NullPointerException, which this
            // catch also takes, leaving the "" default.
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_DATA_ACTION_DATA, params);
            // The reply object is flattened back into JSON text, so callers must parse it again.
            actionDataJson = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return actionDataJson;
    }

    /**
     * @param type 查询类型
     */
    public final String shareApp(String type) {
        List<NameValuePair> params = newParams();
        // type is passed through unchecked; a null type still adds a pair whose value is null.
        params.add(new BasicNameValuePair("type", type));
        String valueJson = "";
        try {
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_DATA_SHARE_APP, params);
            valueJson = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return valueJson;
    }

    /**
     * @param token 用户token 可选
     * @param id    id
     */
    public final String sendDataLog(String token, int id) {
        // Declared outside the try so that the "" default is what a caught failure returns.
        String result = "";
        try {
            List<NameValuePair> params = newParams();
            // Only a null token is left out; an empty string is still sent as token="".
            if (token != null) {
                params.add(new BasicNameValuePair("token", token));
            }
            // The int id is sent in decimal, so 42 becomes "42".
            params.add(new BasicNameValuePair("id", String.valueOf(id)));
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_DATA_SEND_LOG, params);
            result = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return result;
    }

    /**
     * @param token 玩家token
     * @param cdkey cdkey
     */
    public final String exchangeCdkey(String token, String cdkey) {
        // The pairs are built before the try and neither value is checked, so a null token or
        // cdkey is sent as a pair with a null value.
        List<NameValuePair> params = newParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("cdkey", cdkey));
        String result = "";
        try {
            // checkCdkey below builds the same three-part list; the two differ only in the
            // endpoint they post to.
            JSONObject obj = HttpUtil.postJson(ApiConfig.EXCHANGE_CDKEY, params);
            result = obj.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return result;
    }

    /**
     * Sends token, phone and data in that order, with the pairs built outside the try, and returns
     * the reply as JSON text or "" if the request or toString throws.
     */
    public final String submitPhoneData(String token, String phone, String data) {
        List<NameValuePair> params = newParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("data", data));
        String valueJson = "";
        try {
            JSONObject json = HttpUtil.postJson(ApiConfig.SUBMIT_PHONE_DATA, params);
            valueJson = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return valueJson;
    }

    public final String submitGroupData(String gid, String data, String payLimit, int type, String token) {
        // Unlike the JSON methods, this returns the raw text from postText without any parsing.
        String response = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("gid", gid));
            params.add(new BasicNameValuePair("data", data));
            // payLimit goes through as the caller's string; only type is converted, so 3 becomes
            // "3".
            params.add(new BasicNameValuePair("payLimit", payLimit));
            params.add(new BasicNameValuePair("type", String.valueOf(type)));
            params.add(new BasicNameValuePair("token", token));

            // The text is returned as received, so a reply that is not JSON still reaches the
            // caller.
            response = HttpUtil.postText(ApiConfig.SUBMIT_GROUP_DATA, params);
        } catch (Exception e) {
            // The failure is printed rather than logged through Logger2, and response keeps "".
            e.printStackTrace();
        }

        return response;
    }

    /**
     * @param token 用户token
     * @param id    id
     * @param type  类型
     */
    public final void reportEvent(String token, int id, int type) {
        // The log call sits before the try, so it runs even when the request then fails.
        Logger2.log("HttpClientUtil", "(id = " + id + ") (type = " + type + ")");
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("id", String.valueOf(id)));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", String.valueOf(type)));
            // The returned JSONObject is dropped, so the caller learns nothing about the outcome,
            // including a failure.
            HttpUtil.postJson(ApiConfig.URL_EVENT_REPORT, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param token 用户token
     * @param id    id
     * @param type  类型
     * @param time  次数
     */
    public final void reportEventTimes(String token, int id, int type, int time) {
        // This posts to the same endpoint as reportEvent. The only difference is the extra
        // "param" field, which carries the times count.
        try {
            // Here the log call is inside the try, unlike in reportEvent, so an exception while
            // building the message is caught too.
            Logger2.log("HttpClientUtil", "(id = " + id + ") (type = " + type + ") (times= " + time + ")");
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("id", String.valueOf(id)));
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", String.valueOf(type)));
            // The times count goes under the key "param", so time 5 is sent as param="5".
            params.add(new BasicNameValuePair("param", String.valueOf(time)));
            HttpUtil.postJson(ApiConfig.URL_EVENT_REPORT, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报 玩家时间
     *
     * @param token 用户token
     * @param time  上报值
     */
    public final void reportTime(String token, long time) {
        // The long time is sent as its decimal string, so 90000 becomes "90000"; the reply is
        // discarded and failures are only printed.
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("time", String.valueOf(time)));
            HttpUtil.postJson(ApiConfig.REPORT_TIME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param token 用户token
     */
    public final String fetchPuzzlePieces(String token) {
        // The token is added before the try without a null check, so a null token is sent as a
        // pair with a null value.
        List<NameValuePair> params = newParams();
        params.add(new BasicNameValuePair("token", token));
        String valueJson = "";
        try {
            // A null reply or a failed request ends in the catch, and the method returns "".
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_DATA_PUZZLE_PIECES, params);
            valueJson = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return valueJson;
    }

    /**
     * @param token 玩家token
     * @param cdkey cdkey
     */
    public final String checkCdkey(String token, String cdkey) {
        // Same list as exchangeCdkey, the base parameters then token then cdkey, posted to
        // CHECK_CDKEY.
        List<NameValuePair> params = newParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("cdkey", cdkey));
        String result = "";
        try {
            JSONObject obj = HttpUtil.postJson(ApiConfig.CHECK_CDKEY, params);
            result = obj.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return result;
    }

    /**
     * Sends key, value and token and returns the raw reply text; no field is checked, so an empty
     * or repeated key is sent as given.
     */
    public final String saveKeyValue(String key, String value, String token) {
        String response = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("key", key));
            params.add(new BasicNameValuePair("value", value));
            params.add(new BasicNameValuePair("token", token));

            // saveGlobalKeyValue below builds the identical list and differs only in posting to
            // SAVE_GLOBAL_KEY_VALUE.
            response = HttpUtil.postText(ApiConfig.SAVE_KEY_VALUE, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * @param token 用户token
     * @param level 关卡号
     */
    public final JSONObject updateLevel(String token, int level) {
        // The JSONObject is returned without toString, so a null from postJson or a caught failure
        // both reach the caller as null.
        JSONObject json = null;
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            // The level is sent in decimal, so level 12 becomes "12".
            params.add(new BasicNameValuePair("level", String.valueOf(level)));
            json = HttpUtil.postJson(ApiConfig.URL_RANK_LEVEL, params);
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return json;
    }

    /**
     * Posts only the base parameters and returns the reply as JSON text; fetchBirdBigAd below does
     * the same against URL_DATA_BIRD_BIG_AD.
     */
    public final String fetchBirdAd() {
        List<NameValuePair> params = newParams();
        String adJson = "";
        try {
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_DATA_BIRD_AD, params);
            adJson = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return adJson;
    }

    /**
     * @param token 用户token 可选
     */
    public final String fetchPlanData(String token) {
        String planData = "";
        try {
            List<NameValuePair> params = newParams();
            // Only a null token is left out; an empty string is still sent.
            if (token != null) {
                params.add(new BasicNameValuePair("token", token));
            }
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_DATA_PLAN_DATA, params);
            planData = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return planData;
    }

    /**
     * 提交玩家积分
     *
     * @param token 用户token
     */
    public final String getRate(String token, String score) {
        // Posts token and score to URL_RANK_RATE and, unlike most score methods here, returns the
        // raw reply text rather than JSON rebuilt from a parsed object.
        List<NameValuePair> params = newParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("score", score));
        // Left unassigned here; Java's definite assignment holds because both the try and the
        // catch set it, the catch to "".
        String result;
        try {
            String postResult = HttpUtil.postText(ApiConfig.URL_RANK_RATE, params);
            result = postResult;
        } catch (Exception e) {
            Logger2.logError(e);
            result = "";
        }
        return result;
    }

    /**
     * Builds key, value and token in the same order as saveKeyValue and returns the raw text, or
     * "" after a printed failure.
     */
    public final String saveGlobalKeyValue(String key, String value, String token) {
        String response = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("key", key));
            params.add(new BasicNameValuePair("value", value));
            params.add(new BasicNameValuePair("token", token));

            response = HttpUtil.postText(ApiConfig.SAVE_GLOBAL_KEY_VALUE, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * @param token 用户token
     * @param vip   vip等级
     */
    public final JSONObject updateVip(String token, int vip) {
        // This returns null on failure, the same as updateLevel.
        JSONObject json = null;
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            // The vip level is sent in decimal, so 3 becomes "3".
            params.add(new BasicNameValuePair("vip", String.valueOf(vip)));
            json = HttpUtil.postJson(ApiConfig.URL_RANK_VIP, params);
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return json;
    }

    public final String fetchBirdBigAd() {
        List<NameValuePair> params = newParams();
        String adJson = "";
        try {
            // A null reply makes toString throw, which the catch turns into the "" default.
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_DATA_BIRD_BIG_AD, params);
            adJson = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return adJson;
    }

    /**
     * 排行榜提交玩家积分
     *
     * @param token 用户token
     */
    public final String submitRankScore(String token, String score) {
        // The token is added first and the score only after it is encoded below.
        List<NameValuePair> params = newParams();
        params.add(new BasicNameValuePair("token", token));
        // The plain score is logged here and the encoded form on the next log call, so both appear
        // under their two tags.
        Logger2.log("addRankscore", score);
        // 编码分数
        String enScore = StringUtil.encode(String.valueOf(score));
        Logger2.log("addRankscore2", enScore);
        params.add(new BasicNameValuePair("score", enScore));
        // The isScore flag is fixed at "2"; submitEncodedData sends the same fixed value.
        params.add(new BasicNameValuePair("isScore", "2"));
        String result;
        try {
            // An exception from postJson or from toString on a null reply sets result to "" in the
            // catch.
            JSONObject json = HttpUtil.postJson(ApiConfig.SUBMIT_RANK_SCORE, params);
            result = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
            result = "";
        }
        return result;
    }

    /**
     * Sends data, type and token unparsed and returns the raw reply text, or "" after a printed
     * failure.
     */
    public final String addMatchScore(String dataParam, String type, String token) {
        String response = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("data", dataParam));
            params.add(new BasicNameValuePair("type", type));
            params.add(new BasicNameValuePair("token", token));

            response = HttpUtil.postText(ApiConfig.URL_MATCH_ADD_SCORE, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * 上报 玩家积分 整型
     *
     * @param token 用户token
     * @param score 上报积分
     */
    public final void submitIntScore(String token, int score) {
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            // The int score is sent in decimal, so 250 becomes "250"; the reply is discarded and
            // failures are only printed.
            params.add(new BasicNameValuePair("score", String.valueOf(score)));
            HttpUtil.postJson(ApiConfig.SUBMIT_INT_SCORE, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts only the base parameters and returns the reply as JSON text, or "" on a caught
     * failure.
     */
    public final String fetchStatus() {
        List<NameValuePair> params = newParams();
        String rankJson = "";
        try {
            JSONObject json = HttpUtil.postJson(ApiConfig.FETCH_STATUS, params);
            rankJson = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return rankJson;
    }

    /**
     * @param token 用户token 可选
     */
    public final String fetchDataUserInfo(String token) {
        String player = "";
        try {
            List<NameValuePair> params = newParams();
            // Only a null token is left out; an empty string is still sent.
            if (token != null) {
                params.add(new BasicNameValuePair("token", token));
            }
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_DATA_USER_INFO, params);
            player = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return player;
    }


    /**
     * 提交积分
     *
     * @param token 用户token
     * @param score 分数
     */
    public final String submitPayScore(String token, String score) {
        // Unlike submitRankScore, the score is sent as the caller's plain string without encoding
        // or logging.
        List<NameValuePair> params = newParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("score", score));
        String result;
        try {
            JSONObject json = HttpUtil.postJson(ApiConfig.SUBMIT_PAY_SCORE, params);
            result = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
            result = "";
        }
        return result;
    }

    /**
     * Builds the same three fields as submitPayDataJson below; this one returns raw text, that one
     * the parsed JSONObject or null.
     */
    public final String submitPayData(String data, String payLimit, String token) {
        String response = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("data", data));
            params.add(new BasicNameValuePair("payLimit", payLimit));
            params.add(new BasicNameValuePair("token", token));

            response = HttpUtil.postText(ApiConfig.SUBMIT_PAY_DATA, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Posts only the base parameters to URL_CONFIG_LOG_INIT and returns the reply as JSON text.
     */
    public final String fetchLogInit() {
        List<NameValuePair> params = newParams();
        String jsonStr = "";
        try {
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_CONFIG_LOG_INIT, params);
            jsonStr = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return jsonStr;
    }

    /**
     * @param token TOKEN
     * @param type  类型
     */
    public final String shareAppWithToken(String token, String type) {
        // Same request as shareApp with a token added before type, posted to
        // URL_DATA_SHARE_APP_TOKEN.
        List<NameValuePair> params = newParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("type", type));
        String valueJson = "";
        try {
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_DATA_SHARE_APP_TOKEN, params);
            valueJson = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return valueJson;
    }

    /**
     * @param token user token
     */
    public final JSONObject fetchMessageList(String token) {
        // Stays null on failure, and the reply object is returned as is.
        JSONObject messages = null;
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            messages = HttpUtil.postJson(ApiConfig.URL_MESSAGE_LIST, params);
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return messages;
    }

    public final JSONObject submitPayDataJson(String data, String payLimit, String token) {
        JSONObject json = null;
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("data", data));
            params.add(new BasicNameValuePair("payLimit", payLimit));
            params.add(new BasicNameValuePair("token", token));

            // The parsed reply is returned directly; a caught failure is printed and leaves json
            // null.
            json = HttpUtil.postJson(ApiConfig.SUBMIT_PAY_DATA_JSON, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    public final String fetchAdPromo() {
        // The only method that builds its parameters with buildParams, given the same URL it then
        // posts to, instead of newParams.
        List<NameValuePair> params = buildParams(ApiConfig.URL_AD_PROMO);
        String jsonStr = "";
        try {
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_AD_PROMO, params);
            jsonStr = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return jsonStr;
    }

    /**
     * @param token 用户token
     */
    public final String fetchPkUserCount(String token) {
        String userCount = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            // The token is required here with no null check, and the reply comes back as JSON text
            // or "".
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_PK_USER_COUNT, params);
            userCount = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return userCount;
    }

    /**
     * 玩家更新用户昵称
     *
     * @param token    用户token
     * @param nickname 更新的昵称信息
     */
    public final String updateNickname(String token, String nickname) {
        List<NameValuePair> params = newParams();
        params.add(new BasicNameValuePair("token", token));
        // The nickname is passed as given, with no trimming or length check, before the try.
        params.add(new BasicNameValuePair("nickname", nickname));
        String result;
        try {
            JSONObject json = HttpUtil.postJson(ApiConfig.UPDATE_NICKNAME, params);
            result = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
            result = "";
        }
        return result;
    }

    /**
     * Flattens a JSON object string into form fields and posts them with the token to BASE_URL
     * followed by url, so url must be a path that fits directly after BASE_URL.
     */
    public final String submitJsonParams(String url, String jsonParams, String token) {
        String response = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));

            // 将 json 的每个键值都作为请求参数
            if (!"".equals(jsonParams)) {
                JSONObject object = new JSONObject(jsonParams);
                JSONArray array = object.names();
                // names() gives null for an object with no keys, which this line turns into a
                // count of zero, so the loop is skipped.
                int len = array == null ? 0 : array.length();
                if (len > 0) {
                    for (int i = 0; i < len; i++) {
                        String key = array.getString(i);
                        // Each value is read with getString and sent as text;
                        // '{"level":"3","mode":"a"}' adds level=3 and mode=a after the token, in
                        // the order names() returns.
                        String value = object.getString(key);
                        // A key named token adds a second token pair; nothing removes the first
                        // one.
                        params.add(new BasicNameValuePair(key, value));
                    }
                }
            }

            // The reply is returned as raw text, or "" if parsing or the request threw.
            response = HttpUtil.postText(ApiConfig.BASE_URL + url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * @param token TOKEN
     * @param phone 手机号
     */
    public final String queryPhone(String token, String phone) {
        List<NameValuePair> params = newParams();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("phone", phone));
        String valueJson = "";
        try {
            // Sends token and phone, built outside the try, and returns the reply as JSON text or
            // "".
            JSONObject json = HttpUtil.postJson(ApiConfig.QUERY_PHONE, params);
            valueJson = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return valueJson;
    }


    /**
     * Posts only the base parameters and returns the JSONObject, or null on a logged failure.
     */
    public final JSONObject fetchAdNotice() {
        JSONObject json = null;
        try {
            List<NameValuePair> params = newParams();
            json = HttpUtil.postJson(ApiConfig.URL_AD_NOTICE, params);
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return json;
    }

    /**
     * @param token user_token
     */
    public final JSONObject fetchMailList(String token) {
        JSONObject json = null;
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            // A caught failure is printed, not logged through Logger2, and json stays null.
            json = HttpUtil.postJson(ApiConfig.URL_MAIL_LIST, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * @param token 用户token
     */
    public final String listRecords(String token) {
        String result = "";

        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            // The page size is fixed at "50"; callers cannot change it.
            params.add(new BasicNameValuePair("limit", "50"));

            result = HttpUtil.postText(ApiConfig.LIST_RECORDS, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 提交日志
     *
     * @param token 用户token
     * @param logJson 日志
     */
    public final String sendLog(String token, String logJson) {
        List<NameValuePair> params = newParams();
        params.add(new BasicNameValuePair("token", token));
        // The log JSON is sent under the key "score" to URL_LOG_ADD.
        params.add(new BasicNameValuePair("score", logJson));
        String result;
        try {
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_LOG_ADD, params);
            result = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
            result = "";
        }
        return result;
    }

    public final JSONObject fetchRanking() {
        JSONObject json = null;
        try {
            List<NameValuePair> params = newParams();
            // Only the base parameters are sent; the reply is returned as a JSONObject or null.
            json = HttpUtil.postJson(ApiConfig.FETCH_RANKING, params);
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return json;
    }

    /**
     * @param token user token
     */
    public final String fetchTokenData(String token) {
        String res = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            // The reply is returned as raw text, or "" after a printed failure.
            res = HttpUtil.postText(ApiConfig.FETCH_TOKEN_DATA, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 提交编码后的分数
     *
     * @param token 用户token
     */
    public final String submitEncodedData(String token, String score) {
        String result;
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            // Same encoding as submitRankScore, but here the encoded value goes under "data"
            // instead of "score", nothing is logged, and the pairs are built inside the try.
            String enScore = StringUtil.encode(String.valueOf(score));
            params.add(new BasicNameValuePair("data", enScore));
            params.add(new BasicNameValuePair("isScore", "2"));
            JSONObject json = HttpUtil.postJson(ApiConfig.SUBMIT_ENCODED_DATA, params);
            result = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
            result = "";
        }
        return result;
    }

    public final JSONObject fetchDetail() {
        JSONObject json = null;
        try {
            List<NameValuePair> params = newParams();
            // Sends only the base parameters and returns the parsed reply, or null after a printed
            // failure.
            json = HttpUtil.postJson(ApiConfig.FETCH_DETAIL, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    public final String fetchSummary() {
        String res = "";
        try {
            List<NameValuePair> params = newParams();
            // Sends only the base parameters and returns the raw reply text, or "".
            res = HttpUtil.postText(ApiConfig.FETCH_SUMMARY, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * @param limit 查询数量
     */
    public final String fetchJingJiRank(String limit) {
        String res = "";
        try {
            List<NameValuePair> params = newParams();
            // limit is sent as the caller's string without a numeric check, for example "20".
            params.add(new BasicNameValuePair("limit", limit));

            res = HttpUtil.postText(ApiConfig.URL_RANK_JING_JI_RANK, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public final String addScoreByMc(String token, String jsonData) {
        String response = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("data", jsonData));

            // jsonData is sent as one opaque field without being parsed here; the reply comes back
            // as JSON text or "".
            JSONObject object = HttpUtil.postJson(ApiConfig.URL_DATA_ADD_SCORE_BY_MC, params);
            response = object.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }

        return response;
    }

    /**
     * @param token user token
     */
    public final String fetchJingJiReward(String token) {
        String res = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            // The reply is returned as raw text, or "" after a printed failure.
            res = HttpUtil.postText(ApiConfig.URL_JING_JI_REWARD, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * @param token 用户token
     * @param type  类型
     */
    public final String fetchScoreList(String token, String type) {
        String result;
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", type));
            // Token and type are built inside the try, so any failure, including a null reply,
            // yields "".
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_RANK_SCORE_LIST, params);
            result = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
            result = "";
        }
        return result;
    }

    /**
     * @param token TOKEN
     * @param type  类型
     */
    public final String signUpForPk(String token, String type) {
        String result;
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", type));

            // Same shape as fetchScoreList, posted to URL_PK_BAO_MIN; the reply is returned as
            // JSON text or "".
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_PK_BAO_MIN, params);
            result = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
            result = "";
        }
        return result;
    }

    /**
     * @param uid 用户ID
     */
    public final JSONObject fetchActivityIcons(String uid) {
        JSONObject json = null;
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("uid", uid));
            // The uid goes as a string without a check, and the parsed reply or null is returned.
            json = HttpUtil.postJson(ApiConfig.URL_ACTIVITY_ICONS, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public final String fetchByPath(String path) {
        String res = "";
        try {
            List<NameValuePair> params = newParams();
            // Only the base parameters are sent, to BASE_URL with path appended as given, so path
            // must fit directly after BASE_URL.
            res = HttpUtil.postText(ApiConfig.BASE_URL + path, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * This is the same request shape as addScoreByMc but aimed at a different endpoint.
     */
    public final String addPkScore(String token, String jsonData) {
        String response = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("data", jsonData));
            // A null reply makes toString throw, which the catch logs and turns into "".
            JSONObject object = HttpUtil.postJson(ApiConfig.URL_PK_ADD_SCORE, params);
            response = object.toString();
        } catch (Exception e) {
            Logger2.logError(e);
        }

        return response;
    }

    /**
     * @param token 用户TOKEN
     * @param type  类型
     */
    public final String fetchModelConfig(String token, String type) {
        String result;
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", type));
            // fetchModelConfigText below sends the same token and type but posts to
            // URL_DATA_MODEL_CONFIG_TEXT and returns raw text.
            JSONObject json = HttpUtil.postJson(ApiConfig.URL_DATA_MODEL_CONFIG, params);
            result = json.toString();
        } catch (Exception e) {
            Logger2.logError(e);
            result = "";
        }
        return result;
    }

    /**
     * @param token 用户token
     * @param uid   用户id，为空时不传
     */
    public final JSONObject fetchRankGameInfo(String token, String uid) {
        JSONObject gameInfo = null;
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            // Only the empty string leaves uid out; a null uid is not equal to "" and is still
            // sent as a pair with a null value.
            if (!"".equals(uid)) {
                params.add(new BasicNameValuePair("uid", uid));
            }
            gameInfo = HttpUtil.postJson(ApiConfig.URL_RANK_GAME_INFO, params);
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return gameInfo;
    }

    /**
     * @param type  类型
     * @param token 用户TOKEN
     */
    public final String fetchZhengBaSai(String type, String token) {
        // Type comes before token here, the reverse of fetchModelConfigText. Both return raw text.
        String res = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("type", type));
            params.add(new BasicNameValuePair("token", token));

            // The raw reply text is returned, or "" after a printed failure.
            res = HttpUtil.postText(ApiConfig.URL_MATCH_ZHENG_BA_SAI, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public final String addJingJiScore(String token, String data) {
        String response = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("data", data));

            // Sends token then data and returns the raw text, unlike addScoreByMc and addPkScore,
            // which return JSON text.
            response = HttpUtil.postText(ApiConfig.URL_JING_JI_ADD_SCORE, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * @param token user token
     * @param type  类型
     */
    public final String fetchModelConfigText(String token, String type) {
        String res = "";
        try {
            List<NameValuePair> params = newParams();
            params.add(new BasicNameValuePair("token", token));
            params.add(new BasicNameValuePair("type", type));

            // The reply is returned as raw text, or "" after a printed failure.
            res = HttpUtil.postText(ApiConfig.URL_DATA_MODEL_CONFIG_TEXT, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
