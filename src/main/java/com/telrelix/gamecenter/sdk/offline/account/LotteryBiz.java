/*
 * Loads the lottery rules once into a singleton, produces three dice values for each draw, and
 * turns a set of values back into rewards. The constructor fills the cached lists from a
 * downloaded XML file when one is reported present, otherwise from the bundled asset, and falls
 * back to the asset when any list comes back null or empty. rollDice picks a pattern from the
 * persisted draw count: the first four draws follow per-draw time rules, and later draws follow
 * percentage ranges. getRewards matches how many values are equal against the combo rules. The
 * count lives in shared preferences and only addLotteryTimes advances it, so rollDice and the
 * getNext methods see the same draw until it is called.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.ComboRule;
import com.telrelix.gamecenter.sdk.offline.model.ProbabilityRule;
import com.telrelix.gamecenter.sdk.offline.model.Reward;
import com.telrelix.gamecenter.sdk.offline.model.TimeRule;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.BitmapLoader;
import com.telrelix.gamecenter.sdk.offline.util.ConfigFiles;
import com.telrelix.gamecenter.sdk.offline.util.LotteryConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

/**
 * 抽奖的一些业务方法
 */
public final class LotteryBiz {

	private static LotteryBiz instance = null;
	/**
	 * Preferences file holding the draw count; it is opened in the constructor and read by every
	 * count lookup.
	 */
	private SharedPreferences prefs = null;

	/**
	 * Parsed configuration; getNextReward and getNextLabel read its time rules directly rather
	 * than the cached timeRules field.
	 */
	public LotteryConfig config = null;

	/**
	 * 奖励列表
	 */
	private ArrayList prizes = null;

	/**
	 * 按次抽奖规则列表 <br>
	 * 注意:用于前4次抽奖
	 */
	private ArrayList timeRules = null;

	/**
	 * 概率区间
	 */
	private ArrayList probabilities = null;

	/**
	 * 组合规则列表
	 */
	private ArrayList comboRules = null;

	/**
	 * 所有可能的奖励映射
	 */
	private HashMap rewardMap = null;

