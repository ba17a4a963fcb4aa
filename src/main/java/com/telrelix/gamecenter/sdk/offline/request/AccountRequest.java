/*
 * Wraps the account endpoints. Each public method starts from the shared device parameter list in
 * BaseRequest, adds its own fields, posts through HttpUtil and turns the JSON reply into an
 * ApiResult, a Response or a plain value. Login-style calls go through postAndParse, which pairs
 * parseStatus with parseUser to fill an Account and maps network exceptions to negative status
 * codes, using messages loaded once in the constructor. The errorResult field is shared by calls
 * on one instance. parseUser writes SdkState.sessionId, which buildParams sends as regTime on
 * later requests.
 */
package com.telrelix.gamecenter.sdk.offline.request;

import android.content.Context;
import android.util.SparseArray;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;
import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.api.AccountAPI;
import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.ApiResult;
import com.telrelix.gamecenter.sdk.offline.model.Response;
import com.telrelix.gamecenter.sdk.offline.model.Token;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.HttpUtil;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

import java.io.EOFException;
import java.io.File;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The account request.
 * 
 */
public final class AccountRequest extends BaseRequest {

	/**
	 * Posts params and builds a Response whose result is the parsed status. Only when that status
	 * is positive is data filled with an Account. The Account is read from the whole reply when
	 * key is null or empty, or from the nested object under key, which getUserInfo sets to "user".
	 * A missing nested object throws and lands in the catch below.
	 */
	private Response postAndParse(String url, List<BasicNameValuePair> params, String key) {
		try {
			JSONObject postResult = HttpUtil.postJson(url, params);
			Logger2.debug("debug", "login - result status " + postResult.optInt("status"));
			if (postResult != null) {
				Response response = new Response();
				response.result = parseStatus(postResult);
				if (response.result != null && response.result.status > 0) {
					JSONObject userObj = null;
					if (key == null || key.equals("")) {
						userObj = postResult;
					} else {
						userObj = postResult.getJSONObject(key);
					}
					response.data = parseUser(userObj);
				}
				return response;
			}
		} catch (Exception e) {
			Logger2.error(e);
			errorResult = new Response();
			// ConnectException is a subclass of SocketException, so it must be tested first or it
			// would get the -10002 code. Any exception not listed here leaves the new Response's
			// status and message untouched.
			if(e instanceof ConnectException){
				errorResult.result.status = -10001;
				errorResult.result.msg = closeMessage;
			}else if(e instanceof SocketException){
				errorResult.result.status = -10002;
				errorResult.result.msg = failMessage;
			}else if(e instanceof EOFException){
				errorResult.result.status = -10003;
				errorResult.result.msg = loseMessage;
			}else if(e instanceof UnknownHostException){
				errorResult.result.status = -10004;
				errorResult.result.msg = netErrorMessage;
			}else if(e instanceof SocketTimeoutException){
				errorResult.result.status = -10005;
				errorResult.result.msg = timeoutMessage;
			}
		}
		// Reached only after an exception or a null reply. Because errorResult is an instance
		// field, a null reply returns the error stored by the previous failure on this instance,
		// or null if there was none.
		return errorResult;
	}
	/**
	 * Last network error built by postAndParse or autoLogin; it is replaced on each failure.
	 */
	private Response errorResult = null;
	/**
	 * Messages paired with the negative status codes; they stay null until the constructor loads
	 * them.
	 */
	private String failMessage = null;
	private String closeMessage = null;
	private String loseMessage = null;
	private String netErrorMessage = null;
	private String timeoutMessage = null;
	
