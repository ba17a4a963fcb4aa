package com.velbeno.popstar;

import com.garrilio.lib.GameCallback;
import com.garrilio.lib.util.SoundPlayer;

/**
 * The game's launcher callback (create and load run once at start, load on the load thread) and
 * the names of its sound files: effects EFF_*, music MAIN_BACK, S_GAME and S_MAP.
 */
public class LauncherListener implements GameCallback {

	// 音乐
	public static final String MAIN_BACK = "main_back.mp3";
	public static final String S_GAME = "s_game.mp3";
	public static final String S_MAP = "s_map.mp3";

	// 音效
	public static final String EFF_ACTOR1 = "actor1.mp3";
	public static final String EFF_ACTOR2 = "actor2.mp3";
	public static final String EFF_ACTOR3 = "actor3.mp3";
	public static final String EFF_ACTOR_UP = "actor_up.mp3";
	public static final String EFF_AWARD = "award.mp3";
	public static final String EFF_BAT = "bat.mp3";
	public static final String EFF_BOMBBOX_DES = "bombbox_des.mp3";
	public static final String EFF_BRIUSH_TEACH = "briush_teach.mp3";
	public static final String EFF_BTN_APP = "btn_app.mp3";
	public static final String EFF_CAGE_DES = "cage_des.mp3";
	public static final String EFF_CAGE_DES_PET = "cage_des_pet.mp3";
	public static final String EFF_CHANGEBOX = "changebox.mp3";
	public static final String EFF_CHANGE_PROP = "change_prop.mp3";
	public static final String EFF_CLASSIC_RELIVE = "classic_relive.mp3";
	public static final String EFF_CLASS_BREAK = "class_break.mp3";
	public static final String EFF_CLEAR = "clear.mp3";
	public static final String EFF_CLEAR_10_4 = "clear_10_4.mp3";
	public static final String EFF_CLEAR_AGAIN = "clear_again.mp3";
	public static final String EFF_CLEAR_NULL = "clear_null.mp3";
	public static final String EFF_COINS_TANK_LOCK = "coins_tank_lock.mp3";
	public static final String EFF_COINS_TANK_MOVE = "coins_tank_move.mp3";
	public static final String EFF_COINS_TANK_MOVE_BACK = "coins_tank_move_back.mp3";
	public static final String EFF_COIN_MOVE = "coin_move.mp3";
	public static final String EFF_COLLECT_FRUIT_SUCC = "collect_fruit_succ.mp3";
	public static final String EFF_COOL = "cool.mp3";
	public static final String EFF_DED = "ded.mp3";
	public static final String EFF_DES_AGAIN_1 = "des_again_1.mp3";
	public static final String EFF_DES_AGAIN_2 = "des_again_2.mp3";
	public static final String EFF_DES_ALL = "des_all.mp3";
	public static final String EFF_DES_MUCH = "des_much.mp3";
	public static final String EFF_FAIL = "fail.mp3";
	public static final String EFF_FIGHT = "fight.mp3";
	public static final String EFF_FIRE_LITT = "fire_litt.mp3";
	public static final String EFF_FIRE_LOTS = "fire_lots.mp3";
	public static final String EFF_FORM_FAIL = "form_fail.mp3";
	public static final String EFF_FORM_SUC = "form_suc.mp3";
	public static final String EFF_GAME_GUO = "game_guo.mp3";
	public static final String EFF_GET_GRADE = "get_grade.mp3";
	public static final String EFF_HEAD_LOCK = "head_lock.mp3";
	public static final String EFF_JDLE = "jdle.mp3";
	public static final String EFF_KEY_OPEN = "key_open.mp3";
	public static final String EFF_LEVEL_RELIVE = "level_relive.mp3";
	public static final String EFF_LEVEL_STAR1 = "level_star1.mp3";
	public static final String EFF_LEVEL_STAR2 = "level_star2.mp3";
	public static final String EFF_LEVEL_STAR3 = "level_star3.mp3";
	public static final String EFF_LEVEL_STAR4 = "level_star4.mp3";
	public static final String EFF_LEVEL_SUC = "level_suc.mp3";
	public static final String EFF_LE_LOCK = "le_lock.mp3";
	public static final String EFF_LINE = "line.mp3";
	public static final String EFF_LOCK_OPEN = "lock_open.mp3";
	public static final String EFF_LUCKY_GET = "lucky_get.mp3";
	public static final String EFF_LV_BOMB = "lv_bomb.mp3";
	public static final String EFF_MOVE_HEART = "move_heart.mp3";
	public static final String EFF_NEXT_GAME = "next_game.mp3";
	public static final String EFF_OVER_PLAYER = "over_player.mp3";
	public static final String EFF_PET_CAGE_DES = "pet_cage_des.mp3";
	public static final String EFF_PK_FAIL = "pk_fail.mp3";
	public static final String EFF_PK_S = "pk_s.mp3";
	public static final String EFF_RANK_5 = "rank_5.mp3";
	public static final String EFF_RANK_6 = "rank_6.mp3";
	public static final String EFF_REMIND_BOX = "remind_box.mp3";
	public static final String EFF_REWARD_GET = "reward_get.mp3";
	public static final String EFF_SAC = "sac.mp3";
	public static final String EFF_SCORE = "score.mp3";
	public static final String EFF_SELECT = "select.mp3";
	public static final String EFF_START = "start.mp3";
	public static final String EFF_START_LEVEL = "start_level.mp3";
	public static final String EFF_START_MAP = "start_map.mp3";
	public static final String EFF_TAR_STAR = "tar_star.mp3";
	public static final String EFF_TEACH_BIRD_CAGE_1 = "teach_bird_cage_1.mp3";
	public static final String EFF_TEACH_BIRD_CAGE_2 = "teach_bird_cage_2.mp3";
	public static final String EFF_TEACH_BIRD_DOWN = "teach_bird_down.mp3";
	public static final String EFF_TEACH_BIRD_DOWN_ALL = "teach_bird_down_all.mp3";
	public static final String EFF_TEACH_BOMB_TIME = "teach_bomb_time.mp3";
	public static final String EFF_TEACH_COLOR = "teach_color.mp3";
	public static final String EFF_TEACH_DES_BOX = "teach_des_box.mp3";
	public static final String EFF_TEACH_DES_STONE = "teach_des_stone.mp3";
	public static final String EFF_TEACH_GLASS = "teach_glass.mp3";
	public static final String EFF_TEACH_HEAD = "teach_head.mp3";
	public static final String EFF_TEACH_ICE_BIRD = "teach_ice_bird.mp3";
	public static final String EFF_TEACH_ICE_BIRD_BEFORE = "teach_ice_bird_before.mp3";
	public static final String EFF_TEACH_KEY = "teach_key.mp3";
	public static final String EFF_TEACH_STEP = "teach_step.mp3";
	public static final String EFF_TEACH_TOU = "teach_tou.mp3";
	public static final String EFF_TEACH_WANG = "teach_wang.mp3";
	public static final String EFF_TIMEBOX_DEX = "timebox_dex.mp3";
	public static final String EFF_TRANSPARENT = "transparent.mp3";
	public static final String EFF_TRPHY = "trphy.mp3";
	public static final String EFF_UN_DES = "un_des.mp3";
	public static final String EFF_USE_BRUSH = "use_brush.mp3";
	public static final String EFF_VIP_DIAMOND = "vip_diamond.mp3";
	public static final String EFF_WA_O = "wa_o.mp3";
	public static final String EFF_WORD = "word.mp3";
	public static final String TEACH_6_COINDS = "teach_6_coinds.mp3";

	/**
	 * Set by the level board when a large group is cleared; CombAni plays the praise for it once
	 * and clears it.
	 */
	public static boolean eff_des_much = false;

	/**
	 * The effects that almost every screen plays, and the actor voices that the actor panels stop
	 * on closing, loaded before the first screen needs them.
	 */
	private static final String[] PRELOAD = { EFF_SELECT, EFF_START, EFF_CLEAR, EFF_SCORE,
			EFF_WORD, EFF_REWARD_GET, EFF_ACTOR1, EFF_ACTOR2, EFF_ACTOR3 };

	@Override
	public void create() {
		SoundPlayer.init();
	}

	@Override
	public void load() {
		SoundPlayer.preloadSounds(PRELOAD);
	}

	@Override
	public void pause() {
		SoundPlayer.pauseMusic();
	}

	@Override
	public void quit() {
		SoundPlayer.pauseMusic();
		System.exit(0);
	}
}