	/**
	 * Any exception during loading is printed and swallowed, leaving each field at its last
	 * assigned value, possibly null.
	 */
	private LotteryBiz(Context context) {
		try {
			prefs = context.getSharedPreferences("lottery_file", Context.MODE_PRIVATE);

			boolean ret = false;
			config = new LotteryConfig();
			// 加载配置文件
			BitmapLoader loader = new BitmapLoader(context);

			// The downloaded file is used only when this check succeeds and the file also exists
			// at the computed path; if the check passes but the file is missing, config stays
			// unloaded until the completeness check below loads the asset.
			ret = loader
					.hasConfigFile("http://hijoyres.telrelix.com/225/lottery_config.xml");

			if (ret) {
				String configPathDir = Constants.PATH_CONFIG;
				String configPathRoot = "";
				// The file is placed under external storage when a card is mounted, else under the
				// app's private data directory; both paths end in Constants.PATH_CONFIG.
				if (AppUtils.isSdCardMounted()) {
					configPathRoot = Environment.getExternalStorageDirectory()
							.getPath() + "/";
					configPathRoot = configPathRoot + configPathDir;
				} else {
					configPathRoot = "/data/data/" + context.getPackageName()
							+ "/" + configPathDir;
				}

				// 创建文件夹
				ConfigFiles.makeDirs(configPathRoot);

				String url = "http://hijoyres.telrelix.com/225/lottery_config.xml";
				String targetFileName = ConfigFiles.getFileName(url);
				String filePathName = configPathRoot + targetFileName;
				File file = new File(filePathName);
				if (file.exists()) {
					InputStream is2 = new FileInputStream(file);
					config.load(is2);
				}
			} else {
				InputStream is = context.getAssets().open(
						"lottery/lottery_config.xml");
				config.load(is);
			}

			prizes = config.getPrizes();
			timeRules = config.getTimeRules();
			probabilities = config.getProbabilityRules();
			comboRules = config.getComboRules();

			rewardMap = config.getRewardMap();

			// 配置不完整时改用内置配置
			if (prizes == null || timeRules == null || probabilities == null
					|| comboRules == null || rewardMap == null
					|| prizes.size() == 0 || timeRules.size() == 0
					|| probabilities.size() == 0 || comboRules.size() == 0
					|| rewardMap.size() == 0) {
				InputStream is3 = context.getAssets().open(
						"lottery/lottery_config.xml");
				config.load(is3);
			}

			// The lists are read again because the fallback load may have replaced every one;
			// without this the fields would still hold the incomplete ones.
			prizes = config.getPrizes();
			timeRules = config.getTimeRules();
			probabilities = config.getProbabilityRules();
			comboRules = config.getComboRules();

			rewardMap = config.getRewardMap();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Lazy singleton: the context from the first call is the one used for preferences and assets,
	 * and later contexts are ignored.
	 */
	public static LotteryBiz getInstance(Context context) {
		if (instance == null) {
			instance = new LotteryBiz(context);
		}
		return instance;
	}

	/**
	 * 获取当前的抽奖次数
	 * 
	 * @return
	 */
	private int getLotteryTimes() {
		// Number of completed draws, 0 before the first; the draw about to happen is this plus
		// one.
		int times = prefs.getInt("lottery_times_ley", 0);
		return times;
	}

	/**
	 * 获取抽奖获得的奖励
	 * 
	 * @param rolls
	 *            摇奖结果
	 * @return
	 */
	public final ArrayList getRewards(int[] rolls) {
		ArrayList rewards = new ArrayList();

		try {
			// Counts equal pairs among the three values: all different gives 0, exactly two equal
			// gives 1, and all equal gives 3, since two matching pairs force the third.
			int sameCount = 0;
			if (rolls[0] == rolls[1]) {
				sameCount += 1;
			}
			if (rolls[1] == rolls[2]) {
				sameCount += 1;
			}
			if (rolls[2] == rolls[0]) {
				sameCount += 1;
			}
			// After this bump sameCount is only ever 0, 2 or 3, and combo rules are matched
			// against those values.
			if (sameCount == 1) {
				sameCount += 1; // 2个重复是第2档,最多2个重复
			}

			// 根据重复个数获取对应组合规则
			Iterator iterator = comboRules.iterator();
			while (iterator.hasNext()) {
				ComboRule comboRule = (ComboRule) iterator.next();
				// 组合规则必须跟相同个数对应,否则不是有效规则
				if (comboRule.getSameCount() == sameCount) {

					if (sameCount >= 3) {
						// For a triple, the shared value is looked up as a reward id, and its
						// amount is taken from the rule's amounts keyed by that reward's label.
						int id = rolls[0];
						Reward reward = (Reward) rewardMap.get(id);
						int amount = Integer.parseInt((String) comboRule.getAmounts()
								.get(reward.getLabel()));
						// Amounts are set on the Reward objects held in rewardMap, so each call
						// overwrites the amount that any earlier result list showed.
						reward.setAmount(amount);

						rewards.add(reward);
					} else {
						// Otherwise the rule's first amount entry is a comma-separated list of
						// id_amount pairs, e.g. "1_100,3_5" yields reward 1 with 100 and reward 3
						// with 5; an empty string yields no reward.
						String rais = (String) comboRule.getAmounts().get(0);
						if ("".equals(rais)) {
							return rewards;
						}

						String[] raiArray = rais.split(",");
						for (String rai : raiArray) {
							if ("".equals(rai)) {
								continue;
							}
							// 1_100
							if (rai.contains("_")) {
								int rewardId = Integer.parseInt((String) rai
										.split("_")[0]);
								Reward reward = (Reward) rewardMap.get(rewardId);
								int amount = Integer.parseInt((String) rai
										.split("_")[1]);
								reward.setAmount(amount);

								rewards.add(reward);
							}
						}
					}

					return rewards; // 已经找到对应的规则了
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when no combo rule matches or parsing threw, in which case rewards gathered so
		// far are dropped; the prize list itself is returned, seeded with reward 1 at 10 and
		// reward 2 at 1000 if it is empty.
		if (prizes.size() == 0) {
			Reward r = (Reward) rewardMap.get(1);
			r.setAmount(10);
			Reward r2 = (Reward) rewardMap.get(2);
			r2.setAmount(1000);

			prizes.add(r);
			prizes.add(r2);
		}

		return prizes;
	}

	/**
	 * 摇奖
	 * 
	 * @return 摇奖结果
	 */
	public final int[] rollDice() {
		// The values are built so their remainders modulo PRIZE_COUNT line up: an offset of
		// PRIZE_COUNT keeps the remainder, while an offset of 1 or 2 changes it.
		int PRIZE_COUNT = prizes.size();
		int rolltimes = getLotteryTimes() + 1;

		int[] rolls = new int[3];
		if (rolltimes > 4) {
			// 4次之后就严格按照概率值规则来了
			int random = (int) (Math.random() * 100);
			int minP = 0;
			int middleP = 0;
			int labelP = 0; // 抽奖标签
			Iterator iterator = probabilities.iterator();
			// If several rules share a type, the last one read wins; any type other than 0 or 2
			// supplies the label.
			while (iterator.hasNext()) {
				ProbabilityRule rule = (ProbabilityRule) iterator.next();
				if (rule.getType() == 0) {
					minP = rule.getProbability();

					rule.getLabel();
				} else if (rule.getType() == 2) {
					middleP = rule.getProbability();

					rule.getLabel();
				} else {
					rule.getProbability();
					labelP = rule.getLabel();
				}
			}

			if (random <= minP) {
				// r+50 puts rolls[0] in 50 to 149; three consecutive values differ in raw value
				// and, with at least three prizes, in remainder too.
				int r = (int) (Math.random() * 100);

				rolls[0] = r + 50;
				rolls[1] = rolls[0] + 1;
				rolls[2] = rolls[0] + 2;
			} else if (random > minP && random <= minP + middleP) {
				int r = (int) (Math.random() * 100);

				// rolls[1] and rolls[2] differ by PRIZE_COUNT and so share a remainder, while
				// rolls[0] sits one below rolls[1].
				rolls[0] = r + 50;
				rolls[1] = rolls[0] + 1;
				rolls[2] = rolls[0] + PRIZE_COUNT + 1;
			} else {
				// 获取拥有相同标签的奖励
				int prizeId = 0;
				// Picks uniformly among prizes with labelP at index 1 or above; if there are none,
				// the roll falls back to three distinct values.
				ArrayList candidates = new ArrayList();
				for (int index = 1; index < PRIZE_COUNT; index++) {
					Reward reward = (Reward) prizes.get(index);
					if (reward.getLabel() == labelP) {
						candidates.add(index);
					}
				}
				if (candidates.isEmpty()) {
					int r = (int) (Math.random() * 100);

					rolls[0] = r + 50;
					rolls[1] = rolls[0] + 1;
					rolls[2] = rolls[0] + 2;
					return rolls;
				}
				prizeId = (Integer) candidates.get(new Random().nextInt(candidates.size()));

				// A multiplier k from 1 to 10 times PRIZE_COUNT, minus the index, gives remainder
				// PRIZE_COUNT minus the index; e.g. 5 prizes, index 2 and k 3 give 13, 18 and 23,
				// all with remainder 3.
				rolls[0] = ((int) (Math.random() * 10) + 1) * PRIZE_COUNT - prizeId;
				rolls[1] = rolls[0] + PRIZE_COUNT;
				rolls[2] = rolls[1] + PRIZE_COUNT;
			}
		} else {
			// Draws 1 to 4 use the time rule whose times equals the draw number: rollType 3 aligns
			// on a prize, 2 gives the near-miss, and anything else gives consecutive values.
			Iterator iterator = timeRules.iterator();
			while (iterator.hasNext()) {
				TimeRule timeRule = (TimeRule) iterator.next();
				if (timeRule.getTimes() == rolltimes) {
					int rollType = timeRule.getRollType();
					String prizeId = timeRule.getPrizeId();
					if (rollType == 0) {
						int r = (int) (Math.random() * 100);

						rolls[0] = r + 50;
						rolls[1] = rolls[0] + 1;
						rolls[2] = rolls[0] + 2;
					} else if (rollType == 3) {
						// Only the part before the underscore is used as the prize id; an id not
						// found in prizes leaves index 0.
						int prizeId_ = Integer.parseInt((String) prizeId
								.split("_")[0]);

						int index = 0;
						for (int i = 0; i < prizes.size(); i++) {
							Reward reward = (Reward) prizes.get(i);
							if (prizeId_ == reward.getId()) {
								index = i;
								break;
							}
						}

						rolls[0] = ((int) (Math.random() * 10) + 1)
								* PRIZE_COUNT - index;
						rolls[1] = rolls[0] + PRIZE_COUNT;
						rolls[2] = rolls[1] + PRIZE_COUNT;
					} else if (rollType == 2) {
						int r = (int) (Math.random() * 100);

						rolls[0] = r + 50;
						rolls[1] = rolls[0] + 1;
						rolls[2] = rolls[0] + PRIZE_COUNT + 1;
					} else {
						int r = (int) (Math.random() * 100);

						rolls[0] = r + 50;
						rolls[1] = rolls[0] + 1;
						rolls[2] = rolls[0] + 2;
					}
					return rolls;
				}
			}

			// 没有对应次数的规则
			int r = (int) (Math.random() * 100);

			rolls[0] = r + 50;
			rolls[1] = rolls[0] + 1;
			rolls[2] = rolls[0] + 2;
		}

		return rolls;
	}

	/**
	 * 获取下次获得的奖励
	 * 
	 * @return
	 */
	public final String getNextReward() {
		// rollId is the draw about to happen; with 4 time rules and 3 draws done, rollId 4 is not
		// below the size, so the last rule is used even if another rule lists times 4. An empty
		// rule list makes get(-1) throw.
		int rollId = getLotteryTimes() + 1;
		ArrayList rules = config.getTimeRules();
		if (rollId >= rules.size()) {
			TimeRule timeRule = (TimeRule) rules.get(rules.size() - 1);
			String prizeId_ = timeRule.getReward();

			return prizeId_;
		} else {
			Iterator iterator = rules.iterator();
			while (iterator.hasNext()) {
				TimeRule timeRule = (TimeRule) iterator.next();
				if (rollId == timeRule.getTimes()) {
					String prizeId = timeRule.getReward();

					return prizeId;
				}
			}
		}

		// Reached when no rule lists the draw number; the last rule serves as the default.
		TimeRule timeRule = (TimeRule) rules.get(rules.size() - 1);
		String prizeId_ = timeRule.getReward();

		return prizeId_;
	}

	/**
	 * 获取下次获得的奖励描述标签
	 * 
	 * @return
	 */
	public final String getNextLabel() {
		// Same lookup as getNextReward, returning the rule's label instead of its reward.
		int rollId = getLotteryTimes() + 1;
		ArrayList rules = config.getTimeRules();
		if (rollId >= rules.size()) {
			TimeRule timeRule = (TimeRule) rules.get(rules.size() - 1);
			String label = timeRule.getLabel();

			return label;
		} else {
			Iterator iterator = rules.iterator();
			while (iterator.hasNext()) {
				TimeRule timeRule = (TimeRule) iterator.next();
				if (rollId == timeRule.getTimes()) {
					String label = timeRule.getLabel();

					return label;
				}
			}
		}

		TimeRule timeRule = (TimeRule) rules.get(rules.size() - 1);
		String label = timeRule.getLabel();

		return label;
	}

	/**
	 * 增加抽奖次数
	 */
	public final void addLotteryTimes() {
		// commit writes synchronously, so the new count is visible to the next rollDice once this
		// returns.
		int times = getLotteryTimes() + 1;
		Log.i("LotteryBiz", "addLotteryTimes " + times);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("lottery_times_ley", times);
		editor.commit();
	}
}