	/**
	 * Copies each known key into a new Account and leaves absent keys at the Account defaults. A
	 * value of the wrong type makes its getter throw, and the whole Account is then dropped and
	 * null returned. The exceptions are the ziliao and appList blocks, which catch on their own
	 * and keep what was read so far.
	 */
	private static Account parseUser(JSONObject result) {
		Account rs = null;
		try {
			rs = new Account();
			// id wins over uid when both are present.
			if (result.has("id")) {
				rs.uid = result.getInt("id");
			} else if (result.has("uid")) {
				rs.uid = result.getInt("uid");
			}
			if (result.has("username")) {
				rs.username = result.getString("username");
			}
			if (result.has("nickname")) {
				rs.nickname = result.getString("nickname");
			}

			if (result.has("user_type")) {
				rs.userType = result.getInt("user_type");
			}
			if (result.has("avatar")) {
				rs.avatar = result.getString("avatar");
			}

			if (result.has("coin")) {
				rs.coin = result.getLong("coin");
			}
			if (result.has("system_avatar")) {
				rs.systemAvatar = result.getInt("system_avatar");
			}

			if (result.has("gender")) {
				rs.gender = result.getInt("gender");
			}
			if (result.has("type")) {
				rs.type = result.getInt("type");
			}
			if (result.has("password")) {
				rs.password = result.getString("password");
			}
			if (result.has("email")) {
				rs.email = result.getString("email");
			}
			// Entries are kept in order, and an entry equal to "username" also sets
			// usernameInZiliao.
			if (result.has("ziliao")) {
				rs.ziliao = new ArrayList<String>();
				try {
					JSONArray zilaos = result.getJSONArray("ziliao");
					// An empty array still leaves ziliao as an empty list rather than null.
					if (zilaos != null && zilaos.length() > 0) {
						for (int i = 0; i < zilaos.length(); i++) {
							String z = zilaos.getString(i);
							if (z.equals("username")) {
								rs.usernameInZiliao = true;
							}
							rs.ziliao.add(z);
						}
					}
				} catch (Exception e) {
					Logger2.error(e);
				}
			}

			// expired_time is read only together with token; without a token it is ignored.
			if (result.has("token")) {
				rs.token = new Token();
				rs.token.value = result.getString("token");
				if (result.has("expired_time")) {
					rs.token.expiredTime = result.getLong("expired_time");
				}
			}
			// Any non-zero integer counts as true, so a value of 2 gives online = true.
			if (result.has("online")) {
				rs.online = result.getInt("online") != 0;
			}
			if (result.has("gamebox")) {
				rs.gameBox = result.getInt("gamebox") != 0;
			}
			if (result.has("appname")) {
				rs.appName = result.getString("appname");
			}
			// Keys must be decimal integers, and values of any JSON type are stored as their
			// toString text. A non-numeric key makes parseInt throw and ends the loop, leaving the
			// entries already stored.
			if (result.has("appList")) {
				rs.appList = new SparseArray<String>();
				try {
					JSONObject list = result.getJSONObject("appList");
					Iterator<String> iter = list.keys();
					while(iter.hasNext()){
						String key = iter.next();
						Object value = list.get(key);
						rs.appList.put(Integer.parseInt(key), value.toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (result.has("score")) {
				rs.score = result.getInt("score");
			}
			if (result.has("autograph")) {
				rs.autograph = result.getString("autograph");
			}
			if (result.has("city")) {
				rs.city = result.getInt("city");
			}
			// regTime is also stored as SdkState.sessionId, which buildParams sends back as the
			// regTime parameter on every later request.
			if (result.has("regTime")) {
				rs.regTime = result.getLong("regTime");
				SdkState.sessionId = result.getLong("regTime");
			}
			if (result.has("time")) {
				rs.time = result.getLong("time");
			}
		} catch (Exception e) {
			Logger2.error(e);
			rs = null;
		}
		return rs;
	}

	/**
	 * Loads the error messages before any request can run, because postAndParse and autoLogin copy
	 * them into error responses.
	 */
	public AccountRequest(Context context) {
		super(context);
		closeMessage =LocalizedStrings.loadLocalizedString(context,"connect_close");
		loseMessage =LocalizedStrings.loadLocalizedString(context,"connect_lose");
		failMessage = LocalizedStrings.loadLocalizedString(context,"connect_fail");
		netErrorMessage = LocalizedStrings.loadLocalizedString(context,"lab_net_error");
		timeoutMessage = LocalizedStrings.loadLocalizedString(context,"request_time_out");
	}

	/**
	 * Logs in with the device parameters only.
	 * 
	 * @return the response
	 */
	public Response autoLogin() {
		// Sends only the device parameters; the URL passed to buildParams serves just as a log
		// label. postAndParse catches its own errors, so this catch covers failures while building
		// the parameters, such as a non-numeric app id.
		Response response;
		try {
			List<BasicNameValuePair> params = buildParams(ApiConfig.URL_AUTO_LOGIN);
			response = postAndParse(ApiConfig.URL_AUTO_LOGIN, params, null);
		} catch (Exception e) {
			Logger2.error(e);
			errorResult = new Response();
			if(e instanceof ConnectException){
				errorResult.result.status = -10001;
				errorResult.result.msg = closeMessage;
			}else if(e instanceof SocketException){
				errorResult.result.status = -10002;
				errorResult.result.msg = failMessage;
			}else if(e instanceof EOFException){
				errorResult.result.status = -10003;
				errorResult.result.msg = loseMessage;
			}else if(e instanceof UnknownHostException){
				errorResult.result.status = -10004;
				errorResult.result.msg = netErrorMessage;
			}else if(e instanceof SocketTimeoutException){
				errorResult.result.status = -10005;
				errorResult.result.msg = timeoutMessage;
			}
			response = errorResult;
		}
		return response;
	}

	/**
	 * Register.
	 * 
	 * @param username
	 *            the username
	 * @param nickname
	 *            the nickname
	 * @param password
	 *            the password
	 * @param email
	 *            the email
	 * @param gender
	 *            the gender
	 * @return the api result
	 */
	public ApiResult register(String username, String nickname, String password, String email, int gender) {
		// Returns only the status part of the reply, and any Account parsed on success is dropped.
		// The result is null when the request fails before a Response exists.
		ApiResult rs = null;
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("username", username));
			params.add(new BasicNameValuePair("nickname", nickname));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("email", email));
			params.add(new BasicNameValuePair("gender", String.valueOf(gender)));
			Response response = postAndParse(ApiConfig.URL_REGISTER, params, null);
			if(response!=null){
				rs = response.result;
			}
		} catch (Exception e) {
			Logger2.error(e);
		}
		return rs;
	}

	/**
	 * Login.
	 * 
	 * @param username
	 *            the username
	 * @param password
	 *            the password
	 * @param token
	 *            the token, may be null
	 * @return the response
	 */
	public Response login(String username, String password,Token token) {
		// The password is sent as its AppUtils.md5 hash, loginType carries SdkState.retryCount and
		// channel is always 1. The token is added only when given. Returns null if building the
		// parameters throws.
		Response response=null;
		try {
			List<BasicNameValuePair> params = buildParams(ApiConfig.URL_LOGIN);
			params.add(new BasicNameValuePair("username", username));
			params.add(new BasicNameValuePair("loginType", SdkState.retryCount+""));
			params.add(new BasicNameValuePair("password", AppUtils.md5(password)));
			if(token != null){
				params.add(new BasicNameValuePair("token", token.value));
			}
			params.add(new BasicNameValuePair("channel",String.valueOf(1)));
			response = postAndParse(ApiConfig.URL_LOGIN, params, null);
		} catch (Exception e) {
			Logger2.error(e);
		}
		return response;
	}

	/**
	 * Verify token.
	 * 
	 * @return true, if successful
	 */
	public boolean verifyToken(Token token) {
		// Unlike the other checks here, success needs status to be exactly 1, so a status of 2
		// gives false. A null token just leaves out the field. A null reply or a missing status
		// throws and gives false.
		boolean rs = false;
		List<BasicNameValuePair> params = newParams();
		if (token != null) {
			params.add(new BasicNameValuePair("token", token.value));
		}
		try {
			JSONObject verifyResult = HttpUtil.postJson(ApiConfig.URL_VERIFY_TOKEN, params);
			rs = verifyResult.getInt("status") == 1;
		} catch (Exception e) {
			Logger2.error(e);
		}
		return rs;
	}

	/**
	 * Check username exists.
	 * 
	 * @param username
	 *            the username
	 * @return true, if successful
	 */
	public boolean checkUsernameExists(String username) {
		// True only for a positive status. A negative status, an unparsable reply and a network
		// error all give false, so the caller cannot tell them apart.
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("username", username));
			ApiResult apiResult = parseStatus(HttpUtil.postJson(ApiConfig.URL_CHECK_USERNAME, params));
			if (apiResult != null && apiResult.status > 0) {
				return true;
			}
		} catch (Exception e) {
			Logger2.error(e);
		}
		return false;
	}

	/**
	 * Check email exists.
	 * 
	 * @param email
	 *            the email
	 * @return true, if successful
	 */
	public boolean checkEmailExists(String email) {
		// Same rule as checkUsernameExists: true only for a positive status, false for everything
		// else.
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("email", email));
			ApiResult apiResult = parseStatus(HttpUtil.postJson(ApiConfig.URL_CHECK_EMAIL, params));
			if (apiResult != null && apiResult.status > 0) {
				return true;
			}
		} catch (Exception e) {
			Logger2.error(e);
		}
		return false;
	}

	/**
	 * Update profile.
	 * 
	 * @param gender
	 *            the gender
	 * @param email
	 *            the email
	 * @param token
	 *            the token
	 * @return the api result
	 */
	public ApiResult updateProfile(String nickname, int gender, int systemAvatar, String email, Token token) {
		// Optional fields use sentinels: gender -1, a negative systemAvatar and a null nickname or
		// email are left out, so only the given fields are sent. A null token throws, and the
		// result is then null.
		ApiResult apiResult = null;
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("token", token.value));
			if (gender != -1) {
				params.add(new BasicNameValuePair("gender", String.valueOf(gender)));
			}
			if (email != null) {
				params.add(new BasicNameValuePair("email", email));
			}
			if (nickname != null) {
				params.add(new BasicNameValuePair("nickname", nickname));
			}
			if (systemAvatar >= 0) {
				params.add(new BasicNameValuePair("system_avatar", String.valueOf(systemAvatar)));
			}
			apiResult = parseStatus(HttpUtil.postJson(ApiConfig.URL_UPDATE_PROFILE, params));
		} catch (Exception e) {
			Logger2.error(e);
		}
		return apiResult;
	}

	/**
	 * Change username.
	 * 
	 * @param newUsername
	 *            the new username
	 * @param password
	 *            the current password
	 * @param token
	 *            the token
	 * @return the api result
	 */
	public ApiResult changeUsername(String newUsername, String password, Token token) {
		// old_pass is hashed with AppUtils.md5 before sending. Returns null on a null reply or any
		// exception.
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("new_user", newUsername));
			params.add(new BasicNameValuePair("old_pass", AppUtils.md5(password)));
			params.add(new BasicNameValuePair("token", token.value));
			JSONObject result = HttpUtil.postJson(ApiConfig.URL_CHANGE_USERNAME, params);
			if (result != null) {
				return parseStatus(result);
			}
		} catch (Exception e) {
			Logger2.error(e);
		}
		return null;
	}

	/**
	 * Reset password.
	 * 
	 * @param newPassword
	 *            the new password
	 * @param oldPassword
	 *            the old password
	 * @param token
	 *            the token
	 * @return the api result
	 */
	public ApiResult resetPassword(String newPassword, String oldPassword, Token token) {
		// Only old_pass passes through AppUtils.md5; new_pass is sent exactly as received. Returns
		// null on a null reply or any exception.
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("new_pass", newPassword));
			params.add(new BasicNameValuePair("old_pass", AppUtils.md5(oldPassword)));
			params.add(new BasicNameValuePair("token", token.value));
			JSONObject result = HttpUtil.postJson(ApiConfig.URL_RESET_PASSWORD, params);
			if (result != null) {
				return parseStatus(result);
			}
		} catch (Exception e) {
			Logger2.error(e);
		}
		return null;
	}

	/**
	 * Refresh token.
	 * 
	 * @param expiredToken
	 *            the expired token
	 * @return the response
	 */
	public Response refreshToken(Token expiredToken) {
		// On a positive status the same Token object passed in is returned as data. Its
		// expiredTime is updated in place when the reply carries expired_time, so every holder of
		// that Token sees the new value. If parseStatus returns null, reading status throws and
		// null is returned.
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("token", expiredToken.value));
			JSONObject result = HttpUtil.postJson(ApiConfig.URL_REFRESH_TOKEN, params);
			if (result != null) {
				Response response = new Response();
				response.result = parseStatus(result);
				if (response.result.status > 0) {
					response.data = expiredToken;
					if (result.has("expired_time")) {
						((Token) response.data).expiredTime = result.getLong("expired_time");
					}
				}
				return response;
			}
		} catch (Exception e) {
			Logger2.error(e);
		}
		return null;
	}
	

	/**
	 * The account sits under the reply's "user" key, so a reply without it ends in the error path
	 * of postAndParse.
	 */
	public Response getUserInfo(Token token){
		Response response = null;
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("token", token.value));
			response = postAndParse(ApiConfig.URL_USER_INFO, params, "user");
		} catch (Exception e) {
			Logger2.error(e);
		}
		return response;
	}
	
	/**
	 * Upload profile image.
	 * 
	 * @param f
	 *            the file
	 * @param token
	 *            the token
	 * @return the response
	 */
	public Response uploadProfileImage(File f, Token token) {
		// Only the status is kept; data stays unset. Returns null on any exception.
		Response response = null;
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("token", token.value));
			JSONObject result = HttpUtil.uploadFile(ApiConfig.URL_UPLOAD_PROFILE_IMAGE, f, params);
			response = new Response();
			response.result = parseStatus(result);
		} catch (Exception e) {
			Logger2.error(e);
		}
		return response;
	}

	/**
	 * Upload avatar.
	 * 
	 * @param f
	 *            the image file
	 * @param token
	 *            the token
	 * @return the response, with the avatar as data
	 */
	public Response uploadAvatar(File f, Token token) {
		// data holds the reply's avatar string whenever it is present, whatever the status; the
		// status itself goes separately into result.
		Response rs = null;
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("token", token.value));
			JSONObject result = HttpUtil.uploadFile(ApiConfig.URL_AVATAR, f, params);
			rs = new Response();
			rs.result = parseStatus(result);
			if (result.has("avatar")) {
				rs.data = result.getString("avatar");
			}
		} catch (Exception e) {
			Logger2.error(e);
		}
		return rs;
	}

	/**
	 * Sets the system avatar.
	 * 
	 * @param avatar
	 *            the avatar
	 * @param token
	 *            the token
	 * @return the api result
	 */
	public ApiResult setSystemAvatar(int avatar, Token token) {
		// Posts to the same endpoint as uploadAvatar, but as a plain form with system_avatar
		// instead of a file.
		ApiResult rs = null;
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("system_avatar", String.valueOf(avatar)));
			params.add(new BasicNameValuePair("token", token.value));
			JSONObject result = HttpUtil.postJson(ApiConfig.URL_AVATAR, params);
			rs = parseStatus(result);
		} catch (Exception e) {
			Logger2.error(e);
		}
		return rs;
	}

	/**
	 * Query coin.
	 * 
	 * @param token
	 *            the token
	 * @return the coin, or -1
	 */
	public int queryCoin(String token) {
		// Returns -1 unless the reply has a positive status and a coin value. The current
		// account's coin is updated as a side effect. rs is assigned first, so if that update
		// throws, the fetched value is still returned.
		int rs = -1;
		List<BasicNameValuePair> params = newParams();
		if (token != null) {
			params.add(new BasicNameValuePair("token", token));
		}
		try {
			JSONObject result = HttpUtil.postJson(ApiConfig.URL_QUERY_COIN, params);
			if (result != null && result.getInt("status") > 0) {
				if (result.has("coin")) {
					rs = result.getInt("coin");
					AccountAPI.getCurrentAccount().coin = rs;
				}
			}
		} catch (Exception e) {
			Logger2.error(e);
		}
		return rs;
	}
	/**
	 * Sets the city.
	 * 
	 * @param token
	 *            the token
	 * @param city
	 *            the city
	 * @return the api result
	 */
	public ApiResult setCity(Token token,int city) {
		// Reuses the profile-update endpoint with only city set.
		ApiResult rs = null;
		try {
			List<BasicNameValuePair> params = newParams();
			params.add(new BasicNameValuePair("token", token.value));
			params.add(new BasicNameValuePair("city", String.valueOf(city)));
			rs = parseStatus(HttpUtil.postJson(ApiConfig.URL_UPDATE_PROFILE, params));
		} catch (Exception e) {
			Logger2.error(e);
		}
		return rs;
	}

	/**
	 * Binds a phone number.
	 * @param nickname
	 * @param phone
	 * @param token
	 * @return the server reply, or "" on failure
	 */
	public String bindPhone(String nickname,String phone,String token){
		// Returns the raw reply text, or "" when the post throws. Here the token is taken as a
		// plain string, not a Token.
		List<BasicNameValuePair> params = newParams();
		params.add(new BasicNameValuePair("nickname", nickname));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("token", token));
		String result="";
		try {
			result = HttpUtil.postText(ApiConfig.URL_BIND_PHONE, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
