/*
 * Sends login, login-status and token-check calls to the server and turns the JSON replies into
 * Response, ApiResult or raw JSONObject values. Both login paths build a parameter list and go
 * through requestLogin. requestLogin posts the list and reads the status with parseStatus. It then
 * fills an Account through parseAccount only when that status is positive. Errors are logged and
 * never reach callers.
 */
package com.telrelix.gamecenter.sdk.offline.request;

import android.content.Context;
import android.util.SparseArray;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.ApiResult;
import com.telrelix.gamecenter.sdk.offline.model.Response;
import com.telrelix.gamecenter.sdk.offline.model.Token;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountRequest2 extends BaseRequest {
	/**
	 * Starts null and is set only in requestLogin's catch. After any failed post, this instance
	 * hands back that same Response whenever a later post returns null.
	 */
	private Response cachedResult = null;

	public AccountRequest2(Context context) {
		super(context);
	}

	private Response requestLogin(final String url, final List params) {
		Response resultObj = cachedResult;
		try {
			final JSONObject result = HttpUtil.postJson(url, params);
			Logger2.logDebug("debug", "login - result " + result.toString());

			if (result != null) {
				resultObj = new Response();
				resultObj.result = parseStatus(result);
				// A status of 1 or more fills account. A status of 0 or -1, or no parsed status,
				// leaves only result set.
				if (null != resultObj.result && resultObj.result.status > 0) {
					resultObj.account = parseAccount(result);
				}
			}
		} catch (final Exception e) {
			Logger2.logException(e);
			// The returned value and the cached field share one fresh Response, with no fields
			// assigned here.
			resultObj = cachedResult = new Response();
		}

		return resultObj;
	}

	/**
	 * Each field is read only when its key exists, so absent keys keep Account's defaults. A type
	 * mismatch outside the two inner try blocks discards the whole account and returns null.
	 */
	private static Account parseAccount(final JSONObject jo) {
		Account account = null;
		try {
			account = new Account();
			if (jo.has("id")) {
				account.uid = jo.getInt("id");

			} else if (jo.has("uid")) {
				account.uid = jo.getInt("uid");
			}

			if (jo.has("username")) {
				account.username = jo.getString("username");
			}

			if (jo.has("nickname")) {
				account.nickname = jo.getString("nickname");
			}

			if (jo.has("user_type")) {
				account.userType = jo.getInt("user_type");
			}

			if (jo.has("avatar")) { // 用户头像
				account.avatar = jo.getString("avatar");
			}

			if (jo.has("coin")) {
				account.coin = jo.getLong("coin");
			}

			if (jo.has("system_avatar")) { // 系统头像
				account.systemAvatar = jo.getInt("system_avatar");
			}

			if (jo.has("gender")) { // 性别
				account.gender = jo.getInt("gender");
			}

			if (jo.has("type")) { // 账号类型
				account.type = jo.getInt("type");
			}
			if (jo.has("password")) {
				account.password = jo.getString("password");
			}
			if (jo.has("email")) {
				account.email = jo.getString("email");
			}

			// Entries are copied in order, with duplicates kept, and a "username" entry also sets
			// usernameInZiliao. A failure part-way keeps the entries read so far, and the rest of
			// the account is still parsed.
			if (jo.has("ziliao")) {
				account.ziliao = new ArrayList<String>();
				try {
					JSONArray flagArray = jo.getJSONArray("ziliao");
					if (flagArray != null && flagArray.length() > 0) {
						for (int st = 0; st < flagArray.length(); st++) {
							String str = flagArray.getString(st);
							if (str.equals("username")) {
								account.usernameInZiliao = true;
							}
							account.ziliao.add(str);
						}
					}
				} catch (Exception e) {
					Logger2.logException(e);
				}
			}

			if (jo.has("token")) {
				account.token = new Token();
				account.token.value = jo.getString("token");
				if (jo.has("expired_time")) {
					account.token.expiredTime = jo.getLong("expired_time");
				}
			}

			if (jo.has("online")) { // 在线状态
				account.online = jo.getInt("online") == 0 ? false : true;
			}
			if (jo.has("gamebox")) { // 游戏盒子
				account.gameBox = jo.getInt("gamebox") == 0 ? false : true;
			}
			if (jo.has("appname")) {
				account.appName = jo.getString("appname");
			}
			// Each key must be a decimal integer string to become a SparseArray index. For
			// example, {"12":"Chess"} stores "Chess" at 12. A non-numeric key stops the copy
			// there, but the account is still returned.
			if (jo.has("appList")) {
				account.appList = new SparseArray<String>();

				try {
					JSONObject appinfo = jo.getJSONObject("appList");
					Iterator<String> its = appinfo.keys();
					while (its.hasNext()) {
						String s = (String) its.next();
						Object value = appinfo.get(s);
						account.appList.put(Integer.parseInt(s), value.toString());

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (jo.has("score")) {
				account.score = jo.getInt("score");
			}
			if (jo.has("autograph")) {
				account.autograph = jo.getString("autograph");
			}

			if (jo.has("city")) {
				account.city = jo.getInt("city");
			}

			// regTime is also written to the shared SdkState.sessionId, so every parsed reply
			// carrying regTime replaces it.
			if (jo.has("regTime")) {
				account.regTime = jo.getLong("regTime");
				SdkState.sessionId = jo.getLong("regTime");
			}

			if (jo.has("time")) {
				account.time = jo.getLong("time");
			}

		} catch (final Exception e) {
			Logger2.logException(e);
			account = null;
		}

		return account;
	}

	/**
	 * Sends the md5 digest of the password. Returns null only when building the parameters throws;
	 * otherwise it returns requestLogin's result.
	 */
	public final Response login(final String username, final String password) {
		Response resultObj = null;

		try {
			final List params = buildParams(ApiConfig.URL_USER_LOGIN);
			params.add(new BasicNameValuePair("username", username));
			params.add(new BasicNameValuePair("password", AppUtils.md5(password)));
			resultObj = requestLogin(ApiConfig.URL_USER_LOGIN, params);

		} catch (final Exception e) {
			Logger2.logException(e);
		}

		return resultObj;
	}

	/**
	 * The password goes out as given, without login's md5 step. Only the status part of the reply
	 * is kept, and any parsed account is dropped.
	 */
	public final ApiResult loginStatus(final String username, final String password) {
		ApiResult result = null;
		try {
			final List params = newParams();
			params.add(new BasicNameValuePair("username", username));
			params.add(new BasicNameValuePair("password", password));
			Response resObj = requestLogin(ApiConfig.URL_USER_LOGIN_STATUS, params);
			if (resObj != null) {
				result = resObj.result;
			}

		} catch (final Exception e) {
			Logger2.logException(e);
		}

		return result;
	}

	/**
	 * Returns the raw reply, or null on failure. The data pair is left out only when data equals
	 * "", so a null data is still added.
	 */
	public final JSONObject verifyToken(final String token, final String data) {
		JSONObject object = null;

		try {
			final List params = newParams();
			params.add(new BasicNameValuePair("token", token));
			if (!"".equals(data)) {
				params.add(new BasicNameValuePair("data", data));
			}
			object = HttpUtil.postJson(ApiConfig.URL_USER_VERIFY, params);

		} catch (final Exception e) {
			e.printStackTrace();
		}

		return object;
	}
}
