package com.velbeno.popstar;

import android.util.Log;

import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.u;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.util.LocalDB;
import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.account.AccountBiz;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.PKData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game's network layer over the game centre SDK: names, uid, level, VIP, mail, ads,
 * activities, CD keys and messages through SdkAPI's own calls; scores, rankings and the player's
 * values through SdkAPI.commonMethod to the game centre's addresses (match/addScore, rank/list,
 * data/updateKeyValue, user/info), whose answers are {status, msg, data} with status 1 for
 * success. Every call blocks, so screens make them from their own threads.
 */
public class SeiverData {
	static final String TAG = "SeiverData";

	// 经典模式当天的比赛分组、昨天的分组和比赛id
	public static String CLASSIC_GROUP_ID;
	public static String CLASSIC_GROUP_ID_LAST;
	public static String MACH_ID;
	/** Times yesterday's classic rewards were shown; Resume stops after 3. */
	public static int getLastRewardIndex;

	/** Classic ranking prizes by place: {place, crystals or coins}. */
	public static int[][] NOMAL_RANK_REWARD = _Constant.nomal_ranklist;
	/** Crystals for the first three places of the rank mode. */
	public static String[] RANK_CRYTAL = { "100", "50", "30" };

	/**
	 * Classic ranking of the current group: entry 0 holds the player's own rank as JSON under
	 * "myrank", the places follow (rank, uid, nickname, score, headimg, vip).
	 */
	public static ArrayList<u> classicRankList = new ArrayList<u>();
	/** Rank mode list (rank, uid, nickname, score, headimg, vip) and the player's own entry. */
	public static ArrayList<u> PK_Rank = new ArrayList<u>();
	public static u PK_Rank_MyRank = new u();
	/** The PK rival: uid, nickname, score, disscore, vip, headimg, and msg_id for a revenge. */
	public static HashMap PK_Rival = new HashMap();

	// 开关
	public static boolean isPK;
	public static boolean isAllPK;
	public static boolean isCP;
	public static boolean showFinger;
	/** Which popup the main menu shows after login (ScriptLib.showCenterFormIndex). */
	public static int centerFormIndex = 1;

	/**
	 * Posts params to the game centre address path and answers the reply, or null when the call
	 * failed or its status is not 1.
	 */
	static JSONObject request(String path, JSONObject params) {
		try {
			return reply(SdkAPI.commonMethod(path, params == null ? "" : params.toString()));
		} catch (Exception e) {
			Log.e(TAG, path + " failed: " + e);
			return null;
		}
	}

	static JSONObject reply(String text) {
		try {
			if (text == null || text.length() == 0) {
				return null;
			}
			JSONObject obj = new JSONObject(text);
			return obj.optInt("status") == 1 ? obj : null;
		} catch (Exception e) {
			return null;
		}
	}

	static JSONObject params(String... keyValues) {
		JSONObject obj = new JSONObject();
		try {
			for (int i = 0; i + 1 < keyValues.length; i += 2) {
				obj.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
			}
		} catch (Exception e) {
		}
		return obj;
	}

	/**
	 * Reads the game's settings of the day from the pack list: the classic group and match ids,
	 * the mode switches and the rank prizes, each when given. When the group changes while the
	 * game runs, the old one becomes CLASSIC_GROUP_ID_LAST so that its prizes can be shown.
	 */
	public static boolean getPacksList() {
		JSONObject reply = reply(SdkAPI.getPacksList());
		if (reply == null) {
			return false;
		}
		JSONObject obj = reply.optJSONObject("data");
		if (obj != null) {
			String group = obj.optString("group_id", CLASSIC_GROUP_ID);
			if (CLASSIC_GROUP_ID != null && group != null && !group.equals(CLASSIC_GROUP_ID)) {
				CLASSIC_GROUP_ID_LAST = CLASSIC_GROUP_ID;
				getLastRewardIndex = 0;
				LocalDB.putObject("CLASSIC_GROUP_ID_LAST", CLASSIC_GROUP_ID_LAST);
				LocalDB.putInt("getLastRewardIndex", getLastRewardIndex);
				LocalDB.save();
			}
			CLASSIC_GROUP_ID = group;
			MACH_ID = obj.optString("mach_id", MACH_ID);
			isPK = obj.optInt("pk", isPK ? 1 : 0) == 1;
			isAllPK = obj.optInt("allpk", isAllPK ? 1 : 0) == 1;
			isCP = obj.optInt("cp", isCP ? 1 : 0) == 1;
			showFinger = obj.optInt("finger", showFinger ? 1 : 0) == 1;
			centerFormIndex = obj.optInt("center_form", centerFormIndex);
			JSONArray crytal = obj.optJSONArray("rank_crytal");
			if (crytal != null && crytal.length() >= RANK_CRYTAL.length) {
				for (int i = 0; i < RANK_CRYTAL.length; i++) {
					RANK_CRYTAL[i] = crytal.optString(i);
				}
			}
		}
		return true;
	}

