/*
 * Keeps one process-wide AccountManager that logs users in through AccountRequest2 and saves the
 * results in DualStore. It uses three store names, each ending in ApiConfig.getStoreSuffix():
 * "sptr_" holds token JSON keyed by username, "splr_" holds account JSON keyed by username, and
 * "spv_" holds the last username under "spllu". login first checks loginStatus and only then runs
 * performLogin. performLogin calls the server, updates or prunes the stored records, and publishes
 * the account to SdkState.handler. Accounts and tokens round-trip through the paired toJson/jsonTo
 * helpers, and reading an account also pulls its token from the token store.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.config.ApiConfig;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.ApiResult;
import com.telrelix.gamecenter.sdk.offline.model.Response;
import com.telrelix.gamecenter.sdk.offline.model.Token;
import com.telrelix.gamecenter.sdk.offline.request.AccountRequest2;
import com.telrelix.gamecenter.sdk.offline.util.DualStore;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class AccountManager {
	private Context context = null;
	/**
	 * Set once by getInstance; the Context passed on the first call is kept for every later call.
	 */
	private static AccountManager instance = null;
	/**
	 * Created in the constructor; each request method recreates it if it is null before use.
	 */
	private AccountRequest2 accountService = null;

	private AccountManager(Context context) {
		this.context = context;
		accountService = new AccountRequest2(this.context);
	}
	
	/**
	 * Reads the token JSON stored for key in the "sptr_" store and parses it; yields null when the
	 * value is null or empty, or when parsing fails.
	 */
	private Token loadToken(final String key) {
		final String file = "sptr_" + ApiConfig.getStoreSuffix();
		final String value = DualStore.getValue(context, file, key);
		return jsonToToken(value);
	}
	
	/**
	 * Returns the raw verifyToken reply as a JSON string, or an empty string when the reply is
	 * null or anything throws, so callers never receive null.
	 */
	public final String getLoginResponse(final String username, final String passwd) {
		try {
			if(accountService == null) {
				accountService = new AccountRequest2(context);
			}
			JSONObject obj = accountService.verifyToken(username, passwd);
			if(obj!=null) {
				return obj.toString();
			} else {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Returns null unless loginStatus reports a status above zero; only then is performLogin run
	 * and its account returned. Exceptions are logged and also yield null.
	 */
	public final Account login(final String username, final String password) {
		Account acc = null;
		try {
			if (this.accountService == null) {
				this.accountService = new AccountRequest2(this.context);
			}

			ApiResult res = this.accountService.loginStatus(username, password);
			if (res != null && res.status > 0) {
				acc = performLogin(username, password);
			} else if (res != null && res.status <= 0) {
			}

		} catch (Exception ex) {
			Logger2.logException(ex);
		}

		return acc;
	}

	/**
	 * Writes value and expiredTime under "token" and "expired_time", the keys jsonToToken reads
	 * back; a null token gives null.
	 */
	private static String tokenToJson(Token info) {
		if (info != null) {
			try {
				JSONObject obj = new JSONObject();
				obj.put("token", info.value);
				obj.put("expired_time", info.expiredTime);
				return obj.toString();
			} catch (Exception ex) {
				Logger2.logException(ex);
				return null;
			}
		}

		return null;
	}

	/**
	 * Uses the same key names that jsonToAccount reads. A null or empty avatar, nickname or email
	 * is left out, and the password is written only when rememberPassword is true. Any exception,
	 * including the one a null acc raises, is logged and gives null.
	 */
	private static String accountToJson(Account acc) {
		String result = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("uid", acc.uid);
			obj.put("is_remember_pwd", acc.rememberPassword);
			obj.put("is_auto_login", acc.autoLogin);
			obj.put("joycoin", acc.joycoin);
			if (acc.avatar != null && !"".equals(acc.avatar)) {
				obj.put("avatar", acc.avatar);
			}
			obj.put("system_avatar", acc.systemAvatar);
			if (acc.nickname != null && !"".equals(acc.nickname)) {
				obj.put("nickname", acc.nickname);
			}
			obj.put("username", acc.username);
			obj.put("gender", acc.gender);
			obj.put("user_type", acc.userType);
			if (acc.email != null && !"".equals(acc.email)) {
				obj.put("email", acc.email);
			}
			if (acc.rememberPassword) {
				obj.put("password", acc.password);
			}
			obj.put("regTime", acc.regTime);
			result = obj.toString();
		} catch (Exception ex) {
			Logger2.log("FriendBiz", "将Account类转换为Json字符串异常");
			Logger2.logException(ex);
			result = null;
		}
		return result;
	}
	
	/**
	 * Parses every value in the "splr_" store into an account, skipping entries that fail to
	 * parse, and sorts the result. Returns null rather than an empty list when the store is
	 * missing or empty.
	 */
	private ArrayList loadAccountList() {
		ArrayList accounts = new ArrayList();
		
		String file = "splr_" + ApiConfig.getStoreSuffix();
		HashMap results = DualStore.getAllValues(context, file);
		if(results==null || results.size() <= 0) {
			return null;
		}
		
		Iterator iter = results.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			String string = (String) entry.getValue();
			Account account = jsonToAccount(string);
			if(account!=null) {
				accounts.add(account);
			}
		}
		
		// The order comes from Account's own Comparable implementation; performLogin treats the
		// last element as the replacement last-used account.
		Collections.sort(accounts);
		
		return accounts;
	}

	/**
	 * Null or empty input gives null. Any parsable JSON gives a Token even if neither key is
	 * present, in which case its fields keep their defaults. Malformed JSON is logged and gives
	 * null.
	 */
	private static Token jsonToToken(final String value) {
		Token info = null;
		try {
			if (value != null && !value.equals("")) {
				JSONObject obj = new JSONObject(value);
				info = new Token();
				if (obj.has("token")) {
					info.value = obj.getString("token");
				}

				if (obj.has("expired_time")) {
					info.expiredTime = obj.getLong("expired_time");
				}
			}
		} catch (Exception ex) {
			Logger2.logException(ex);
			return null;
		}
		return info;
	}

	/**
	 * Fields absent from the JSON keep their Account defaults, except avatar, which becomes an
	 * empty string. The password is read only when is_remember_pwd was true, matching what
	 * accountToJson writes.
	 */
	private Account jsonToAccount(final String jsonString) {
		Account acc = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			acc = new Account();

			if (jsonObj.has("uid")) {
				acc.uid = jsonObj.getInt("uid");
			}
			if (jsonObj.has("is_auto_login")) {
				acc.autoLogin = jsonObj.getBoolean("is_auto_login");
			}
			if (jsonObj.has("is_remember_pwd")) {
				acc.rememberPassword = jsonObj.getBoolean("is_remember_pwd");
			}
			if (jsonObj.has("joycoin")) {
				acc.joycoin = jsonObj.getLong("joycoin");
			}
			if (jsonObj.has("avatar")) {
				acc.avatar = jsonObj.getString("avatar");
			} else {
				acc.avatar = "";
			}
			if (jsonObj.has("system_avatar")) {
				acc.systemAvatar = jsonObj.getInt("system_avatar");
			}
			if (jsonObj.has("nickname")) {
				acc.nickname = jsonObj.getString("nickname");
			}
			if (jsonObj.has("username")) {
				acc.username = jsonObj.getString("username");
			}
			if (jsonObj.has("gender")) {
				acc.gender = jsonObj.getInt("gender");
			}
			if (jsonObj.has("user_type")) {
				acc.userType = jsonObj.getInt("user_type");
			}
			
			// The token is not part of the account JSON; it is looked up in the "sptr_" store by
			// username, so this line must stay after the username branch above.
			acc.token = loadToken(acc.username);
			if (jsonObj.has("email")) {
				acc.email = jsonObj.getString("email");
			}
			if (acc.rememberPassword) {
				if (jsonObj.has("password")) {
					acc.password = jsonObj.getString("password");
				}
			}
			if (jsonObj.has("regTime")) {
				acc.regTime = jsonObj.getLong("regTime");
			}
			return acc;
		} catch (Exception e) {
			Logger2.log("FriendBiz", "将Json字符串转换为Account类异常");
			Logger2.logException(e);
			acc = null;
			return acc;
		}
	}
	
	/**
	 * Overwrites any earlier value under "spllu" in the "spv_" store.
	 */
	private void saveLastUsername(final String username) {
		String file = "spv_" + ApiConfig.getStoreSuffix();
		DualStore.putValue(context, file, "spllu", username);
	}
	
	public static AccountManager getInstance(Context context) {
		if (instance == null) {
			instance = new AccountManager(context);
		}

		return instance;
	}

	/**
	 * Calls the server login, then brings local storage in line with the reply. It overwrites the
	 * returned account's password, login flags, regTime and username with local values, saves its
	 * token and account JSON, and exposes it through SdkState.handler. Exceptions are logged and
	 * give null.
	 */
	private Account performLogin(final String username, final String password) {
		Response ret = null;

		try {
			if (this.accountService == null) {
				this.accountService = new AccountRequest2(this.context);
			}

			Token token = null;

			token = loadToken(username);
			
			ret = accountService.login(username, password);
			if (ret == null) {
				Logger2.log("debug", "login : " + username + " protocol null");
				// A null reply is replaced by an empty Response so that ret is never null below.
				ret = new Response();
			} else if (ret.result !=null && ret.result.status == -1) {
				Logger2.log("debug", "login : " + username + " not exist");
				// Status -1 means the server reports no such user, so that user's saved account
				// record is deleted.
				final String file = "splr_" + ApiConfig.getStoreSuffix();
				DualStore.removeValue(context, file, username);
				final String spFile = "spv_" + ApiConfig.getStoreSuffix();
				String lastUname = DualStore.getValue(context, spFile, "spllu");
				// The "spllu" entry is cleared and refilled only when the deleted user was the
				// last-used one.
				if(lastUname!=null && lastUname.equals(username)) {
					final String file1 = "spv_" + ApiConfig.getStoreSuffix();
					DualStore.removeValue(context, file1, "spllu");
					ArrayList accs = this.loadAccountList();
					if(accs!=null && accs.size()>0) {
						// Example: if the sorted list holds three accounts, the one at index 2
						// becomes the new last username.
						Account temp = (Account) accs.get(accs.size()-1);
						if(temp!=null) {
							this.saveLastUsername(temp.username);
						}
					}
					Logger2.log("FriendBiz", "deleteLastLoginUsername and replace lastLoginRecord");
				}
			}
			
			token = ret.account.token;

			if (ret.account != null) {
				ret.account.password = password;
				ret.account.autoLogin = true;
				ret.account.rememberPassword = true;
				ret.account.token = token;
				// regTime is set from SdkState.sessionId, not from the server reply.
				ret.account.regTime = SdkState.sessionId;
				ret.account.username = username;

				final String tKey = ret.account.username;

				final String tFile = "sptr_" + ApiConfig.getStoreSuffix();
				// The token key is the username set just above, the same key jsonToAccount later
				// passes to loadToken.
				DualStore.putValue(context, tFile, tKey, tokenToJson(token));
				saveLastUsername(ret.account.username);
				
				Account acc1 = ret.account;
				if (acc1 != null) {
					final String file = "splr_" + ApiConfig.getStoreSuffix();
					DualStore.putValue(context, file, acc1.username,
							accountToJson(acc1));
					this.saveLastUsername(acc1.username);
				}

				// Publishes the logged-in account through the shared SdkState.handler field.
				SdkState.handler = ret.account;
			}
		} catch (Exception ex) {
			Logger2.logException(ex);
			ret = new Response();
		}

		return ret.account;
	}
}
