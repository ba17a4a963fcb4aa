/*
 * Holds the shared data for the in-level tutorial: index constants from 0 to 35, and a TeachInfo
 * table with one row for each index. It also keeps three shared highlight sprites. initTeach and
 * dispose reference-count those sprites, so several users can share one set. For example, two
 * initTeach calls raise the count to 2. The first dispose drops it to 1 and keeps the sprites, and
 * the second drops it to 0 and releases them. TeachInfo row 1 (TEACH_INDEX_DES_BOX) marks the
 * region from (238,490) to (476,700), so it is 238 wide and 210 high.
 */
package com.velbeno.popstar.teach;

import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;

public class _Teach {
	/**
	 * Null until initTeach creates it, and set back to null when dispose brings the count to zero.
	 */
	public static SplashSprite teachani = null;
	public static SplashSprite teachpoint = null;
	/**
	 * A child of teachpoint once created, so it is drawn as part of teachpoint.
	 */
	public static SplashSprite teachpoint_shou = null;
	/**
	 * 教程ID
	 */
	public static final int TEACH_ANI_ID = 0;
	/**
	 * Shares the value 1 with TEACH_INDEX_DES_BOX, but it belongs to the separate ID group of
	 * TEACH_ANI_ID, TEACH_LEVEL and TEACH_POSITION.
	 */
	public static final int TEACH_ONCE = 1;
	/**
	 * 等级教程ID
	 */
	public static final int TEACH_LEVEL = 2;
	/**
	 * 教程进度记录ID
	 */
	public static final int TEACH_POSITION = 3;
	
	
	/**
	 * 教程开始索引
	 */
	public static final int TEACH_INDEX_FIRST = 0;
	/**
	 * 教程索引 消除箱子
	 */
	public static final int TEACH_INDEX_DES_BOX = 1;
	/**
	 * 教程索引 收集宠物
	 */
	public static final int TEACH_INDEX_COL_PET = 2;
	/**
	 * Index 3 in the TEACH_INDEX_* sequence, selecting row 3 of TeachInfo.
	 */
	public static final int TEACH_INDEX_REMINE_BOX = 3;
	/**
	 * 教程索引 关卡准备状态
	 */
	public static final int TEACH_INDEX_READY = 4;
	/**
	 * Index 5, selecting row 5 of TeachInfo, the only row in that group that sets a region.
	 */
	public static final int TEACH_INDEX_USE_SAC = 5;
	/**
	 * 教程索引 消除笼子
	 */
	public static final int TEACH_INDEX_DES_CAGE = 6;
	/**
	 * 教程索引 关卡的分数
	 */
	public static final int TEACH_INDEX_LEVEL_SCORE = 7;
	/**
	 * 教程索引 关卡的时间
	 */
	public static final int TEACH_INDEX_LEVEL_TIME = 8;
	/**
	 * 教程索引 宠物笼子
	 */
	public static final int TEACH_INDEX_PET_CAGE = 9;
	/**
	 * 教程索引 关卡描述
	 */
	public static final int TEACH_INDEX_LEVEL_DES = 10;
	/**
	 * Index 11, selecting row 11 of TeachInfo.
	 */
	public static final int TEACH_INDEX_TEA_BOX = 11;
	/**
	 * 教程索引 星星
	 */
	public static final int TEACH_INDEX_STAR = 12;
	/**
	 * 教程索引 水果收集
	 */
	public static final int TEACH_INDEX_COLLECT_FRUIT = 13;
	
	/**
	 * 教程索引 金币收集1
	 */
	public static final int TEACH_INDEX_COLLECT_COINS1 = 14;
	/**
	 * 教程索引 金币收集2
	 */
	public static final int TEACH_INDEX_COLLECT_COINS2 = 15;
	/**
	 * 教程索引 金币收集3
	 */
	public static final int TEACH_INDEX_COLLECT_COINS3 = 16;
	/**
	 * 教程索引 金币收集4
	 */
	public static final int TEACH_INDEX_COLLECT_COINS4 = 17;
	/**
	 * 教程索引 金币收集5
	 */
	public static final int TEACH_INDEX_COLLECT_COINS5 = 18;
	/**
	 * 教程索引 刷子的使用
	 */
	public static final int TEACH_INDEX_USE_BRUSH = 19;
	/**
	 * 教程索引 使用钥匙1
	 */
	public static final int TEACH_INDEX_USE_KEY1 = 20;
	/**
	 * 教程索引 使用钥匙2
	 */
	public static final int TEACH_INDEX_USE_KEY2 = 21;
	/**
	 * 教程索引 宠物笼子的描述
	 */
	public static final int TEACH_INDEX_PET_CAGE_CAGE = 22;
	/**
	 * 教程索引 时间炸弹
	 */
	public static final int TEACH_INDEX_BOMB_TIME = 23;
	/**
	 * 教程索引 使用时间石
	 */
	public static final int TEACH_INDEX_TIME_STONE = 24;
	/**
	 * 教程索引 透明介绍
	 */
	public static final int TEACH_INDEX_TRANSPARENT = 25;
	/**
	 * 教程索引 换箱
	 */
	public static final int TEACH_INDEX_CHANGEBOX = 26;
	/**
	 * 教程索引 使用炸弹
	 */
	public static final int TEACH_INDEX_USE_BOOM = 27;
	/**
	 * Index 28, selecting row 28 of TeachInfo.
	 */
	public static final int TEACH_INDEX_LEVEL2_LIMIT = 28;
	/**
	 * 提示等级相关的宠物
	 */
	public static final int TEACH_INDEX_TARGET_PET = 29;
	/**
	 * 教程索引 使用直线
	 */
	public static final int TEACH_INDEX_USE_LINE = 30;
	/**
	 * 关卡中的步数提示
	 */
	public static final int TEACH_INDEX_STEP = 31;
	/**
	 * 关卡中玩家头像介绍
	 */
	public static final int TEACH_INDEX_PLAYER_HEAD = 32;
	/** 寒冰挑战关提示 */
	public static final int TEACH_INDEX_ICE_PET = 33;
	/** 在线奖励提示 */
	public static final int TEACH_INDEX_ONLINE_REWARD = 34;
	/** 在线奖励领取提示 */
	public static final int TEACH_INDEX_ONLINE_REWARD_GET = 35;