	/**
	 * Turns a JSON user record into a map of strings. With data set, the record is read from the
	 * object's "data" member.
	 */
	public static u getJsonObjUser(JSONObject obj, boolean data) {
		u user = new u();
		if (data) {
			obj = obj.optJSONObject("data");
			if (obj == null) {
				return user;
			}
		}
		Iterator keys = obj.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			user.a(key, obj.optString(key));
		}
		return user;
	}

	/**
	 * The player's record on the server (vip, pk_s, pk_f, lv, exp, pk_win, pk_medal, as far as it
	 * has them); empty when offline.
	 */
	public static u getUserInfo() {
		JSONObject reply = request("user/info", null);
		if (reply != null && reply.optJSONObject("user") != null) {
			return getJsonObjUser(reply.optJSONObject("user"), false);
		}
		return new u();
	}

	public static String getNickName() {
		return SdkAPI.getNickNameT();
	}

	public static String getUId() {
		String uid = SdkAPI.getUid();
		if (uid != null && uid.length() > 0) {
			PersonalData.UID = uid;
		}
		return PersonalData.UID;
	}

	/** Players in a mode (PersonalData.TYPE_PK or TYPE_RANK): those on its ranking, or "fail". */
	public static String getPersonNum(String type) {
		JSONObject reply = request("rank/list", params("type", type, "limit", "" + Integer.MAX_VALUE));
		if (reply == null || reply.optJSONObject("data") == null) {
			return "fail";
		}
		JSONArray rank = reply.optJSONObject("data").optJSONArray("rank");
		return String.valueOf(rank == null ? 0 : rank.length());
	}

	/**
	 * Reads a ranking answer ({rank: [places], mine: own place}) into list: rank, uid, nickname,
	 * score, and headimg, vip, exp and grade (0 when the server has none). Answers the own place, or a place
	 * with rank 0 when the player has none yet.
	 */
	private static u readRankList(JSONObject reply, ArrayList<u> list) {
		list.clear();
		JSONObject data = reply.optJSONObject("data");
		JSONArray array = data == null ? null : data.optJSONArray("rank");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			if (item != null) {
				u place = getJsonObjUser(item, false);
				if (!place.c("headimg"))
					place.a("headimg", "0");
				if (!place.c("vip"))
					place.a("vip", "0");
				if (!place.c("exp"))
					place.a("exp", "0");
				if (!place.c("grade"))
					place.a("grade", "0");
				list.add(place);
			}
		}
		JSONObject mine = data == null ? null : data.optJSONObject("mine");
		if (mine == null) {
			u none = new u();
			none.a("rank", "0");
			return none;
		}
		return getJsonObjUser(mine, false);
	}

	/** Loads the rank mode list (PK_Rank, PK_Rank_MyRank) of up to num places. */
	public static boolean getPlayerRank(int num) {
		JSONObject reply = request("rank/list", params("type", PersonalData.TYPE_RANK, "limit", "" + num));
		if (reply == null) {
			return false;
		}
		ArrayList<u> list = new ArrayList<u>();
		PK_Rank_MyRank = readRankList(reply, list);
		PK_Rank = list;
		return true;
	}

	/**
	 * Loads the classic ranking of the current group in the background, then calls back with 1
	 * when it came, 0 when it failed.
	 */
	public static void getClassicRank(final TweenCallback callback) {
		new Thread() {
			public void run() {
				int result = 0;
				JSONObject reply = request("rank/list", params("type", "2", "group", CLASSIC_GROUP_ID, "limit", "50"));
				if (reply != null) {
					ArrayList<u> list = new ArrayList<u>();
					u mine = readRankList(reply, list);
					u first = new u();
					first.a("myrank", "{\"rank\":\"" + mine.a("rank") + "\"}");
					list.add(0, first);
					classicRankList = list;
					result = 1;
				}
				if (callback != null) {
					callback.onEvent(result, null);
				}
			}
		}.start();
	}

	/**
	 * The prize winners of the finished classic group (CLASSIC_GROUP_ID_LAST) into list; null when
	 * they could not be loaded.
	 */
	public static ArrayList getClassicRewardList(ArrayList list) {
		JSONObject reply = request("rank/list", params("type", "2", "group", CLASSIC_GROUP_ID_LAST, "limit", "10"));
		if (reply == null) {
			return null;
		}
		ArrayList<u> places = new ArrayList<u>();
		readRankList(reply, places);
		list.clear();
		list.addAll(places);
		return list;
	}

	/**
	 * Picks as PK rival the other player on the PK ranking whose score is nearest the player's
	 * best PK score; false when there is none.
	 */
	public static boolean getPKRival() {
		JSONObject reply = request("rank/list", params("type", PersonalData.TYPE_PK, "limit", "50"));
		if (reply == null) {
			return false;
		}
		ArrayList<u> list = new ArrayList<u>();
		readRankList(reply, list);
		u rival = null;
		int best = Integer.MAX_VALUE;
		for (int i = 0; i < list.size(); i++) {
			u place = list.get(i);
			int diff = Math.abs(Integer.parseInt((String) place.a("score")) - PersonalData.bestScore_PK);
			if (!String.valueOf(place.a("uid")).equals(PersonalData.UID) && diff < best) {
				best = diff;
				rival = place;
			}
		}
		if (rival == null) {
			return false;
		}
		HashMap map = new HashMap();
		for (Object name : rival.d()) {
			map.put(name, rival.a(name));
		}
		map.put("disscore", "0");
		PK_Rival = map;
		return true;
	}

	/** Unread game-centre messages (PK challenges), as text. */
	public static String getUserMsgList() {
		return String.valueOf(SdkAPI.getUserMsgList());
	}

	/**
	 * Sends a match score: type "2" classic (group, match id), PersonalData.TYPE_PK or "-1" for
	 * a revenge (rival uid, result).
	 */
	public static boolean upMatchScore(String type, String group, String id, String score) {
		return request("match/addScore", params("type", type, "group", group, "id", id, "score", score)) != null;
	}

	/** Stores one value of the player on the server; kind 1 replaces it, 0 adds to it. */
	public static void upPlayerKey(String key, String value, int kind) {
		request("data/updateKeyValue", params("key", key, "value", value, "kind", "" + kind));
	}

	public static void upUserVip(int vip) {
		SdkAPI.updateVip(vip);
	}

	public static void upLevel(int level) {
		SdkAPI.updateLevel(level);
	}

	/** Sends the player's PK record after a PK match, in the background. */
	public static void upuser() {
		final String[] values = { "pk_s", "" + PersonalData.gamePK_S, "pk_f", "" + PersonalData.gamePK_F,
				"pk_win", "" + PKData.PK_Winning, "pk_medal", "" + PKData.PK_Medal };
		new Thread() {
			public void run() {
				for (int i = 0; i + 1 < values.length; i += 2) {
					upPlayerKey(values[i], values[i + 1], 1);
				}
			}
		}.start();
	}

	/** Sends the new name; once the server took it, the SDK's account keeps it as AccountBiz does. */
	public static boolean updateNickName(String name) {
		boolean ok = reply(SdkAPI.updateNickName(name)) != null;
		Account account = SdkState.handler;
		if (ok && account != null) {
			new AccountBiz(SdkState.appContext).updateNickname(name, account.username, account.password);
		}
		return ok;
	}

	/**
	 * Redeems a CD key; the reward it carries ("coin_1000", "diamond_10") is added, and the
	 * server's message tells how it went.
	 */
	public static void getCDKey(String key) {
		String text = SdkAPI.getCDKey(key);
		JSONObject reply = reply(text);
		String msg = "兑换码无效";
		try {
			msg = new JSONObject(text).optString("msg", msg);
		} catch (Exception e) {
		}
		if (reply != null && reply.optJSONObject("data") != null) {
			String reward = reply.optJSONObject("data").optString("reward");
			int split = reward.indexOf('_');
			if (split > 0) {
				int num = Integer.parseInt(reward.substring(split + 1));
				if (reward.startsWith("diamond"))
					PersonalData.updatePersonCrytal(num, null);
				else if (reward.startsWith("coin") && ScriptLib.myplayer != null)
					ScriptLib.myplayer.ModifyCoinsNumProcess(num);
			}
		}
		HlgeActivity.setMessage(msg, true);
	}

	/** Hands the player's spending to the SDK after a payment succeeded. */
	public static void addDisCount(boolean success) {
		if (success) {
			SdkAPI.setPlayerDayCharge(PersonalData.everyDay_Price);
			SdkAPI.setPlayerTotalPrice(PersonalData.All_Price);
		}
	}

	public static void initerActivityCenter() {
		if (!SdkAPI.getActivityPage()) {
			HlgeActivity.setMessage("暂无活动", true);
		}
	}

	public static void getMailPage() {
		SdkAPI.getMailPage();
	}

	public static void getAdPage() {
		SdkAPI.getAdPage();
	}
}
