/*
 * Holds one player's save state: energy with timed regeneration, cumulative experience turned into
 * a level and grade, four prop counts, three Pet records, the rival, and coins. init either sets
 * fresh-save defaults or parses the JSON kept under "player", then rebuilds the level and fixes
 * the prop ids. writePlayer produces that JSON; the mutators mark "player" through SaveData.setDB
 * and call LocalDB.save. Coins are not part of that JSON: they are kept under their own key by
 * readCoinsNum and saveCoinsNum. updateGrade works on the static ScriptLib.myplayer, not on a
 * given instance.
 */
package com.velbeno.popstar.obj;

import android.util.Log;

import com.badlogic.gdx.utils.u;
import com.garrilio.lib.actor.NumberTexture;
import com.garrilio.lib.util.LocalDB;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.PersonGrade;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Player {
	public static int PROP_ITEM_ID = 0;
	public static int PROP_ITEM_NUM = 1;

	/**
	 * 当前能量值
	 */
	public int energy;
	/**
	 * 最大能量值
	 */
	public int max_energy;
	/**
	 * 恢复一点能量所需时间（秒）
	 */
	public int TOTLETIME;
	/**
	 * Seconds needed to regain one energy point, as used by updateEnergy; set from TOTLETIME.
	 */
	public int totaltime;
	public int subtime;// 恢复能量剩余时间（秒）
	/**
	 * 能量恢复时间戳
	 */
	public long starttime;

	/**
	 * 当前经验值
	 */
	public int exp;
	/**
	 * 当前经验等级
	 */
	public int exp_level;
	/**
	 * 最大经验值
	 */
	public int max_exp;
	/**
	 * 升级前经验值
	 */
	public int last_max_exp;

	/**
	 * 人物等级
	 */
	public int grade;
	/**
	 * 是否升级
	 */
	public boolean upgrade;

	/**
	 * 当前对方用户
	 */
	public u rival;

	/**
	 * Four rows, each holding an item id at PROP_ITEM_ID and a count at PROP_ITEM_NUM.
	 */
	private int[][] propList;// 道具信息
	private int id;// 当前人物索引id
	private int coins;// 金币数量
	private Pet[] petList;// 人物列表信息

	public Player() {
		propList = new int[4][2];
		petList = new Pet[3];
		TOTLETIME=1200;
		totaltime=TOTLETIME;
		subtime=TOTLETIME;
		rival = new u();
		init();
	}

	/**
	 * Cost of leaving the given level, using (grade+1) squared times a tier factor. For example 0
	 * gives 5, 9 gives 500, 10 gives 6*121=726, and anything from 59 up gives 43200.
	 */
	public static int getLvMaxExp(int grade) {
		// 升级所需经验 = 升级系数*（升级前等级对应阶位）的平方
		grade += 1;

		if (grade <= 10)
			return 5 * (grade * grade);
		else if (grade <= 20)
			return 6 * (grade * grade);
		else if (grade <= 30)
			return 7 * (grade * grade);
		else if (grade <= 40)
			return 8 * (grade * grade);
		else if (grade <= 50)
			return 10 * (grade * grade);
		else if (grade <= 60)
			return 12 * (grade * grade);

		return 12 * (60 * 60);
	}

	/**
	 * 读取本地存储的金币数量
	 */
	private void readCoinsNum(){
		//判断本地是否存储金币
		if(LocalDB.containsString("Myplayer_Coins")){
			//读取相关数据
			int coinsnum;//需要获取金币数量的临时变量
			// The stored string is passed back through DataEncryption with the negated key that
			// saveCoinsNum used, and must parse as an int.
			coinsnum = Integer.parseInt(DataEncryption.Encryption(
					LocalDB.getString("Myplayer_Coins"),
					-1324));
			//设置金币数量
			this.coins = coinsnum;
		}else{
			this.coins = 0;
		}
	}
	/**
	 * 金币数量写入方法
	 */
	private void saveCoinsNum(){
		LocalDB.putString("Myplayer_Coins",
				DataEncryption.Encryption(this.coins+"", 1324));
		LocalDB.save();
		Log.e("当前金币数：",this.coins+"");
	}
	
	/**
	 * 获取新的等级和经验
	 * 
	 * @param exp
	 * @return 下标0为剩余经验，下标1为等级
	 */
	public static int[] setExpLevel(int exp) {
		// Index 1 counts levels climbed and index 0 ends as the leftover. With exp=12: level 0
		// costs 5, leaving 7; level 1 costs 20, so the loop stops and returns [7,1].
		int[] temp = new int[2];

		while (temp[1] < 60) {

			int expmax = getLvMaxExp(temp[1]);

			if (exp >= expmax) {

				exp -= expmax;
				temp[1] = temp[1] + 1;

			} else
				break;
		}

		temp[0] = exp;

		return temp;
	}

	/**
	 * Takes the last index of PersonGrade.grade_con whose threshold is at most exp_level, scanning
	 * only until the first threshold above it. A result of 0 is never stored or saved; any change
	 * of grade raises the upgrade flag.
	 */
	public static void updateGrade() {
		int grade = 0;

		for (int i = 0; i < PersonGrade.grade_con.length
				&& PersonGrade.grade_con[i] <= ScriptLib.myplayer.exp_level; i++)
			grade = i;

		if (grade > 0) {
			
			if(grade != ScriptLib.myplayer.grade)
				ScriptLib.myplayer.upgrade=true;
			
			ScriptLib.myplayer.grade = grade;
			
			PersonalData.upKeyData("grade", ScriptLib.myplayer.grade);
			
			SaveData.setDB("player");
			LocalDB.save();
			
		}
	}

	/**
	 * 金币数量修改方法
	 * 
	 * @param coinsnum
	 */
	public boolean ModifyCoinsNumProcess(int coinsnum) {
		//金币数量修改方法
		if(this.coins+coinsnum>=0){
			// Changes are all-or-nothing. With 30 coins, -50 is refused and returns false with
			// coins left at 30, while -30 is accepted and leaves 0.
			this.coins += coinsnum;
			//保存数据
			saveCoinsNum();
			//刷新游戏界面上文本框的金币数量
			if(ScriptLib.gameplay!=null)
				ScriptLib.gameplay.updateCoinsNum();
			//刷新选关界面上文本框的金币数量
			if(ScriptLib.gameselect!=null&&ScriptLib.gameselect.comp_coinsnum!=null&&ScriptLib.gameselect.comp_coinsnum.texture!=null)
				((NumberTexture) ScriptLib.gameselect.comp_coinsnum.texture).setText(""+ScriptLib.myplayer.getCoinsNum());
		}else{
			//金币数量不够的情况
			Log.e("金币不足：",this.coins+" - "+coinsnum);
			return false;
		}
		return true;
	}
	
	/**
	 * 获取金币数目
	 */
	public int getCoinsNum(){
		return this.coins;
	}

	public void addPropNum(int index, int num) {
		// A negative num subtracts; a count that would go below zero is clamped to 0 and logged,
		// and the result is saved either way.
		propList[index][Player.PROP_ITEM_NUM] += num;

		if (propList[index][Player.PROP_ITEM_NUM] < 0) {
			propList[index][Player.PROP_ITEM_NUM] = 0;
			Log.e("道具index == " + index, "道具数量出错            数目小于0");
		}

		SaveData.setDB("player");
		LocalDB.save();
	}

	/**
	 * @param num
	 *            为0直接变为满，-1减一点，1加一点
	 */
	public void calEnergy(int num) {

		// Spending from a full bar starts the regen clock here, because updateEnergy only counts
		// time while starttime is nonzero. Positive and negative results are clamped to the range
		// 0 to max_energy.
		if (num < 0) {
			if (energy == max_energy)
				starttime = System.currentTimeMillis();

			energy += num;

		} else if (num == 0) {
			// A full refill stops the regen clock.
			energy = max_energy;
			starttime = 0;
		} else
			energy += num;

		if (energy < 0)
			energy = 0;
		if (energy > max_energy)
			energy = max_energy;

	}

	/**
	 * @param type
	 *            0 单 1 多 2 无尽 3特殊
	 * @param num
	 *            消除个数和特殊个数
	 * @param size
	 *            本轮消除颜色数
	 * @param bonus
	 *            是否为小球消除
	 */
	public int getExp(int type, int num, int size, boolean bonus) {
		// type selects the formula and unlisted types earn 0. Type 0 gives num*(num+1)+30, so
		// num=4 gives 50. Type 1 uses the same formula but only when bonus is set.
		int exp = 0;

		switch (type) {
		case 0:
			exp = (num + 1) * (num) / 2 * 2 + (100 * 3 / 10);
			break;
		case 1:
			if (bonus)
				exp = (num + 1) * (num) / 2 * 2 + (100 * 3 / 10);
			break;
		case 2:

			if (exp_level <= 10)
				exp = 10;
			else if (exp_level <= 20)
				exp = 18;
			else if (exp_level <= 30)
				exp = 25;
			else if (exp_level <= 40)
				exp = 32;
			else if (exp_level <= 50)
				exp = 40;
			else if (exp_level <= 60)
				exp = 45;

			if (bonus) {
				// At exp_level 15 the rate is 18, so a bonus gives 15*18+25=295 and a non-bonus
				// gives 15*18/2=135; level 0 counts as 1 in the non-bonus case.
				exp = exp_level * exp + 50 / 2;
			} else {
				exp = (exp_level == 0 ? 1 : exp_level) * exp / 2;
			}
			break;
		case 3:
			int temp = 10;

			if (exp_level <= 10)
				temp = 100;
			else if (exp_level <= 20) {
			} else if (exp_level <= 30) {
			} else if (exp_level <= 40) {
			} else if (exp_level <= 50) {
			} else if (exp_level <= 60)
				temp = 5;
			else
				temp = 0;

			// Level-dependent divisor: 100 up to level 10, 10 for levels 11 to 50, 5 for levels 51
			// to 60.
			exp = size / temp + exp_level * 10;

			break;

		default:
			break;
		}

		return exp;
	}

	public int getId() {
		return id;
	}

	public int getPlayerPro(int type) {
		// Uses the current pet id: 0 active, 1 locked, 2 level; any other type yields 0.
		return type == 0 ? petList[id].getActivePro() : (type == 1 ? petList[id]
				.getLockedPro() : (type == 2 ? petList[id].getLevelPro() : 0));
	}

	public int getPlayerPro(int id, int type) {
		return type == 0 ? petList[id].getActivePro() : (type == 1 ? petList[id]
				.getLockedPro() : (type == 2 ? petList[id].getLevelPro() : 0));
	}

	public int getPropID(int index) {
		return propList[index][Player.PROP_ITEM_ID];
	}

	public int[][] getPropList() {
		return propList;
	}

	public int getPropNum(int index) {
		return propList[index][Player.PROP_ITEM_NUM];
	}

	/**
	 * A missing "player" key means a new save with 5 of 5 energy, pet 0 selected and unlocked, and
	 * every pet at level 1. Otherwise the saved JSON is parsed. Either way the level is rebuilt
	 * from max_exp afterward.
	 */
	public void init() {
		if (!LocalDB.containsString("player")) {
			max_energy = 5;
			energy = 5;
			totaltime=TOTLETIME;
			subtime=totaltime;
			id = 0;

			for (int i = 0; i < 3; i++) {

				if (petList[i] == null)
					petList[i] = new Pet(i);

				petList[i].setLevelPro(1);

			}

			petList[0].setActivePro(1);
			petList[0].setLockedPro(1);

		} else {
			readPlayer(DataEncryption.getString(LocalDB.getString("player"),
					11));
			
		}
		setExpLevel();

		// Prop ids are assigned here on every init, fixed at 6 to 9 by row, because readPlayer
		// loads only the counts.
		for (int i = 0; i < propList.length; i++) {

			switch (i) {
			case 0:
				propList[i][PROP_ITEM_ID] = 6;
				break;
			case 1:
				propList[i][PROP_ITEM_ID] = 7;
				break;
			case 2:
				propList[i][PROP_ITEM_ID] = 8;
				break;
			case 3:
				propList[i][PROP_ITEM_ID] = 9;
				break;
			default:
				break;
			}
		}

	}

	public void readPlayer(String str) {

		try {
			// Keys that are absent leave the current values in place. On a parse failure, fields
			// read before the error stay updated and coins are not loaded.
			JSONObject obj = new JSONObject(str);

			if (obj.has("energy"))
				energy = obj.getInt("energy");

			if (obj.has("max_exp"))
				max_exp = obj.getInt("max_exp");

			if (obj.has("grade"))
				grade = obj.getInt("grade");

			if (obj.has("upgrade"))
				upgrade = obj.getBoolean("upgrade");

			if (obj.has("max_energy"))
				max_energy = obj.getInt("max_energy");

			if (obj.has("starttime"))
				starttime = obj.getLong("starttime");
			if (obj.has("id"))
				id = obj.getInt("id");

			if (obj.has("actorProList")) {
				JSONArray arr = obj.getJSONArray("actorProList");

				for (int i = 0; i < arr.length(); i++) {
					// Saved pets replace slots by position, so an array longer than three would
					// overrun petList.
					petList[i] = new Pet(i);
					JSONObject in_obj = arr.getJSONObject(i);
					petList[i].readPet(in_obj.toString());
				}
			}
			if (obj.has("propList")) {
				JSONArray arr = obj.getJSONArray("propList");

				for (int i = 0; i < arr.length(); i++) {
					JSONObject in_obj = arr.getJSONObject(i);

					if (in_obj.has("num"))
						propList[i][Player.PROP_ITEM_NUM] = in_obj
								.getInt("num");
				}

			}
			// 读取当前多人好友
			if (obj.has("rival"))
				setRival(obj.getString("rival"));
			
			// 读取金币数量
			readCoinsNum();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * max_exp holds total experience ever gained, not a per-level cap; this rebuilds exp_level and
	 * the remainder exp from it in the same way as the static setExpLevel.
	 */
	public void setExpLevel() {

		int max_exp = this.max_exp;
		exp_level = 0;

		while (exp_level < 60) {

			int expmax = getLvMaxExp(exp_level);

			if (max_exp >= expmax) {

				max_exp -= expmax;
				exp_level++;

			} else
				break;

		}

		this.exp = max_exp;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPlayerPro(int type, int lv) {
		if (type == 0)
			petList[id].setActivePro(lv);
		else if (type == 1)
			petList[id].setLockedPro(lv);
		else if (type == 2)
			petList[id].setLevelPro(lv);

		SaveData.setDB("player");

		LocalDB.save();
	}

	public void setPlayerPro(int id, int type, int lv) {
		if (type == 0)
			petList[id].setActivePro(lv);
		else if (type == 1)
			petList[id].setLockedPro(lv);
		else if (type == 2) {

			// The pet level is capped at 5 only in this overload.
			if (lv > 5)
				lv = 5;
			petList[id].setLevelPro(lv);
		}

		SaveData.setDB("player");

		LocalDB.save();
	}

	public void setRival(String result) {
		rival.a();

		// "-1" is the server's no-rival marker, which stores a "statues" of "0"; anything else
		// must be JSON for SeiverData.
		if (result.equals("-1"))
			rival.a("statues", "0");
		else
			try {
				rival = SeiverData.getJsonObjUser(new JSONObject(result), false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	public void setUpExp(int get_exp) {
		// last_max_exp keeps the total from before this gain for the caller to compare. Once level
		// 60 is reached, gains are ignored.
		last_max_exp = max_exp;

		if (exp_level < 60) {
			exp += get_exp;
			max_exp += get_exp;
			updateExpLevel();
			PersonalData.upUserData("exp", get_exp);

			updateGrade();
			SaveData.setDB("player");

			LocalDB.save();
		}
	}

	public void updateEnergy() {

		// Example with totaltime 1200: 2500 s elapsed gives +2 energy, moves starttime forward by
		// 2400 s, and leaves 100 s counted, so subtime becomes 1100.
		if (energy < max_energy && starttime != 0) {
			int temp_time = (int) ((System.currentTimeMillis() - starttime) / 1000);// 秒

			if (temp_time >= totaltime) {// 如果恢复散为多余能量点
				energy += temp_time / totaltime;
				if (energy >= max_energy) {
					energy = max_energy;
					starttime = 0;
				}
				starttime += 1000 * (temp_time / totaltime) * totaltime;
				temp_time -= (temp_time / totaltime) * totaltime;
			}

			subtime = totaltime - temp_time;
			if (energy >= max_energy)
				energy = max_energy;
		} else {

			if (energy >= max_energy)
				starttime = 0;

			// Restarts the clock when energy is below max but no timer was running.
			if (energy < max_energy && starttime == 0) {
				starttime = System.currentTimeMillis();
			}
		}

	}

	public void updateExpLevel() {
		while (exp_level < 60) {

			int expmax = getLvMaxExp(exp_level);

			if (exp >= expmax) {

				exp -= expmax;
				exp_level++;

			} else
				break;
		}

		// At the level cap, exp is held at the level-59 cost so the bar reads as full.
		if (exp_level == 60) {
			exp = getLvMaxExp(exp_level - 1);
		}
	}

	public String writePlayer() {

		JSONObject obj = new JSONObject();

		try {
			obj.put("energy", energy);

			obj.put("max_exp", max_exp);

			obj.put("grade", grade);

			obj.put("upgrade", upgrade);

			obj.put("max_energy", max_energy);

			obj.put("starttime", starttime);

			obj.put("id", id);

			JSONArray array = new JSONArray();

			// Every petList slot must be filled before this runs, since each pet is written.
			for (int i = 0; i < petList.length; i++)
				array.put(new JSONObject(petList[i].writePet()));

			obj.put("actorProList", array);

			JSONArray arr = new JSONArray();

			for (int i = 0; i < propList.length; i++) {
				JSONObject temp_obj = new JSONObject();
				temp_obj.put("id", propList[i][PROP_ITEM_ID]);
				temp_obj.put("num", propList[i][PROP_ITEM_NUM]);
				arr.put(temp_obj);
			}

			obj.put("propList", arr);

			obj.put("rival", rival.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj.toString();
	}

}