	/**
	 * 需要显示的教程信息个数
	 */
	public static int TEACH_MAX_NUM = 50;

	/**
	 * Reference count of initTeach calls not yet matched by dispose; it stays at zero or above.
	 */
	public static int resourceIndex = 0;

	/* 加载教程资源，引用计数加一 */
	public static void initTeach() {
		// Each sprite is created only if absent, so repeated calls reuse the existing ones while
		// still raising the count.
		if (teachani == null) {
			teachani = new SplashSprite(null);
			teachani.setTexture(new ParticleAnimation("teach", 0));
		}
		if ((teachpoint == null)) {
			teachpoint = new SplashSprite(null);
			// Both pointer sprites load Spine resource "22", but they loop different animations: 0
			// here and 1 for teachpoint_shou.
			teachpoint.setTexture(new SpineActor("22"));
			((SpineActor) teachpoint.texture).setAnimation(0, true);
		}
		if ((teachpoint_shou == null)) {
			teachpoint_shou = new SplashSprite(null);
			teachpoint_shou.setTexture(new SpineActor("22"));
			((SpineActor) teachpoint_shou.texture).setAnimation(1, true);
			// Relies on teachpoint having been created just above, so this block must stay after
			// it.
			teachpoint.addDisplayable(teachpoint_shou);
		}

		// The count grows on every call, even when nothing new was created, so each call needs a
		// matching dispose.
		resourceIndex += 1;
	}

	/**
	 * Releases the sprites only when the last holder lets go. An extra call at zero keeps the
	 * count at zero and repeats the null-guarded release.
	 */
	public static void dispose() {
		if (resourceIndex > 0) {
			resourceIndex -= 1;
		}
		// Each field is set to null after it is released, so a later initTeach builds fresh
		// sprites.
		if (resourceIndex == 0) {
			if (teachani != null) {
				teachani.dispose();
			}
			teachani = null;
			if (teachpoint != null) {
				teachpoint.dispose();
			}
			teachpoint = null;

			if (teachpoint_shou != null) {
				teachpoint_shou.dispose();
			}
			teachpoint_shou = null;
		}
	}

	/**
	 * Holds -1 until another part of the program assigns an action ID.
	 */
	public static int useBrushActionID = -1;

	// 每项按 TEACH_INDEX_* 索引: 前三项为教程参数, 后四项为区域左上角坐标x,y 右下角坐标x,y
	public static final int TeachInfo[][] = {
			{ 0, 1, 1, 0, 0, 0, 0 },
			{ 1, 1, 1, 238, 490, 476, 700 },
			{ 3, 1, 1, 516, 64, 710, 126 },
			{ 4, 1, 3, 0, 0, 0, 0 },
			{ 5, -1, 4, 0, 0, 0, 0 },
			{ 8, 1, 3, 322, 430, 398, 494 },
			{ 13, -1, 11, 0, 0, 0, 0 },
			{ 0, -1, 12, 230, 85, 490, 145 },
			{ 0, -1, 20, 300, 210, 430, 300 },
			{ 10, 1, 7, 320, 625, 395, 875 },
			{ 0, -1, 32, 230, 80, 490, 140 },
			{ 0, -1, 0, 500, 1153, 580, 1280 },
			{ 0, -1, 1, 0, 0, 0, 0 },
			{ 2, 1, 1, 244, 620, 476, 1020 },
			{ 5, 1, 4, 250, 496, 466, 616 },
			{ 6, 1, 4, 12, 496, 700, 678 },
			{ 7, 1, 4, 0, 0, 0, 0 },
			{ 0, 1, 4, 92, 560, 320, 614 },
			{ 0, 1, 4, 394, 560, 630, 614 },
			{ 9, 1, 5, 164, 1072, 280, 1150 },
			{ 14, 1, 21, 324, 416, 396, 628 },
			{ 15, 1, 21, 324, 416, 396, 628 },
			{ 16, 1, 28, 0, 0, 0, 0 },
			{ 18, 1, 34, 0, 0, 0, 0 },
			{ 20, 1, 39, 0, 0, 0, 0 },
			{ 21, 1, 46, 0, 0, 0, 0 },
			{ 22, 1, 54, 0, 0, 0, 0 },
			{ 12, 1, 10, 0, 0, 0, 0 },
			{ 25, 1, 2, 0, 0, 0, 0 },
			{ 0, 1, 2, 0, 0, 0, 0 },
			{ 11, 1, 8, 0, 0, 0, 0 },
			{ 26, 1, 2, 0, 0, 0, 0 },
			{ 0, 0, 4, 9, 183, 162, 304 },
			{ 28, 1, 7, 320, 625, 395, 875 },
			{ 0, 1, 2, 0, 0, 0, 0 },
			{ 0, 1, 2, 0, 0, 0, 0 },
	};
}
