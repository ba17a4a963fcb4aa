/*
 * Holds the player's profile in static fields that the whole game shares. It saves them as one
 * JSON string under the key PersonalData in LocalDB and reconciles them with the server.
 * readPersonalDataOnFile restores the fields at start-up, and getPersonalDataOnLine then merges
 * the server values: for VIP, level and experience the larger value wins, and a larger local value
 * is pushed up to the server. Uploads run on short-lived background threads, and every change ends
 * with savePlayerDataOnFile.
 */
package com.velbeno.popstar;

import com.badlogic.gdx.utils.u;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.LocalDB;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.PersonGrade;
import com.velbeno.popstar.state.classic_model.PKData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存玩家个人数据
 */
public class PersonalData {
	public static String TYPE_PK = "11";
	public static String TYPE_RANK = "1";

	public static int headAction = 0;
	public static String personName ="玩家_X";
	public static int gamePK_S = 0;
	public static int gamePK_F = 0;
	public static int personCrytalNum;
	public static int bestScore_PK;
	public static String UID;
	public static int person_VIP;
	public static int person_LV; 
	public static int VIP_MAX = 3;
	/**
	 * Indexed by VIP level from 0 to VIP_MAX. Rows 0 to 2 hold three entries and row 3 holds four,
	 * so a fourth column exists only at level 3.
	 */
	public static String[][] person_vip_str = { { "赠送钻石:无", "分数加成:无", "消耗钻石0" },
			{ "赠送钻石:100", "分数加成:5%", "消耗钻石100" },
			{ "赠送钻石:150", "分数加成:10%", "消耗钻石200" },
			{ "赠送钻石:200", "分数加成:15%", "消耗钻石400", "已送钻石:200" } };
	/**
	 * One row per VIP level, like person_vip_str. The first and third columns hold the same bonus
	 * percentages and costs that the text rows show, e.g. 10 and 200 at level 2.
	 */
	public static int[][] person_vip_info={
		{0,10,0,60},
		{5,100,100,40},
		{10,150,200,25},
		{15,200,400,25}
		};
	public static int everyDay_Price;
	public static int All_Price;

	/**
	 * Every server value is read with Integer.parseInt, so a non-numeric string throws
	 * NumberFormatException out of this method before the later fields are merged.
	 */
	public static void getPersonalDataOnLine() {
	    getUserNameUID();
		u userData = SeiverData.getUserInfo();
		 
		int vip_level = 0;
		if (userData.c("vip")) {
			vip_level = Integer.parseInt((String) userData.a("vip"));
		}
		
		// VIP never drops locally. A server value of 2 over a local 1 is adopted, while a local 3
		// over a server 2 is pushed up to the server instead.
		if (person_VIP < vip_level) {
			person_VIP = vip_level;
		}
		else if(person_VIP>vip_level){
			SeiverData.upUserVip(person_VIP);
		}
		upUserData("vip", person_VIP);// 同步vip 网络数据
		
		if (userData.c("pk_s")) {
			gamePK_S = Integer.parseInt(( (String) userData.a("pk_s")));
		}
		if (userData.c("pk_f")) {
			gamePK_F = Integer.parseInt(( (String) userData.a("pk_f")));
		}
		int lv = 0;
		if (userData.c("lv")) {
			lv = Integer.parseInt(( (String) userData.a("lv")));
		}
		// The larger level wins, e.g. server 7 and local 5 give 7. The merged value is uploaded
		// further down.
		if (lv > person_LV) {
			person_LV = lv;
		}
		if (userData.c("exp")) {
			int exp = Integer.parseInt(( (String) userData.a("exp")));
			// Experience uses the same larger-wins rule. A larger local max_exp is uploaded
			// through upKeyData; otherwise the server number replaces it. setExpLevel then
			// recomputes the level from the result.
			if (ScriptLib.myplayer.max_exp > exp) {
				upKeyData("exp",ScriptLib.myplayer.max_exp);
			}else
			{
				ScriptLib.myplayer.max_exp = Integer.parseInt((String) userData.a("exp"));
			}
			ScriptLib.myplayer.setExpLevel();
		}
		ScriptLib.myplayer.grade = PersonGrade
		.getGrade(ScriptLib.myplayer.exp_level);
		
		 SaveData.setDB("player");
		 LocalDB.save();		
		
		userData.a("lv", Integer.toString(person_LV));
		upUserData("lv",person_LV);
		
		// The PK win count and medal count are taken from the server as they are, with no
		// comparison to local values.
		if (userData.c("pk_win")) {
			PKData.PK_Winning = Integer.parseInt(( (String) userData
					.a("pk_win")));
		}
		if (userData.c("pk_medal")) {
			PKData.PK_Medal = Integer.parseInt(( (String) userData
					.a("pk_medal")));
		}
		savePlayerDataOnFile();

	}

	public static void getUserNameUID() {  
		
		// Runs off the calling thread because the nickname and UID lookups reach the server, so
		// the caller returns before personName or UID change.
		new Thread() {
			public void run() {
				
				String name = SeiverData.getNickName();
				// A server name is accepted only if it has at least two characters. Otherwise the
				// current name is kept if it also has two or more, and the default name is
				// restored if not.
				if (name!=null&&name.length()>1&&!name.equals("")) {
					PersonalData.personName = name; 
				}
				else if(!(PersonalData.personName!=null&&PersonalData.personName.length()>1&&!PersonalData.personName.equals("")))
				{
					PersonalData.personName = "玩家_X"; 
				}
				
				// A UID is requested only when the stored one is null or shorter than five
				// characters.
				if (UID==null||UID.equals("")||UID.length()<5) {
					SeiverData.getUId(); 
				}
				savePlayerDataOnFile();
			};
		}.start();  
	}

	/**
	 * Keys missing from the saved JSON leave their fields unchanged. On a JSONException, the
	 * fields read before the bad key keep their new values.
	 */
	public static void readPersonalDataOnFile() {
		String _str = "";
		if (LocalDB.containsString("PersonalData")) {
			_str = LocalDB.getString("PersonalData");
		}
		if (!_str.equals("")) {
			try {
				JSONObject ob = new JSONObject(_str);
				if (ob.has("headAction")) {
					headAction = ob.getInt("headAction");
				}
				if (ob.has("personName")) {
					personName = ob.getString("personName");
				}
				if (ob.has("personCrytalNum")) {
					personCrytalNum = ob.getInt("personCrytalNum");
				}
				if (ob.has("bestScore_PK")) {
					bestScore_PK = ob.getInt("bestScore_PK");
				}
				if (ob.has("UID")) {
					UID = ob.getString("UID");
				}
				if (ob.has("person_VIP")) {
					person_VIP = ob.getInt("person_VIP");
				}
				if (ob.has("gamePK_S")) {
					gamePK_S = ob.getInt("gamePK_S");
				}
				if (ob.has("gamePK_F")) {
					gamePK_F = ob.getInt("gamePK_F");
				}
				if (ob.has("person_LV")) {
					person_LV = ob.getInt("person_LV");
				}
				if (ob.has("everyDay_Price")) {
					everyDay_Price = ob.getInt("everyDay_Price");
				}
				if (ob.has("All_Price")) {
					All_Price = ob.getInt("All_Price");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs whenever a saved string was present, even after a parse error, and never on a
			// first run with nothing saved.
			PKData.initPKData();
		}

	}

	public static void savePlayerDataOnFile() {
		JSONObject ob = new JSONObject();
		try {
			ob.put("headAction", headAction);
			ob.put("personName", personName);
			ob.put("personCrytalNum", personCrytalNum);
			ob.put("bestScore_PK", bestScore_PK);
			ob.put("UID", UID);
			ob.put("person_VIP", person_VIP);
			ob.put("gamePK_S", gamePK_S);
			ob.put("gamePK_F", gamePK_F);
			ob.put("person_LV", person_LV);
			ob.put("everyDay_Price", everyDay_Price);
			ob.put("All_Price", All_Price);
			LocalDB.putString("PersonalData", ob.toString());
			LocalDB.save();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
 
   
   /**
    * Unlike upUserData, this passes 1 as the last argument and does not save locally.
    */
   public static void upKeyData( final String key,final int value){
		new Thread() { 
			public void run() {
				SeiverData.upPlayerKey(key, value+"", 1);
			};
		}.start();  
   }
   
	/**
	 * For lv, the value is also stored in person_LV. Every other key except vip goes to
	 * upPlayerKey with 0 as the last argument, and the local copy is saved afterwards on the same
	 * thread.
	 */
	public static void upUserData(final String key, final int value) { 
		new Thread() {
			public void run() {  
				if (key.equals("vip")) {
					SeiverData.upUserVip(value);
				}else if (key.equals("lv")) {
					SeiverData.upLevel(value);
					PersonalData.person_LV=value;
				} else {
					SeiverData.upPlayerKey(key, value+"", 0);
				}
				PersonalData.savePlayerDataOnFile();  
			};
		}.start(); 
	}

	/**
	 * num is added as given, so spending passes a negative amount: 50 crystals with num -20 leave
	 * 30, both counters show 30, and no gain prompt appears.
	 */
	public static void updatePersonCrytal(int num, SplashSprite panel) {
		personCrytalNum += num;

		if (ScriptLib.shop != null && ScriptLib.shop.shopcrytalnum != null
				&& ScriptLib.shop.shopcrytalnum.texture != null) 
		{

			((TextTexture) ScriptLib.shop.shopcrytalnum.texture)
					.setText(String.valueOf(personCrytalNum));

		}
		if (ScriptLib.gameselect !=null
				&& ScriptLib.gameselect.comp_crytalnum !=null
				&& ScriptLib.gameselect.comp_crytalnum.texture !=null) {

			((TextTexture) ScriptLib.gameselect.comp_crytalnum.texture)
					.setText(String.valueOf(personCrytalNum));

		}
		savePlayerDataOnFile();
		if (num > 0) {
			ScriptLib.promatGetCrytal(num, panel, null);
		}

	}

}
