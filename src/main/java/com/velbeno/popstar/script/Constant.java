/*
 * Collects the program's shared compile-time constants in three families: byte FORM_ ids, each
 * opening a block of COM_ strings that name a form's root and its child parts; int CODE_ values;
 * and short ANIMATION_ values grouped by name prefix. Every field is a static final primitive or
 * String set by a constant expression, so javac copies the value into each class that reads it,
 * and a changed value only reaches callers once they are recompiled. The 51 FORM_ ids take each
 * value from 1 to 51 once, the 76 CODE_ values each value from 1 to 76 once, and each ANIMATION_
 * group starts again at 0.
 */
package com.velbeno.popstar.script;

/**
 * 存放系列常量
 */

public final class Constant {
	/**
	 * FORM_ ids are bytes, so a new id above 127 would not compile without a cast; the ids here
	 * stop at 51. This block holds only its root name, with no child strings after it.
	 */
	public static final byte FORM_SPLASH = 48;
	/**
	 * Root and child names are string literals, so the JVM interns them: any two COM_ constants
	 * with the same text are the same object and == between them is true, while a name built at
	 * run time matches them only under equals.
	 */
	public static final String COM_SPLASH = "splash";

	/**
	 * Only the shared LOADING part of the constant names ties id 31 to the "loading" root; no
	 * field links the two values.
	 */
	public static final byte FORM_LOADING = 31;
	public static final String COM_LOADING = "loading";
	/**
	 * The child text "label" is generic: COM_MOREFUCTION_LABEL holds the same string, so the value
	 * alone cannot tell which form it belongs to.
	 */
	public static final String COM_LOADING_LABEL = "label";
	
	/**
	 * Many names in this block reappear with identical text in the RESUME and ACTORSELECT blocks,
	 * for example label_up1 to label_up4, label_hao1 to label_hao4 and label_jia1 to label_jia4.
	 * Each block declares its own literal, so editing the text in one block leaves the other two
	 * as they were.
	 */
	public static final byte FORM_GAMESTART = 23;
	public static final String COM_GAMESTART = "gamestart";
	public static final String COM_GAMESTART_LABEL_UP1 = "label_up1";//强化背景
	public static final String COM_GAMESTART_LABEL_UP2 = "label_up2";
	public static final String COM_GAMESTART_LABEL_UP3 = "label_up3";
	public static final String COM_GAMESTART_LABEL_UP4 = "label_up4";
	/**
	 * label_actor1 to label_actor3 are unrelated to actor1_lv_num and actor2_lv_num below: this
	 * run counts to 3 while the _lv_num pair stops at 2, and the digit sits in a different place.
	 */
	public static final String COM_GAMESTART_LABEL_ACTOR1 = "label_actor1";
	public static final String COM_GAMESTART_LABEL_ACTOR2 = "label_actor2";
	public static final String COM_GAMESTART_LABEL_ACTOR3 = "label_actor3";
	public static final String COM_GAMESTART_LABEL_ACTOR_LIGHT = "label_actor_light";
	public static final String COM_GAMESTART_LABEL_HAO1 = "label_hao1";
	public static final String COM_GAMESTART_LABEL_HAO2 = "label_hao2";
	public static final String COM_GAMESTART_LABEL_HAO3 = "label_hao3";
	public static final String COM_GAMESTART_LABEL_HAO4 = "label_hao4";
	public static final String COM_GAMESTART_LABEL_JIA1 = "label_jia1"; 
	public static final String COM_GAMESTART_LABEL_JIA2 = "label_jia2"; 
	public static final String COM_GAMESTART_LABEL_JIA3 = "label_jia3"; 
	public static final String COM_GAMESTART_LABEL_JIA4 = "label_jia4"; 
	/**
	 * The bare "label_actor" is also the value of COM_SEVENDAYREWARD_LABEL_ACTOR and
	 * COM_ACTORSELECT_LABEL_ACTOR. A prefix test such as startsWith("label_actor") would match it
	 * together with label_actor1 to label_actor3, label_actor_light and the label_actor_pro names.
	 */
	public static final String COM_GAMESTART_LABEL_ACTOR = "label_actor";
	public static final String COM_GAMESTART_LABEL_RED_BACK = "label_red_back";//强化界面类型提升标签
	public static final String COM_GAMESTART_LABEL_RED_NUM = "label_red_num";//强化类型提升属性
	public static final String COM_GAMESTART_LABEL_ACTOR_PRO1 = "label_actor_pro1";//强化得分属性
	public static final String COM_GAMESTART_LABEL_ACTOR_PRO2 = "label_actor_pro2";//强化必杀属性
	public static final String COM_GAMESTART_LABEL_ACTOR_PRO3 = "label_actor_pro3";//强化双倍属性
	public static final String COM_GAMESTART_LABEL_ACTOR_PRO4 = "label_actor_pro4";//强化初始护盾属性
	public static final String COM_GAMESTART_LABEL_MAXLEVEL = "label_maxlevel";//强化升级文本
	public static final String COM_GAMESTART_LABEL_NEEDCRYTAL = "label_needcrytal";//强化升级钻石值
	public static final String COM_GAMESTART_LABEL_UPMAX_CRYTAL = "label_upmax_crytal";//强化升满级钻石值
	public static final String COM_GAMESTART_BTN_UPMAX = "btn_upmax";//强化升满级
	public static final String COM_GAMESTART_BTN_BUY = "btn_buy";//强化购买提示
	public static final String COM_GAMESTART_BTN_ACTORLEFT = "btn_actorleft";//强化切换
	public static final String COM_GAMESTART_BTN_ACTORRIGHT = "btn_actorright";//强化切换
	/**
	 * actor_pro_now and actor_pro_next recur with the same text in RESUME and ACTORSELECT; they
	 * carry no digit and are a separate set from actor_pro1_num to actor_pro4_num further down.
	 */
	public static final String COM_GAMESTART_ACTOR_PRO_NOW = "actor_pro_now";
	public static final String COM_GAMESTART_ACTOR_PRO_NEXT = "actor_pro_next";
	/**
	 * start_exit has the same text as COM_ACTORSELECT_START_EXIT, while "start" occurs in this
	 * block alone.
	 */
	public static final String COM_GAMESTART_START = "start";
	public static final String COM_GAMESTART_START_EXIT = "start_exit";
	public static final String COM_GAMESTART_TARGET_COLLECT = "target_collect";
	public static final String COM_GAMESTART_TARGET_LEVEL = "target_level";
	public static final String COM_GAMESTART_TARGET_COLLECT_NUM = "target_collect_num";
	/**
	 * The text "level" is shared with COM_MAIN_LEVEL, COM_GAMELEVELOVER_LEVEL and
	 * COM_TREASURE_BOX_FORM_LEVEL; level_num is shared with COM_GAMELEVELOVER_LEVEL_NUM, while the
	 * treasure box form uses level_num1 and level_num2 instead.
	 */
	public static final String COM_GAMESTART_LEVEL = "level";
	public static final String COM_GAMESTART_LEVEL_NUM = "level_num";
	/**
	 * actor1_lv_num and actor2_lv_num reappear verbatim under RESUME and ACTORSELECT. The digit
	 * follows "actor", so the name for n is "actor" + n + "_lv_num", valid only for n of 1 or 2.
	 */
	public static final String COM_GAMESTART_ACTOR1_LV_NUM = "actor1_lv_num";
	public static final String COM_GAMESTART_ACTOR2_LV_NUM = "actor2_lv_num";
	public static final String COM_GAMESTART_HEART = "heart";
	/**
	 * actor_pro1_num to actor_pro4_num and label_actor_pro1 to label_actor_pro4 both count 1 to 4,
	 * but one puts the digit before _num and the other ends with it: for n = 3 the two names are
	 * "actor_pro3_num" and "label_actor_pro3".
	 */
	public static final String COM_GAMESTART_ACTOR_PRO1_NUM = "actor_pro1_num";
	public static final String COM_GAMESTART_ACTOR_PRO2_NUM = "actor_pro2_num";
	public static final String COM_GAMESTART_ACTOR_PRO3_NUM = "actor_pro3_num";
	public static final String COM_GAMESTART_ACTOR_PRO4_NUM = "actor_pro4_num";



	/**
	 * HEADVIP and PAYMENTPROMPT declare identical child text for btn, btn0 and label_word;
	 * label_price is the one child peculiar to this form, and the two forms differ by id, 27
	 * against 38, and by root.
	 */
	public static final byte FORM_HEADVIP = 27;
	public static final String COM_HEADVIP = "headvip";
	public static final String COM_HEADVIP_BTN = "btn";
	public static final String COM_HEADVIP_BTN0 = "btn0";
	public static final String COM_HEADVIP_LABEL_WORD = "label_word";
	public static final String COM_HEADVIP_LABEL_PRICE = "label_price";
	
	public static final byte FORM_PAYMENTPROMPT = 38;
	/**
	 * The root "paymentPrompt" has an upper-case P, and String comparison is case-sensitive, so
	 * "paymentprompt" would not equal it; the all-capital constant name does not show this.
	 */
	public static final String COM_PAYMENTPROMPT = "paymentPrompt";
	public static final String COM_PAYMENTPROMPT_BTN = "btn";
	public static final String COM_PAYMENTPROMPT_BTN0 = "btn0";
	public static final String COM_PAYMENTPROMPT_LABEL_WORD = "label_word";
	
	/**
	 * The signing form holds 30 day labels numbered 1 to 30 with no gaps, alongside label_day and
	 * label_mark, which carry no number.
	 */
	public static final byte FORM_SIGNING = 47;
	public static final String COM_SIGNING = "signing";
	public static final String COM_SIGNING_LABEL_DAY = "label_day";
	public static final String COM_SIGNING_LABEL_MARK = "label_mark";
	public static final String COM_SIGNING_LABEL_SIGN_CONTENT = "label_sign_content";
	public static final String COM_SIGNING_LABEL_SIGN_GET = "label_sign_get";
	public static final String COM_SIGNING_LABEL_SIGN_GET_NUM = "label_sign_get_num";
	public static final String COM_SIGNING_BTN_SIGN = "btn_sign";
	/**
	 * btn_sign1 is a separate name beside btn_sign, not the start of a numbered run; no btn_sign2
	 * is declared.
	 */
	public static final String COM_SIGNING_BTN_SIGN1 = "btn_sign1";
	public static final String COM_SIGNING_MAIN_EXIT = "main_exit";
	/**
	 * Each day label is "label_day" + n + "_item". With a non-constant int n = 7 that expression
	 * yields text equal under equals to COM_SIGNING_LABEL_DAY7_ITEM, but it is a new String
	 * object, so == against the constant is false unless the result is interned.
	 */
	public static final String COM_SIGNING_LABEL_DAY1_ITEM = "label_day1_item";
	public static final String COM_SIGNING_LABEL_DAY2_ITEM = "label_day2_item";
	public static final String COM_SIGNING_LABEL_DAY3_ITEM = "label_day3_item";
	public static final String COM_SIGNING_LABEL_DAY4_ITEM = "label_day4_item";
	public static final String COM_SIGNING_LABEL_DAY5_ITEM = "label_day5_item";
	public static final String COM_SIGNING_LABEL_DAY6_ITEM = "label_day6_item";
	public static final String COM_SIGNING_LABEL_DAY7_ITEM = "label_day7_item";
	public static final String COM_SIGNING_LABEL_DAY8_ITEM = "label_day8_item";
	public static final String COM_SIGNING_LABEL_DAY9_ITEM = "label_day9_item";
	public static final String COM_SIGNING_LABEL_DAY10_ITEM = "label_day10_item";
	public static final String COM_SIGNING_LABEL_DAY11_ITEM = "label_day11_item";
	public static final String COM_SIGNING_LABEL_DAY12_ITEM = "label_day12_item";
	public static final String COM_SIGNING_LABEL_DAY13_ITEM = "label_day13_item";
	public static final String COM_SIGNING_LABEL_DAY14_ITEM = "label_day14_item";
	public static final String COM_SIGNING_LABEL_DAY15_ITEM = "label_day15_item";
	public static final String COM_SIGNING_LABEL_DAY16_ITEM = "label_day16_item";
	public static final String COM_SIGNING_LABEL_DAY17_ITEM = "label_day17_item";
	public static final String COM_SIGNING_LABEL_DAY18_ITEM = "label_day18_item";
	public static final String COM_SIGNING_LABEL_DAY19_ITEM = "label_day19_item";
	public static final String COM_SIGNING_LABEL_DAY20_ITEM = "label_day20_item";
	public static final String COM_SIGNING_LABEL_DAY21_ITEM = "label_day21_item";
	public static final String COM_SIGNING_LABEL_DAY22_ITEM = "label_day22_item";
	public static final String COM_SIGNING_LABEL_DAY23_ITEM = "label_day23_item";
	public static final String COM_SIGNING_LABEL_DAY24_ITEM = "label_day24_item";
	public static final String COM_SIGNING_LABEL_DAY25_ITEM = "label_day25_item";
	public static final String COM_SIGNING_LABEL_DAY26_ITEM = "label_day26_item";
	public static final String COM_SIGNING_LABEL_DAY27_ITEM = "label_day27_item";
	public static final String COM_SIGNING_LABEL_DAY28_ITEM = "label_day28_item";
	public static final String COM_SIGNING_LABEL_DAY29_ITEM = "label_day29_item";
	/**
	 * Day 30 is the last label; a day number of 31 or more fed to the pattern above produces text
	 * that no constant here holds.
	 */
	public static final String COM_SIGNING_LABEL_DAY30_ITEM = "label_day30_item";
	
	/**
	 * sevenDayReward keeps two parallel runs, label1 to label7 and day1 to day7, with label_actor
	 * and btn alongside. Its root is camel case, unlike all-lower-case roots such as "splash".
	 */
	public static final byte FORM_SEVENDAYREWARD = 43;
	public static final String COM_SEVENDAYREWARD = "sevenDayReward";
	public static final String COM_SEVENDAYREWARD_BTN = "btn";
	public static final String COM_SEVENDAYREWARD_LABEL1 = "label1";
	public static final String COM_SEVENDAYREWARD_LABEL2 = "label2";
	public static final String COM_SEVENDAYREWARD_LABEL3 = "label3";
	public static final String COM_SEVENDAYREWARD_LABEL4 = "label4";
	public static final String COM_SEVENDAYREWARD_LABEL5 = "label5";
	public static final String COM_SEVENDAYREWARD_LABEL6 = "label6";
	public static final String COM_SEVENDAYREWARD_LABEL7 = "label7";
	public static final String COM_SEVENDAYREWARD_LABEL_ACTOR = "label_actor";
	/**
	 * day1 to day7 are plain "day" + n, so n = 4 gives "day4", the value of
	 * COM_SEVENDAYREWARD_DAY4; the run stops at 7.
	 */
	public static final String COM_SEVENDAYREWARD_DAY1 = "day1";
	public static final String COM_SEVENDAYREWARD_DAY2 = "day2";
	public static final String COM_SEVENDAYREWARD_DAY3 = "day3";
	public static final String COM_SEVENDAYREWARD_DAY4 = "day4";
	public static final String COM_SEVENDAYREWARD_DAY5 = "day5";
	public static final String COM_SEVENDAYREWARD_DAY6 = "day6";
	public static final String COM_SEVENDAYREWARD_DAY7 = "day7";
	
	/**
	 * This block declares its root string before its byte id, the reverse of the other blocks;
	 * both are compile-time constants, so the declaration order does not change either value.
	 */
	public static final String COM_SEVENDAYREWARD_LUCKY = "sevenDayReward_Lucky";
	public static final byte FORM_SEVENDAYREWARD_LUCKY = 44;//lucky

	/**
	 * These four child texts are identical to COM_LUCKY_LUCKY_P, COM_LUCKY_LUCKY_PAN,
	 * COM_LUCKY_LABEL_LIGHT and COM_LUCKY_LUCKY_OK, so they are the same interned strings;
	 * COM_LUCKY adds lucky_exit, label_needcrytal and btn, which this form does not declare.
	 */
	public static final String COM_SEVENDAYREWARD_LUCKY_LUCKY_P = "lucky_p";
	public static final String COM_SEVENDAYREWARD_LUCKY_LUCKY_PAN = "lucky_pan";
	public static final String COM_SEVENDAYREWARD_LUCKY_LABEL_LIGHT = "label_light";
	public static final String COM_SEVENDAYREWARD_LUCKY_LUCKY_OK = "lucky_ok";
	
	/**
	 * The tip form, id 45, follows 43 and 44 of the other two sevenDayReward forms, so the three
	 * hold consecutive ids.
	 */
	public static final String COM_SEVENDAYREWARD_TIP = "sevenDayReward_Tip";
	public static final byte FORM_SEVENDAYREWARD_TIP = 45;//tip
	
	public static final String COM_SEVENDAYREWARD_TIP_BTN = "btn";
	public static final String COM_SEVENDAYREWARD_TIP_LABEL1 = "label1";
	public static final String COM_SEVENDAYREWARD_TIP_LABEL2 = "label2";
	/**
	 * label_num1 and label_num2 match label1 and label2 above only by their digit; nothing in the
	 * values ties each pair together.
	 */
	public static final String COM_SEVENDAYREWARD_TIP_LABEL_NUM1 = "label_num1";
	public static final String COM_SEVENDAYREWARD_TIP_LABEL_NUM2 = "label_num2";
	/**
	 * The text "spine" is also COM_TREASUREBOXLEVELPASS_SPINE, while "spineInfo", with its
	 * upper-case I, occurs only here.
	 */
	public static final String COM_SEVENDAYREWARD_TIP_SPINE = "spine";
	public static final String COM_SEVENDAYREWARD_TIP_SPINEINFO = "spineInfo";
	
	/**
	 * The online reward form repeats six numbered sets, each running 1 to 4: buy_itemN_num,
	 * buy_chaN, buy_backN, label_itemN_num, label_chaN and label_backN. For n = 2 the names are
	 * buy_item2_num, buy_cha2, buy_back2, label_item2_num, label_cha2 and label_back2.
	 */
	public static final byte FORM_ONLINEREWARD = 36;
	public static final String COM_ONLINEREWARD = "onlinereward";
	public static final String COM_ONLINEREWARD_LABEL_BUY_REWARD = "label_buy_reward";
	public static final String COM_ONLINEREWARD_BTN_BUY = "btn_buy";
	/**
	 * online_time, online_second and online_minute have the same text as the GAMESELECT constants
	 * of the same names, and "second" equals COM_GAMESELECT_SECOND.
	 */
	public static final String COM_ONLINEREWARD_ONLINE_TIME = "online_time";
	public static final String COM_ONLINEREWARD_ONLINE_SECOND = "online_second";
	public static final String COM_ONLINEREWARD_ONLINE_MINUTE = "online_minute";
	public static final String COM_ONLINEREWARD_SECOND = "second";
	public static final String COM_ONLINEREWARD_TIME_LABEL = "time_label";
	public static final String COM_ONLINEREWARD_BTN_ONLINEREWARD = "btn_onlinereward";
	public static final String COM_ONLINEREWARD_BUY_ITEM1_NUM = "buy_item1_num";
	public static final String COM_ONLINEREWARD_BUY_ITEM2_NUM = "buy_item2_num";
	public static final String COM_ONLINEREWARD_BUY_ITEM3_NUM = "buy_item3_num";
	public static final String COM_ONLINEREWARD_BUY_ITEM4_NUM = "buy_item4_num";
	/**
	 * leveloverexit is the same text as COM_GAMELEVELOVER_LEVELOVEREXIT, so the two forms share
	 * this child name.
	 */
	public static final String COM_ONLINEREWARD_LEVELOVEREXIT = "leveloverexit";
	public static final String COM_ONLINEREWARD_BUY_CHA1 = "buy_cha1";
	public static final String COM_ONLINEREWARD_BUY_CHA2 = "buy_cha2";
	public static final String COM_ONLINEREWARD_BUY_CHA3 = "buy_cha3";
	public static final String COM_ONLINEREWARD_BUY_CHA4 = "buy_cha4";
	public static final String COM_ONLINEREWARD_BUY_BACK1 = "buy_back1";
	public static final String COM_ONLINEREWARD_BUY_BACK2 = "buy_back2";
	public static final String COM_ONLINEREWARD_BUY_BACK3 = "buy_back3";
	public static final String COM_ONLINEREWARD_BUY_BACK4 = "buy_back4";
	/**
	 * label_word is also declared by HEADVIP, PAYMENTPROMPT, GIFTBAG_COINS, GIFTBAG_CRYTALS,
	 * ACTORLOCK, GAMEPERSON, LEVELOVERPASS and UPGRADE with the same value.
	 */
	public static final String COM_ONLINEREWARD_LABEL_WORD = "label_word";
	public static final String COM_ONLINEREWARD_LABEL_ITEM1_NUM = "label_item1_num";
	public static final String COM_ONLINEREWARD_LABEL_ITEM2_NUM = "label_item2_num";
	public static final String COM_ONLINEREWARD_LABEL_ITEM3_NUM = "label_item3_num";
	public static final String COM_ONLINEREWARD_LABEL_ITEM4_NUM = "label_item4_num";
	public static final String COM_ONLINEREWARD_LABEL_CHA1 = "label_cha1";
	public static final String COM_ONLINEREWARD_LABEL_CHA2 = "label_cha2";
	public static final String COM_ONLINEREWARD_LABEL_CHA3 = "label_cha3";
	public static final String COM_ONLINEREWARD_LABEL_CHA4 = "label_cha4";
	public static final String COM_ONLINEREWARD_LABEL_BACK1 = "label_back1";
	public static final String COM_ONLINEREWARD_LABEL_BACK2 = "label_back2";
	public static final String COM_ONLINEREWARD_LABEL_BACK3 = "label_back3";
	public static final String COM_ONLINEREWARD_LABEL_BACK4 = "label_back4";
	public static final String COM_ONLINEREWARD_LABEL_REWARD = "label_reward";
	
	/**
	 * Most children here start with vip_; GAMECENTER declares center_-prefixed names built on the
	 * same words, such as center_vip_next_crytal beside vip_next_crytal, and those are distinct
	 * strings.
	 */
	public static final byte FORM_GETREWARD = 24;
	public static final String COM_GETREWARD = "getreward";
	public static final String COM_GETREWARD_VIP_PARTICLE = "vip_particle";
	public static final String COM_GETREWARD_LABEL_NOW_VIP = "label_now_vip";
	public static final String COM_GETREWARD_NOMAL_REWARD_GET = "nomal_reward_get";
	public static final String COM_GETREWARD_VIP_SUCCESS = "vip_success";
	/**
	 * reward_exit is also the value of COM_TREASURE_BOX_FORM_REWARD_EXIT.
	 */
	public static final String COM_GETREWARD_REWARD_EXIT = "reward_exit";
	public static final String COM_GETREWARD_VIP_GRADE_TITLE = "vip_grade_title";
	public static final String COM_GETREWARD_VIP_UP_TITLE = "vip_up_title";
	public static final String COM_GETREWARD_VIP_UP_PRICE = "vip_up_price";
	public static final String COM_GETREWARD_VIP_GRADE_NUM = "vip_grade_num";
	public static final String COM_GETREWARD_VIP_LAST_CRYTAL = "vip_last_crytal";
	public static final String COM_GETREWARD_VIP_LAST_ADD = "vip_last_add";
	public static final String COM_GETREWARD_VIP_NEXT_CRYTAL = "vip_next_crytal";
	public static final String COM_GETREWARD_VIP_NEXT_ADD = "vip_next_add";
	public static final String COM_GETREWARD_VIP_GRADE = "vip_grade";
	/**
	 * vip_grade0 is the one child GAMECENTER repeats without its center_ prefix, as
	 * COM_GAMECENTER_VIP_GRADE0, so this text is shared while its neighbours differ.
	 */
	public static final String COM_GETREWARD_VIP_GRADE0 = "vip_grade0";
	public static final String COM_GETREWARD_VIP_GRADE_UP = "vip_grade_up";
	
	/**
	 * The message form overlaps the buy forms: message_word equals COM_BUYENERGY_MESSAGE_WORD, and
	 * the cancel button text recurs below.
	 */
	public static final byte FORM_GAMEMESSAGE = 17;
	public static final String COM_GAMEMESSAGE = "gamemessage";
	public static final String COM_GAMEMESSAGE_MESSAGE_WORD = "message_word";
	public static final String COM_GAMEMESSAGE_MESSAGE_GET = "message_get";
	/**
	 * btn_messagecancle is also declared under BUYCOINS and BUYENERGY with the same spelling; any
	 * comparison against these constants must use that exact spelling.
	 */
	public static final String COM_GAMEMESSAGE_BTN_MESSAGECANCLE = "btn_messagecancle";
	public static final String COM_GAMEMESSAGE_BTN_MESSAGEOK = "btn_messageok";

	
	/**
	 * The lucky form, id 32, shares four child texts with the sevenDayReward_Lucky form but has
	 * its own root, "lucky", and its own id.
	 */
	public static final byte FORM_LUCKY = 32;//lucky
	public static final String COM_LUCKY = "lucky";
	public static final String COM_LUCKY_LUCKY_P = "lucky_p";
	public static final String COM_LUCKY_LUCKY_PAN = "lucky_pan";
	public static final String COM_LUCKY_LABEL_LIGHT = "label_light";
	public static final String COM_LUCKY_LUCKY_OK = "lucky_ok";
	/**
	 * lucky_exit is unique to this form, but label_needcrytal recurs in GAMESTART, RESUME,
	 * ACTORLOCK, ACTORSELECT, GAMELEVELRELIVE, GAMELEVELOVER and FIGHT_PK_OVER.
	 */
	public static final String COM_LUCKY_LUCKY_EXIT = "lucky_exit";
	public static final String COM_LUCKY_LABEL_NEEDCRYTAL = "label_needcrytal";
	public static final String COM_LUCKY_BTN = "btn";
	
	/**
	 * inter_link and inter_link1 are two separate names; no inter_link2 follows, so the 1 does not
	 * start a run.
	 */
	public static final byte FORM_INTERTITLE = 28;
	public static final String COM_INTERTITLE = "intertitle";
	public static final String COM_INTERTITLE_INTER_RESUME = "inter_resume";
	public static final String COM_INTERTITLE_INTER_LINK = "inter_link";
	public static final String COM_INTERTITLE_INTER_LINK1 = "inter_link1";
	
	/**
	 * The coin and crytal gift forms hold ids 25 and 26 and declare the same child texts in the
	 * same order, except label_coinsnum here against label_crytalnum there.
	 */
	public static final byte FORM_GIFTBAG_COINS = 25;
	public static final String COM_GIFTBAG_COINS = "giftbag_coins";
	public static final String COM_GIFTBAG_COINS_LABEL_CHA1 = "label_cha1";
	public static final String COM_GIFTBAG_COINS_LABEL_CHA2 = "label_cha2";
	public static final String COM_GIFTBAG_COINS_BTN_EXIT = "btn_exit";
	public static final String COM_GIFTBAG_COINS_LABEL_COINSNUM = "label_coinsnum";
	public static final String COM_GIFTBAG_COINS_BTN_OK = "btn_ok";
	public static final String COM_GIFTBAG_COINS_LABEL_WORD = "label_word";
	/**
	 * label_line also occurs in RESUME and GAMEOVER, and label_lastnum in the crytal gift form,
	 * each with this exact text.
	 */
	public static final String COM_GIFTBAG_COINS_LABEL_LINE = "label_line";
	public static final String COM_GIFTBAG_COINS_LABEL_LASTNUM = "label_lastnum";
	
	public static final byte FORM_GIFTBAG_CRYTALS = 26;
	public static final String COM_GIFTBAG_CRYTALS = "giftbag_crytals";
	public static final String COM_GIFTBAG_CRYTALS_LABEL_CHA1 = "label_cha1";
	public static final String COM_GIFTBAG_CRYTALS_LABEL_CHA2 = "label_cha2";
	public static final String COM_GIFTBAG_CRYTALS_BTN_EXIT = "btn_exit";
	public static final String COM_GIFTBAG_CRYTALS_LABEL_CRYTALNUM = "label_crytalnum";
	public static final String COM_GIFTBAG_CRYTALS_BTN_OK = "btn_ok";
	public static final String COM_GIFTBAG_CRYTALS_LABEL_WORD = "label_word";
	public static final String COM_GIFTBAG_CRYTALS_LABEL_LINE = "label_line";
	public static final String COM_GIFTBAG_CRYTALS_LABEL_LASTNUM = "label_lastnum";
	
	/**
	 * PAUSE and LEVELPAUSE share continue2, music and quit; PAUSE names its first child "continue"
	 * where LEVELPAUSE uses "resume", which is also the root text of the RESUME form.
	 */
	public static final byte FORM_PAUSE = 37;
	public static final String COM_PAUSE = "pause";
	public static final String COM_PAUSE_CONTINUE = "continue";
	public static final String COM_PAUSE_CONTINUE2 = "continue2";
	/**
	 * "music" is the same text as COM_MUSIC, the music form's root, and as COM_LEVELPAUSE_MUSIC;
	 * under == all three are one interned object, and in one switch on a String they would be
	 * duplicate case labels, which the compiler rejects.
	 */
	public static final String COM_PAUSE_MUSIC = "music";
	public static final String COM_PAUSE_QUIT = "quit";
	
	public static final byte FORM_LEVELPAUSE = 30;
	public static final String COM_LEVELPAUSE = "levelpause";
	public static final String COM_LEVELPAUSE_RESUME = "resume";
	public static final String COM_LEVELPAUSE_CONTINUE2 = "continue2";
	public static final String COM_LEVELPAUSE_MUSIC = "music";
	public static final String COM_LEVELPAUSE_QUIT = "quit";
	
	/**
	 * The music form's children extend "music" with a digit or suffix; music_off also appears as
	 * COM_RESUME_MUSIC_OFF, while music_on appears only here.
	 */
	public static final byte FORM_MUSIC = 35;
	public static final String COM_MUSIC = "music";
	public static final String COM_MUSIC_MUSIC0 = "music0";
	public static final String COM_MUSIC_MUSIC_EXIT = "music_exit";
	public static final String COM_MUSIC_MUSIC_OFF = "music_off";
	public static final String COM_MUSIC_MUSIC_ON = "music_on";
	public static final String COM_MUSIC_MUSIC_WORD = "music_word";
	
	/**
	 * RESUME combines names also used by GAMESTART and ACTORSELECT with rank and reward names also
	 * used by GAMEOVER. Each copy is an independent literal, so a change here does not follow into
	 * those blocks.
	 */
	public static final byte FORM_RESUME = 42;
	public static final String COM_RESUME = "resume";
	public static final String COM_RESUME_LABEL_FORMNAME = "label_formname";
	public static final String COM_RESUME_BTN_ACTORLEFT = "btn_actorleft";
	public static final String COM_RESUME_BTN_ACTORRIGHT = "btn_actorright";
	public static final String COM_RESUME_BTN_BUY = "btn_buy";
	public static final String COM_RESUME_BTN_UPMAX = "btn_upmax";
	public static final String COM_RESUME_LABEL_NEEDCRYTAL = "label_needcrytal";
	public static final String COM_RESUME_LABEL_MAXLEVEL = "label_maxlevel";
	public static final String COM_RESUME_RESUME_EXIT = "resume_exit";
	public static final String COM_RESUME_LABEL_BACK = "label_back";
	public static final String COM_RESUME_BTN_CONTINUE = "btn_continue";
	public static final String COM_RESUME_LABEL_LINE = "label_line";
	/**
	 * label_line, label_line0 and label_line02 are three distinct texts; the trailing 0 and 02 are
	 * fixed parts of the names, not steps of a sequence.
	 */
	public static final String COM_RESUME_LABEL_LINE0 = "label_line0";
	public static final String COM_RESUME_LABEL_LINE02 = "label_line02";
	public static final String COM_RESUME_LABEL_INFO = "label_info";
	/**
	 * From label_game_rank to label_self_rank these names equal GAMEOVER children of the same
	 * text, including label_reward_list1 to label_reward_list5.
	 */
	public static final String COM_RESUME_LABEL_GAME_RANK = "label_game_rank";
	public static final String COM_RESUME_LABEL_PLAYER_NAME = "label_player_name";
	public static final String COM_RESUME_LABEL_PLAYER_RANK = "label_player_rank";
	public static final String COM_RESUME_LABEL_PLAYER_SCORE = "label_player_score";
	public static final String COM_RESUME_LABEL_RANK_BG = "label_rank_bg";
	public static final String COM_RESUME_LABEL_REWARD_LIST1 = "label_reward_list1";
	public static final String COM_RESUME_LABEL_REWARD_LIST2 = "label_reward_list2";
	public static final String COM_RESUME_LABEL_REWARD_LIST3 = "label_reward_list3";
	public static final String COM_RESUME_LABEL_REWARD_LIST4 = "label_reward_list4";
	public static final String COM_RESUME_LABEL_REWARD_LIST5 = "label_reward_list5";
	public static final String COM_RESUME_LABEL_GAME_REWARD_LIST = "label_game_reward_list";
	public static final String COM_RESUME_LABEL_REWARD_WORD = "label_reward_word";
	public static final String COM_RESUME_LABEL_GAME_RANK_LIST = "label_game_rank_list";
	public static final String COM_RESUME_LABEL_SELF_RANK = "label_self_rank";
	public static final String COM_RESUME_LABEL_RED_BACK = "label_red_back";
	public static final String COM_RESUME_LABEL_RED_NUM = "label_red_num";
	public static final String COM_RESUME_LABEL_ACTOR_PRO1 = "label_actor_pro1";
	public static final String COM_RESUME_LABEL_ACTOR_PRO2 = "label_actor_pro2";
	public static final String COM_RESUME_LABEL_ACTOR_PRO3 = "label_actor_pro3";
	public static final String COM_RESUME_LABEL_ACTOR_PRO4 = "label_actor_pro4";
	public static final String COM_RESUME_LABEL_ACTOR1 = "label_actor1";
	public static final String COM_RESUME_LABEL_ACTOR2 = "label_actor2";
	public static final String COM_RESUME_LABEL_ACTOR3 = "label_actor3";
	public static final String COM_RESUME_LABEL_ACTOR_LIGHT = "label_actor_light";
	public static final String COM_RESUME_LABEL_HAO1 = "label_hao1";
	public static final String COM_RESUME_LABEL_HAO2 = "label_hao2";
	public static final String COM_RESUME_LABEL_HAO3 = "label_hao3";
	public static final String COM_RESUME_LABEL_HAO4 = "label_hao4";
	public static final String COM_RESUME_LABEL_JIA1 = "label_jia1"; 
	public static final String COM_RESUME_LABEL_JIA2 = "label_jia2"; 
	public static final String COM_RESUME_LABEL_JIA3 = "label_jia3"; 
	public static final String COM_RESUME_LABEL_JIA4 = "label_jia4"; 
	public static final String COM_RESUME_LABEL_UPMAX_CRYTAL = "label_upmax_crytal";
	/**
	 * label_rewardList has no underscore before "list" and an upper-case L, so it equals neither
	 * label_reward_list1 to label_reward_list5 nor label_game_reward_list.
	 */
	public static final String COM_RESUME_LABEL_REWARDLIST = "label_rewardList";
	public static final String COM_RESUME_MUSIC_OFF = "music_off";
	public static final String COM_RESUME_LABEL_UP1 = "label_up1";
	public static final String COM_RESUME_LABEL_UP2 = "label_up2";
	public static final String COM_RESUME_LABEL_UP3 = "label_up3";
	public static final String COM_RESUME_LABEL_UP4 = "label_up4";

	/**
	 * The names from here to the end of the block repeat GAMESTART and ACTORSELECT texts; btn_rank
	 * and btn_reward also occur in GAMEOVER, and btn_reward in GAMEFIGHT.
	 */
	public static final String COM_RESUME_ACTOR1_LV_NUM = "actor1_lv_num" ;
	public static final String COM_RESUME_ACTOR2_LV_NUM = "actor2_lv_num" ;
	public static final String COM_RESUME_ACTOR_PRO1_NUM = "actor_pro1_num" ;
	public static final String COM_RESUME_ACTOR_PRO2_NUM = "actor_pro2_num" ;
	public static final String COM_RESUME_ACTOR_PRO3_NUM = "actor_pro3_num" ;
	public static final String COM_RESUME_ACTOR_PRO4_NUM = "actor_pro4_num" ;
	public static final String COM_RESUME_ACTOR_PRO_NOW = "actor_pro_now" ;
	public static final String COM_RESUME_ACTOR_PRO_NEXT = "actor_pro_next" ;
	public static final String COM_RESUME_BTN_RANK = "btn_rank" ;
	public static final String COM_RESUME_BTN_REWARD = "btn_reward" ;

	/**
	 * The main form's children mix styles: helpBtn and moreGameBtn are camel case, vipbtn is all
	 * lower case, and the rest use underscores, so comparisons need the exact case shown.
	 */
	public static final byte FORM_MAIN = 33;
	public static final String COM_MAIN = "main";
	public static final String COM_MAIN_HELPBTN = "helpBtn";
	public static final String COM_MAIN_MAIN_SHOP = "main_shop";
	public static final String COM_MAIN_MAIN_EXIT = "main_exit";
	public static final String COM_MAIN_MAIN_MOVE = "main_move";
	public static final String COM_MAIN_VIPBTN = "vipbtn";
	public static final String COM_MAIN_MOREGAMEBTN = "moreGameBtn";
	public static final String COM_MAIN_PLAY = "play";
	public static final String COM_MAIN_BTN_MOREFUCTION = "btn_morefuction";//更多功能
	public static final String COM_MAIN_BTN_EMAIL = "btn_email";
	public static final String COM_MAIN_LABEL_EMAIL = "label_email";
	public static final String COM_MAIN_LABEL_EMAIL_NUM = "label_email_num";
	public static final String COM_MAIN_LABEL_SHOW_ACTOR = "label_show_actor";
	/**
	 * The value "_kefu" starts with an underscore, which gives the constant its double underscore:
	 * constant names join the form name, one underscore and the upper-cased text, so the text's
	 * own case is hidden in the name.
	 */
	public static final String COM_MAIN__KEFU = "_kefu";
	/**
	 * "challenage" is spelled the same way inside COM_GAMESELECT_BTNCHALLENAGE's "btnChallenage"
	 * and in the name CODE_MAIN_CHALLENAGE; only this exact spelling compares equal.
	 */
	public static final String COM_MAIN_CHALLENAGE = "challenage" ;
	public static final String COM_MAIN_MAIN_OPTION = "main_option" ;
	public static final String COM_MAIN_LABEL_REWARD = "label_reward" ;
	public static final String COM_MAIN_LEVEL = "level" ;
	public static final String COM_MAIN_ONLINE_NUM = "online_num" ;

	
	/**
	 * The numbered children come in two runs: label0 to label2 start at 0, while btn_1 to btn_4
	 * start at 1 and put an underscore before the digit.
	 */
	public static final byte FORM_MOREFUCTION = 34;//更多功能
	public static final String COM_MOREFUCTION = "morefuction";
	public static final String COM_MOREFUCTION_LABEL0 = "label0";
	public static final String COM_MOREFUCTION_LABEL1 = "label1";
	public static final String COM_MOREFUCTION_LABEL2 = "label2";
	public static final String COM_MOREFUCTION_LABEL = "label";
	public static final String COM_MOREFUCTION_BTN_1 = "btn_1";
	public static final String COM_MOREFUCTION_BTN_2 = "btn_2";
	public static final String COM_MOREFUCTION_BTN_3 = "btn_3";
	public static final String COM_MOREFUCTION_BTN_4 = "btn_4";
	/**
	 * btn_exit has the same text in GIFTBAG_COINS, GIFTBAG_CRYTALS and LEVELOVERPASS.
	 */
	public static final String COM_MOREFUCTION_BTN_EXIT = "btn_exit";
	
	/**
	 * Actor lock holds id 1, the lowest form id; gift_cancle is a child text found nowhere else in
	 * the file.
	 */
	public static final byte FORM_ACTORLOCK = 1;
	public static final String COM_ACTORLOCK = "actorlock";
	public static final String COM_ACTORLOCK_BTN_OK = "btn_ok";
	public static final String COM_ACTORLOCK_LABEL_WORD = "label_word";
	public static final String COM_ACTORLOCK_LABEL_NEEDCRYTAL = "label_needcrytal";
	public static final String COM_ACTORLOCK_GIFT_CANCLE = "gift_cancle";
	
	/**
	 * ACTORSELECT lists, in alphabetical order of constant name, texts shared with GAMESTART, plus
	 * label_formname, shared with RESUME, and label_actoradd_ani, shared with GAMELEVELOVER and
	 * GAMESETTLE.
	 */
	public static final byte FORM_ACTORSELECT = 2;
	public static final String COM_ACTORSELECT = "actorselect";
	public static final String COM_ACTORSELECT_ACTOR1_LV_NUM = "actor1_lv_num";
	public static final String COM_ACTORSELECT_ACTOR2_LV_NUM = "actor2_lv_num";
	public static final String COM_ACTORSELECT_ACTOR_PRO1_NUM = "actor_pro1_num";
	public static final String COM_ACTORSELECT_ACTOR_PRO2_NUM = "actor_pro2_num";
	public static final String COM_ACTORSELECT_ACTOR_PRO3_NUM = "actor_pro3_num";
	public static final String COM_ACTORSELECT_ACTOR_PRO4_NUM = "actor_pro4_num";
	public static final String COM_ACTORSELECT_ACTOR_PRO_NEXT = "actor_pro_next";
	public static final String COM_ACTORSELECT_ACTOR_PRO_NOW = "actor_pro_now";
	public static final String COM_ACTORSELECT_BTN_ACTORLEFT = "btn_actorleft";
	public static final String COM_ACTORSELECT_BTN_ACTORRIGHT = "btn_actorright";
	public static final String COM_ACTORSELECT_BTN_BUY = "btn_buy";
	public static final String COM_ACTORSELECT_BTN_UPMAX = "btn_upmax";
	public static final String COM_ACTORSELECT_LABEL_ACTOR = "label_actor";
	public static final String COM_ACTORSELECT_LABEL_ACTOR1 = "label_actor1";
	public static final String COM_ACTORSELECT_LABEL_ACTOR2 = "label_actor2";
	public static final String COM_ACTORSELECT_LABEL_ACTOR3 = "label_actor3";
	public static final String COM_ACTORSELECT_LABEL_ACTORADD_ANI = "label_actoradd_ani";
	public static final String COM_ACTORSELECT_LABEL_ACTOR_LIGHT = "label_actor_light";
	public static final String COM_ACTORSELECT_LABEL_ACTOR_PRO1 = "label_actor_pro1";
	public static final String COM_ACTORSELECT_LABEL_ACTOR_PRO2 = "label_actor_pro2";
	public static final String COM_ACTORSELECT_LABEL_ACTOR_PRO3 = "label_actor_pro3";
	public static final String COM_ACTORSELECT_LABEL_ACTOR_PRO4 = "label_actor_pro4";
	public static final String COM_ACTORSELECT_LABEL_FORMNAME = "label_formname";
	public static final String COM_ACTORSELECT_LABEL_HAO1 = "label_hao1";
	public static final String COM_ACTORSELECT_LABEL_HAO2 = "label_hao2";
	public static final String COM_ACTORSELECT_LABEL_HAO3 = "label_hao3";
	public static final String COM_ACTORSELECT_LABEL_HAO4 = "label_hao4";
	public static final String COM_ACTORSELECT_LABEL_JIA1 = "label_jia1";
	public static final String COM_ACTORSELECT_LABEL_JIA2 = "label_jia2";
	public static final String COM_ACTORSELECT_LABEL_JIA3 = "label_jia3";
	public static final String COM_ACTORSELECT_LABEL_JIA4 = "label_jia4";
	public static final String COM_ACTORSELECT_LABEL_MAXLEVEL = "label_maxlevel";
	public static final String COM_ACTORSELECT_LABEL_NEEDCRYTAL = "label_needcrytal";
	public static final String COM_ACTORSELECT_LABEL_RED_BACK = "label_red_back";
	public static final String COM_ACTORSELECT_LABEL_RED_NUM = "label_red_num";
	public static final String COM_ACTORSELECT_LABEL_UP1 = "label_up1";
	public static final String COM_ACTORSELECT_LABEL_UP2 = "label_up2";
	public static final String COM_ACTORSELECT_LABEL_UP3 = "label_up3";
	public static final String COM_ACTORSELECT_LABEL_UP4 = "label_up4";
	public static final String COM_ACTORSELECT_LABEL_UPMAX_CRYTAL = "label_upmax_crytal";
	public static final String COM_ACTORSELECT_START_EXIT = "start_exit";
	
	/**
	 * BUYCOINS and BUYENERGY hold ids 3 and 4 and share btn_ok and btn_messagecancle;
	 * label_buycoins appears only here.
	 */
	public static final byte FORM_BUYCOINS = 3;
	public static final String COM_BUYCOINS = "buycoins";
	public static final String COM_BUYCOINS_BTN_OK = "btn_ok";
	public static final String COM_BUYCOINS_LABEL_BUYCOINS = "label_buycoins";
	public static final String COM_BUYCOINS_BTN_MESSAGECANCLE = "btn_messagecancle";

	/**
	 * energy and energy_num are also GAMESELECT children with the same text, while energy1 and
	 * energy_num1 occur only here and start no numbered run.
	 */
	public static final byte FORM_BUYENERGY = 4;
	public static final String COM_BUYENERGY = "buyenergy";
	public static final String COM_BUYENERGY_BTN_MESSAGECANCLE = "btn_messagecancle";
	public static final String COM_BUYENERGY_ENERGY = "energy";
	public static final String COM_BUYENERGY_ENERGY_NUM = "energy_num";
	public static final String COM_BUYENERGY_NEEDCRYTAL = "needcrytal";
	public static final String COM_BUYENERGY_MESSAGE_WORD = "message_word";
	public static final String COM_BUYENERGY_ENERGY1 = "energy1";
	public static final String COM_BUYENERGY_ENERGY_NUM1 = "energy_num1";
	public static final String COM_BUYENERGY_BTN_OK = "btn_ok";
	
	/**游戏界面**/
	public static final byte FORM_GAMEFIGHT = 10;
	/**
	 * The three fight forms hold ids 10, 11 and 12; their roots, gamefight, gamefight_pk and
	 * gamefight_rank, are all declared in this block, and the PK and RANK blocks below carry only
	 * children.
	 */
	public static final String COM_GAMEFIGHT = "gamefight";
	public static final String COM_GAMEFIGHT_PK = "gamefight_pk";
	public static final String COM_GAMEFIGHT_RANK = "gamefight_rank";
	public static final String COM_GAMEFIGHT_BTN_REWARD = "btn_reward";
	/**
	 * fight_ENpk01, fight_ENpk0, fight_ENrank and fight_ENpk mix upper and lower case inside the
	 * value; the all-capital constant names hide that, so the string must be copied exactly.
	 */
	public static final String COM_GAMEFIGHT_FIGHT_ENPK01 = "fight_ENpk01";
	public static final String COM_GAMEFIGHT_FIGHT_ENPK0 = "fight_ENpk0";
	public static final String COM_GAMEFIGHT_FIGHT_ENRANK = "fight_ENrank";
	public static final String COM_GAMEFIGHT_FIGHT_ENPK = "fight_ENpk";
	public static final String COM_GAMEFIGHT_LABEL_NUM = "label_num";
	public static final String COM_GAMEFIGHT_FIGHT_CANCLE = "fight_cancle";
	public static final String COM_GAMEFIGHT_LABEL_CHA = "label_cha";
	public static final String COM_GAMEFIGHT_LABEL_PK = "label_pk";
	public static final String COM_GAMEFIGHT_LABEL_RANK = "label_rank";
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_NAME = "label_player_name";
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_VIP = "label_player_vip";
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_LV = "label_player_lv";
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_HEAD = "label_player_head";
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_GRADE = "label_player_grade";
	public static final String COM_GAMEFIGHT_LABEL_FIGHT_ANI = "label_fight_ani";
	public static final String COM_GAMEFIGHT_PERSON_PK_NUM = "person_pk_num";
	public static final String COM_GAMEFIGHT_PERSON_RANK_NUM = "person_rank_num";
	public static final String COM_GAMEFIGHT_LABEL_BATTLE = "label_battle";
	public static final String COM_GAMEFIGHT_LABEL_BATTLE_NUM = "label_battle_num";
	public static final String COM_GAMEFIGHT_LABEL_REWARDCRYTAL = "label_rewardcrytal";
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_GRADE_BG = "label_player_grade_bg";
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_LV_BG = "label_player_lv_bg";
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_LV_1 = "label_player_lv_1";
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_ID_BG = "label_player_id_bg";
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_NAME_BG = "label_player_name_bg";
	/**
	 * person_head_text has the same text in GAMEPERSON, GAMECENTER and PERSONINFORMATION.
	 */
	public static final String COM_GAMEFIGHT_PERSON_HEAD_TEXT = "person_head_text";
	public static final String COM_GAMEFIGHT_PERSON_CRYTAL = "person_crytal";
	public static final String COM_GAMEFIGHT_LABEL_PLAYER_ID = "label_player_id";
	
	/**
	 * The PK form's children come in player and rival pairs, such as label_player_score_bg with
	 * label_rival_score_bg, where each pair differs only in the word player or rival.
	 */
	public static final byte FORM_GAMEFIGHT_PK = 11;
	/**
	 * PK_cancle starts with capitals while the rank form uses rank_cancle; they are different
	 * texts, not case variants of one string.
	 */
	public static final String COM_GAMEFIGHT_PK_PK_CANCLE = "PK_cancle";
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_HEAD = "label_player_head";
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_NAME = "label_player_name";
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_LV = "label_player_lv";
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_GRADE = "label_player_grade";
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_VIP = "label_player_vip";
	public static final String COM_GAMEFIGHT_PK_LABEL_BATTLE = "label_battle";
	public static final String COM_GAMEFIGHT_PK_LABEL_BATTLE_NUM = "label_battle_num";
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_HEAD= "label_rival_head" ;
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_NAME = "label_rival_name";
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_VIP = "label_rival_vip";
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_LV = "label_rival_lv";
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_GRADE = "label_rival_grade";	
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_SCORE_BG = "label_player_score_bg";
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_SCORE = "label_player_score";
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_SCORE_BG = "label_rival_score_bg";	
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_SCORE = "label_rival_score";
	public static final String COM_GAMEFIGHT_PK_LABEL_PLAYER_LV_BG = "label_player_lv_bg";
	public static final String COM_GAMEFIGHT_PK_LABEL_RIVAL_LV_BG = "label_rival_lv_bg";	
	public static final String COM_GAMEFIGHT_PK_PK_STAR = "pk_star";
	/**
	 * pk_self_img23 and pk_self_img2 are separate texts; no pk_self_img1 is declared, so the
	 * digits do not form a run.
	 */
	public static final String COM_GAMEFIGHT_PK_PK_SELF_IMG23= "pk_self_img23";
	public static final String COM_GAMEFIGHT_PK_PK_SELF_IMG2 = "pk_self_img2";
	public static final String COM_GAMEFIGHT_PK_PK_LIST = "pk_list";
	public static final String COM_GAMEFIGHT_PK_PK_REFASH = "pk_refash";
	public static final String COM_GAMEFIGHT_PK_PK_REFUSH_WORD = "pk_refush_word";
	/**
	 * pk_VS0 carries capitals in the middle of the value; the constant name shows them only as
	 * part of its all-capital spelling.
	 */
	public static final String COM_GAMEFIGHT_PK_PK_VS0 = "pk_VS0";
	
	/**
	 * The rank form repeats the PK form's player labels but declares no rival labels, and adds the
	 * rank_ children, label_rank, label_rank_num and label_listview.
	 */
	public static final byte FORM_GAMEFIGHT_RANK = 12;
	public static final String COM_GAMEFIGHT_RANK_RANK_CANCLE = "rank_cancle";
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_HEAD = "label_player_head";
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_NAME = "label_player_name";
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_GRADE = "label_player_grade";
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_VIP = "label_player_vip";
	public static final String COM_GAMEFIGHT_RANK_LABEL_BATTLE = "label_battle";
	public static final String COM_GAMEFIGHT_RANK_LABEL_BATTLE_NUM = "label_battle_num" ;
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_SCORE_BG = "label_player_score_bg" ;
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_SCORE = "label_player_score" ;
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_LV_BG = "label_player_lv_bg";
	public static final String COM_GAMEFIGHT_RANK_LABEL_PLAYER_LV = "label_player_lv";
	public static final String COM_GAMEFIGHT_RANK_RANK_INFO = "rank_info";
	public static final String COM_GAMEFIGHT_RANK_RANK_TIME = "rank_time";
	public static final String COM_GAMEFIGHT_RANK_RANK_STAR = "rank_star";
	/**
	 * rank_crytal1 to rank_crytal3 run 1 to 3; rank_time and rank_time_1 form a separate pair, the
	 * second with an underscore before its digit.
	 */
	public static final String COM_GAMEFIGHT_RANK_RANK_CRYTAL1 = "rank_crytal1";
	public static final String COM_GAMEFIGHT_RANK_RANK_CRYTAL2 = "rank_crytal2";
	public static final String COM_GAMEFIGHT_RANK_RANK_CRYTAL3 = "rank_crytal3";
	public static final String COM_GAMEFIGHT_RANK_RANK_PIPEI = "rank_pipei";
	public static final String COM_GAMEFIGHT_RANK_RANK_PIPEI_WORD = "rank_pipei_word";
	public static final String COM_GAMEFIGHT_RANK_LABEL_RANK = "label_rank";
	public static final String COM_GAMEFIGHT_RANK_LABEL_RANK_NUM = "label_rank_num" ;
	public static final String COM_GAMEFIGHT_RANK_RANK_TIME_1 = "rank_time_1" ;
	/**
	 * label_listview is also a PERSONGRADE child with the same text.
	 */
	public static final String COM_GAMEFIGHT_RANK_LABEL_LISTVIEW = "label_listview";
	
	/**
	 * The stage select form carries irregular numbered names: levelcloud1, levelcloud2,
	 * levelcloud20 and levelcloud201 are four distinct texts, as are second, second0 and second04;
	 * none of them forms an arithmetic run.
	 */
	public static final byte FORM_GAMESELECT = 21;
	public static final String COM_GAMESELECT = "gameselect";
	public static final String COM_GAMESELECT_EXIT = "exit";
	public static final String COM_GAMESELECT_LEVELCLOUD20 = "levelcloud20";
	public static final String COM_GAMESELECT_LEVELCLOUD1 = "levelcloud1";//主页云朵
	public static final String COM_GAMESELECT_LEVELCLOUD2 = "levelcloud2";//云朵2
	public static final String COM_GAMESELECT_LEVELCLOUD201 = "levelcloud201";
	public static final String COM_GAMESELECT_LEVEL_LOCK = "level_lock";
	public static final String COM_GAMESELECT_BTNCLASSIC = "btnClassic";
	public static final String COM_GAMESELECT_BTNCHALLENAGE = "btnChallenage";//星空挑战按钮
	public static final String COM_GAMESELECT_BTNONLINE = "btnonline";
	public static final String COM_GAMESELECT_BTN_CRYTAL = "btn_crytal";
	public static final String COM_GAMESELECT_BTN_COINS = "btn_coins";
	public static final String COM_GAMESELECT_COINSNUM = "coinsnum";
	public static final String COM_GAMESELECT_PERSONHEAD = "personhead";
	public static final String COM_GAMESELECT_ENERGY = "energy";
	/**
	 * treasure_box1 to treasure_box7 are declared here and treasure_box8 at the end of the block;
	 * together they run 1 to 8 with no gap, so "treasure_box" + n covers n from 1 to 8.
	 */
	public static final String COM_GAMESELECT_TREASURE_BOX1 = "treasure_box1";
	public static final String COM_GAMESELECT_TREASURE_BOX2 = "treasure_box2";//神秘宝箱按钮
	public static final String COM_GAMESELECT_TREASURE_BOX3 = "treasure_box3";
	public static final String COM_GAMESELECT_TREASURE_BOX4 = "treasure_box4";
	public static final String COM_GAMESELECT_TREASURE_BOX5 = "treasure_box5";
	public static final String COM_GAMESELECT_TREASURE_BOX6= "treasure_box6";
	public static final String COM_GAMESELECT_TREASURE_BOX7 = "treasure_box7";
	public static final String COM_GAMESELECT_ENERGY_TIME = "energy_time";
	public static final String COM_GAMESELECT_ENERGY_NUM = "energy_num";
	public static final String COM_GAMESELECT_BTN_PASLEVEL_BOX = "btn_paslevel_box";
	public static final String COM_GAMESELECT_MINUTE = "minute";
	public static final String COM_GAMESELECT_SECOND = "second";
	public static final String COM_GAMESELECT_SECOND0 = "second0";
	public static final String COM_GAMESELECT_SECOND04 = "second04";
	public static final String COM_GAMESELECT_CRYTALNUM = "crytalnum";
	public static final String COM_GAMESELECT_ONLINE_TIME = "online_time";
	public static final String COM_GAMESELECT_ONLINE_SECOND = "online_second";
	public static final String COM_GAMESELECT_ONLINE_MINUTE = "online_minute";
	/**
	 * The eighth box name sits apart from the first seven, after the online timers; declaration
	 * order has no effect on the values.
	 */
	public static final String COM_GAMESELECT_TREASURE_BOX8 = "treasure_box8";

	/**
	 * gameperson shares person_head_text with GAMEFIGHT, GAMECENTER and PERSONINFORMATION, and
	 * person_ok with PERSONHEAD.
	 */
	public static final byte FORM_GAMEPERSON = 19;
	public static final String COM_GAMEPERSON = "gameperson";
	public static final String COM_GAMEPERSON_PERSON_EXIT0 = "person_exit0";
	public static final String COM_GAMEPERSON_PERSON_HEAD_TEXT = "person_head_text";
	public static final String COM_GAMEPERSON_PERSON_OK = "person_ok";
	public static final String COM_GAMEPERSON_PERSON_CHANGEHEAD = "person_changehead";
	public static final String COM_GAMEPERSON_PERSON_NAME = "person_name";
	public static final String COM_GAMEPERSON_LABEL_WORD = "label_word";
	
	/**
	 * GAMECENTER prefixes most children with center_. Six of them end in 0, center_pk_success0,
	 * center_rank_cup0, center_basescore0, center_person_name0, center_person_lv0 and
	 * center_person_id0, each beside an unsuffixed name declared above it.
	 */
	public static final byte FORM_GAMECENTER = 8;
	public static final String COM_GAMECENTER = "gamecenter";
	public static final String COM_GAMECENTER_PERSON_HEAD_TEXT = "person_head_text";
	/**
	 * This child alone lacks the center_ prefix, so it equals COM_GETREWARD_VIP_GRADE0.
	 */
	public static final String COM_GAMECENTER_VIP_GRADE0 = "vip_grade0";
	public static final String COM_GAMECENTER_CENTER_PERSON_HEAD = "center_person_head";
	public static final String COM_GAMECENTER_CENTER_PERSON_VIP = "center_person_vip";
	public static final String COM_GAMECENTER_CENTER_VIP_INFO = "center_vip_info";
	public static final String COM_GAMECENTER_CENTER_PERSON_NAME = "center_person_name";
	public static final String COM_GAMECENTER_CENTER_PERSON_LV = "center_person_lv";
	public static final String COM_GAMECENTER_CENTER_PERSON_ID = "center_person_id";
	public static final String COM_GAMECENTER_CENTER_RANK_CUP = "center_rank_cup";
	public static final String COM_GAMECENTER_CENTER_PK_SUCCESS = "center_pk_success";
	public static final String COM_GAMECENTER_CENTER_BASESCORE = "center_basescore";
	public static final String COM_GAMECENTER_CENTER_PK_SUCCESS0 = "center_pk_success0";
	public static final String COM_GAMECENTER_CENTER_RANK_CUP0 = "center_rank_cup0";
	public static final String COM_GAMECENTER_CENTER_BASESCORE0 = "center_basescore0";
	public static final String COM_GAMECENTER_CENTER_PERSON_NAME0 = "center_person_name0";
	public static final String COM_GAMECENTER_CENTER_PERSON_LV0 = "center_person_lv0";
	public static final String COM_GAMECENTER_CENTER_PERSON_ID0 = "center_person_id0";
	/**
	 * From center_vip_success to center_vip_particle, eleven names each add center_ to a GETREWARD
	 * child; GETREWARD's vip_up_title has no center_ twin here.
	 */
	public static final String COM_GAMECENTER_CENTER_VIP_SUCCESS = "center_vip_success";
	public static final String COM_GAMECENTER_CENTER_VIP_NEXT_CRYTAL = "center_vip_next_crytal";
	public static final String COM_GAMECENTER_CENTER_VIP_NEXT_ADD = "center_vip_next_add";
	public static final String COM_GAMECENTER_CENTER_VIP_LAST_CRYTAL = "center_vip_last_crytal";
	public static final String COM_GAMECENTER_CENTER_VIP_LAST_ADD = "center_vip_last_add";
	public static final String COM_GAMECENTER_CENTER_VIP_GRADE_NUM = "center_vip_grade_num";
	public static final String COM_GAMECENTER_CENTER_VIP_GRADE_TITLE = "center_vip_grade_title";
	public static final String COM_GAMECENTER_CENTER_VIP_UP_PRICE = "center_vip_up_price";
	public static final String COM_GAMECENTER_CENTER_VIP_GRADE = "center_vip_grade";
	public static final String COM_GAMECENTER_CENTER_VIP_GRADE_UP = "center_vip_grade_up";
	public static final String COM_GAMECENTER_CENTER_VIP_PARTICLE = "center_vip_particle";
	public static final String COM_GAMECENTER_CENTER_WORD = "center_word";
	public static final String COM_GAMECENTER_CENTER_CANCLE = "center_cancle";
	public static final String COM_GAMECENTER_CENTER_CHANGE_NAME = "center_change_name";
	
	/**
	 * label_grade_add1 has _nm and _bg variants and label_grade_con an _nm variant; the 1 in add1
	 * is fixed text, since no add2 is declared.
	 */
	public static final byte FORM_PERSONGRADE = 39;
	public static final String COM_PERSONGRADE = "persongrade" ;
	public static final String COM_PERSONGRADE_LABEL_CHA1 = "label_cha1" ;
	public static final String COM_PERSONGRADE_LABEL_LISTVIEW = "label_listview" ;
	public static final String COM_PERSONGRADE_LABEL_GRADE_INFO = "label_grade_info" ;
	public static final String COM_PERSONGRADE_LABEL_GRADE_ADD1 = "label_grade_add1" ;
	public static final String COM_PERSONGRADE_LABEL_GRADE_ADD1_NM = "label_grade_add1_nm" ;
	public static final String COM_PERSONGRADE_LABEL_GRADE_ADD1_BG = "label_grade_add1_bg" ;
	public static final String COM_PERSONGRADE_LABEL_GRADE = "label_grade" ;
	public static final String COM_PERSONGRADE_LABEL_GRADE_CON = "label_grade_con" ;
	public static final String COM_PERSONGRADE_LABEL_GRADE_SUCCESS = "label_grade_success" ;
	public static final String COM_PERSONGRADE_LABEL_GRADE_CON_NM = "label_grade_con_nm" ;
	public static final String COM_PERSONGRADE_EXIT = "exit";
	
	/**
	 * The root "personhead" is also the text of COM_GAMESELECT_PERSONHEAD, so a child of the stage
	 * select form and this form's root compare equal.
	 */
	public static final byte FORM_PERSONHEAD = 40;
	public static final String COM_PERSONHEAD = "personhead";
	public static final String COM_PERSONHEAD_LABEL1 = "label1";
	public static final String COM_PERSONHEAD_LABEL0 = "label0";
	public static final String COM_PERSONHEAD_LABEL_BACKGROUND = "label_background";
	/**
	 * head_change1 to head_change14 run without gaps. CODE_BTN_HEAD_1 to CODE_BTN_HEAD_14 also
	 * count 1 to 14 and hold the contiguous values 50 to 63, so CODE_BTN_HEAD_1 + (n - 1) gives
	 * CODE_BTN_HEAD_n; for n = 6 that is 55.
	 */
	public static final String COM_PERSONHEAD_HEAD_CHANGE1 = "head_change1";
	public static final String COM_PERSONHEAD_HEAD_CHANGE2 = "head_change2";
	public static final String COM_PERSONHEAD_HEAD_CHANGE3 = "head_change3";
	public static final String COM_PERSONHEAD_HEAD_CHANGE4 = "head_change4";
	public static final String COM_PERSONHEAD_HEAD_CHANGE5 = "head_change5";
	public static final String COM_PERSONHEAD_HEAD_CHANGE6 = "head_change6";
	public static final String COM_PERSONHEAD_HEAD_CHANGE7 = "head_change7";
	public static final String COM_PERSONHEAD_HEAD_CHANGE8 = "head_change8";
	public static final String COM_PERSONHEAD_HEAD_CHANGE9 = "head_change9";
	public static final String COM_PERSONHEAD_HEAD_CHANGE10 = "head_change10";
	public static final String COM_PERSONHEAD_HEAD_CHANGE11 = "head_change11";
	public static final String COM_PERSONHEAD_HEAD_CHANGE12 = "head_change12";
	public static final String COM_PERSONHEAD_HEAD_CHANGE13 = "head_change13";
	public static final String COM_PERSONHEAD_HEAD_CHANGE14 = "head_change14";
	/**
	 * person_ok is the same text as COM_GAMEPERSON_PERSON_OK, and exit recurs in PERSONGRADE,
	 * PERSONINFORMATION and TREASUREBOXLEVELPASS.
	 */
	public static final String COM_PERSONHEAD_PERSON_OK = "person_ok";
	public static final String COM_PERSONHEAD_EXIT = "exit";
	
	/**
	 * label_top, label_xie, label_back_exp, label_player_exp_bg, label_player_maxexp, label_back,
	 * label_player_exp and label_exp_progress recur with the same text in GAMELEVELOVER,
	 * GAMESETTLE, FIGHT_PK_OVER and FIGHT_RANK_OVER.
	 */
	public static final byte FORM_PERSONINFORMATION = 41;
	public static final String COM_PERSONINFORMATION = "personinformation";
	public static final String COM_PERSONINFORMATION_BTN = "btn";
	public static final String COM_PERSONINFORMATION_LABEL_TOP = "label_top";
	public static final String COM_PERSONINFORMATION_LABEL0 = "label0";
	public static final String COM_PERSONINFORMATION_LABEL_XIE = "label_xie";
	public static final String COM_PERSONINFORMATION_LABEL_BACK_EXP = "label_back_exp";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_EXP_BG = "label_player_exp_bg";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_MAXEXP = "label_player_maxexp";
	public static final String COM_PERSONINFORMATION_LABEL_BACK = "label_back";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_EXP = "label_player_exp";
	public static final String COM_PERSONINFORMATION_LABEL_EXP_PROGRESS = "label_exp_progress";
	public static final String COM_PERSONINFORMATION_PERSON_HEAD_TEXT = "person_head_text";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_HEAD = "label_player_head";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_NAME = "label_player_name";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_GRADE = "label_player_grade";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_GRADE_BG = "label_player_grade_bg";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_LV = "label_player_lv";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_LV_BG = "label_player_lv_bg";
	/**
	 * change_name differs from GAMECENTER's center_change_name by the prefix, so the two never
	 * compare equal.
	 */
	public static final String COM_PERSONINFORMATION_CHANGE_NAME = "change_name";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_ID = "label_player_id";
	public static final String COM_PERSONINFORMATION_LABEL_PLAYER_VIP = "label_player_vip";
	public static final String COM_PERSONINFORMATION_GRADE_LOOK = "grade_look";
	public static final String COM_PERSONINFORMATION_EXIT = "exit";
	
	/**
	 * GAMEPLAY and GAMEFORM, ids 20 and 13, share game_nomal, btn_pause, label1_back to
	 * label4_back, the prop1 to prop4 sets, the brushBox set, the score labels, label_actorstage
	 * and label_boxlist, declared in different orders.
	 */
	public static final byte FORM_GAMEPLAY = 20;
	public static final String COM_GAMEPLAY = "gameplay";
	public static final String COM_GAMEPLAY_COLLECT_COINS = "collect_coins";
	public static final String COM_GAMEPLAY_LABEL0 = "label0";
	public static final String COM_GAMEPLAY_GAME_NOMAL = "game_nomal";
	/**
	 * Each of prop1 to prop4 has four companions, _top, _need, _num and, later, _need_num; for n =
	 * 3 the five names are prop3, prop3_top, prop3_need, prop3_num and prop3_need_num.
	 */
	public static final String COM_GAMEPLAY_PROP4 = "prop4";
	public static final String COM_GAMEPLAY_PROP4_NEED = "prop4_need";
	public static final String COM_GAMEPLAY_PROP4_TOP = "prop4_top";
	public static final String COM_GAMEPLAY_PROP4_NUM = "prop4_num";
	public static final String COM_GAMEPLAY_TARGET_TITLE = "target_title";
	public static final String COM_GAMEPLAY_PROP3 = "prop3";
	public static final String COM_GAMEPLAY_PROP3_TOP = "prop3_top";
	public static final String COM_GAMEPLAY_PROP3_NEED = "prop3_need";
	public static final String COM_GAMEPLAY_PROP3_NUM = "prop3_num";
	public static final String COM_GAMEPLAY_PROP2 = "prop2";
	public static final String COM_GAMEPLAY_PROP2_TOP = "prop2_top";
	public static final String COM_GAMEPLAY_PROP2_NEED = "prop2_need";
	public static final String COM_GAMEPLAY_PROP2_NUM = "prop2_num";
	public static final String COM_GAMEPLAY_LABEL1_BACK = "label1_back";
	public static final String COM_GAMEPLAY_LABEL2_BACK = "label2_back";
	public static final String COM_GAMEPLAY_LABEL3_BACK = "label3_back";
	public static final String COM_GAMEPLAY_LABEL4_BACK = "label4_back";
	public static final String COM_GAMEPLAY_LABEL_STEP_NUM = "label_step_num";
	public static final String COM_GAMEPLAY_LABEL_STEP = "label_step";
	public static final String COM_GAMEPLAY_LABEL_TARGET_ITEM = "label_target_item";
	public static final String COM_GAMEPLAY_LABEL_TARGET_BACK = "label_target_back";
	public static final String COM_GAMEPLAY_LABEL_TARGET = "label_target";
	public static final String COM_GAMEPLAY_LABEL_LEVEL_NUM = "label_level_num";
	public static final String COM_GAMEPLAY_LABEL_LEVEL = "label_level";
	public static final String COM_GAMEPLAY_LABEL_COINS_NUM = "label_coins_num";
	public static final String COM_GAMEPLAY_LABEL_COINS = "label_coins";
	public static final String COM_GAMEPLAY_GAME_BOTTOM = "game_bottom";
	public static final String COM_GAMEPLAY_BTN_PAUSE = "btn_pause";
	public static final String COM_GAMEPLAY_LABEL_PROGRESS = "label_progress";
	public static final String COM_GAMEPLAY_LABEL_BRUSHBOX = "label_brushBox";
	/**
	 * brushBox_1 to brushBox_5 put an underscore before the digit and an upper-case B inside;
	 * brushBox_cancle, label_brushBox and label_brushBox_jian use the same casing.
	 */
	public static final String COM_GAMEPLAY_BRUSHBOX_1 = "brushBox_1";
	public static final String COM_GAMEPLAY_BRUSHBOX_2 = "brushBox_2";
	public static final String COM_GAMEPLAY_BRUSHBOX_3 = "brushBox_3";
	public static final String COM_GAMEPLAY_BRUSHBOX_4 = "brushBox_4";
	public static final String COM_GAMEPLAY_BRUSHBOX_5 = "brushBox_5";
	public static final String COM_GAMEPLAY_BRUSHBOX_CANCLE = "brushBox_cancle";
	public static final String COM_GAMEPLAY_LABEL_SCORE_BACK = "label_score_back";
	public static final String COM_GAMEPLAY_LABEL_SCORE_NUM = "label_score_num";
	public static final String COM_GAMEPLAY_LABEL_SCORE = "label_score";
	public static final String COM_GAMEPLAY_PROP1_NUM = "prop1_num";
	public static final String COM_GAMEPLAY_PROP1 = "prop1";
	public static final String COM_GAMEPLAY_PROP1_NEED = "prop1_need";
	public static final String COM_GAMEPLAY_PROP1_TOP = "prop1_top";
	public static final String COM_GAMEPLAY_LABEL_BOXLIST = "label_boxlist";
	public static final String COM_GAMEPLAY_COLLECT_PROGRESS = "collect_progress";
	public static final String COM_GAMEPLAY_LABEL_ACTORSTAGE = "label_actorstage";
	public static final String COM_GAMEPLAY_LABEL_BRUSHBOX_JIAN = "label_brushBox_jian";
	public static final String COM_GAMEPLAY_PROP1_NEED_NUM = "prop1_need_num";
	public static final String COM_GAMEPLAY_PROP2_NEED_NUM = "prop2_need_num";
	public static final String COM_GAMEPLAY_PROP3_NEED_NUM = "prop3_need_num";
	public static final String COM_GAMEPLAY_PROP4_NEED_NUM = "prop4_need_num";
	/**
	 * label_target_item_N ends in an upper-case N that is literal text in the value, distinct from
	 * label_target_item_num and title_target_item_num.
	 */
	public static final String COM_GAMEPLAY_LABEL_TARGET_ITEM_XIAN = "label_target_item_xian";
	public static final String COM_GAMEPLAY_LABEL_TARGET_ITEM_NUM = "label_target_item_num";
	public static final String COM_GAMEPLAY_LABEL_TARGET_ITEM_N = "label_target_item_N";
	public static final String COM_GAMEPLAY_TITLE_TARGET_ITEM_NUM = "title_target_item_num";
	public static final String COM_GAMEPLAY_TITLE_TARGET_ITEM = "title_target_item";
	public static final String COM_GAMEPLAY_TITLE_TARGET_LIST = "title_target_list";
	
	/**
	 * GAMEOVER shares its rank and reward names with RESUME. label3, label5, label37, label46,
	 * label58 and label469 are fixed texts whose digits do not form a sequence.
	 */
	public static final byte FORM_GAMEOVER = 18;
	public static final String COM_GAMEOVER = "gameover";
	public static final String COM_GAMEOVER_LABEL3 = "label3";
	public static final String COM_GAMEOVER_LABEL5 = "label5";
	public static final String COM_GAMEOVER_BTN_REWARD = "btn_reward";
	public static final String COM_GAMEOVER_LABEL469 = "label469";
	public static final String COM_GAMEOVER_LABEL58 = "label58";
	public static final String COM_GAMEOVER_LABEL37 = "label37";
	public static final String COM_GAMEOVER_LABEL46 = "label46";
	public static final String COM_GAMEOVER_OVER_TIME = "over_time";
	public static final String COM_GAMEOVER_LABEL_PLAYER_SCORE = "label_player_score";
	public static final String COM_GAMEOVER_LABEL_BESTSCOREANI = "label_bestscoreani";
	public static final String COM_GAMEOVER_LABEL_GAME_RANK = "label_game_rank";
	public static final String COM_GAMEOVER_LABEL_PLAYER_NAME = "label_player_name";
	public static final String COM_GAMEOVER_LABEL_PLAYER_RANK = "label_player_rank";
	public static final String COM_GAMEOVER_LABEL_RANK_BG = "label_rank_bg";
	public static final String COM_GAMEOVER_LABEL_SELF_RANK = "label_self_rank";
	public static final String COM_GAMEOVER_LABEL_REWARD_LIST1 = "label_reward_list1";
	public static final String COM_GAMEOVER_LABEL_REWARD_LIST2 = "label_reward_list2";
	public static final String COM_GAMEOVER_LABEL_REWARD_LIST3 = "label_reward_list3";
	public static final String COM_GAMEOVER_LABEL_REWARD_LIST4 = "label_reward_list4";
	public static final String COM_GAMEOVER_LABEL_REWARD_LIST5 = "label_reward_list5";
	public static final String COM_GAMEOVER_BTN_RANK = "btn_rank";
	public static final String COM_GAMEOVER_LABEL_GAME_RANK_LIST = "label_game_rank_list";
	public static final String COM_GAMEOVER_LABEL_GAME_REWARD_LIST = "label_game_reward_list";
	public static final String COM_GAMEOVER_GAMEOVER_CONTINUE = "gameover_continue";
	public static final String COM_GAMEOVER_GAMEOVER_CANCLE = "gameover_cancle";
	public static final String COM_GAMEOVER_OVER_WORD = "over_word";
	public static final String COM_GAMEOVER_LABEL_LINE = "label_line";
	/**
	 * label_dis, label_dis_num and label_dis_rank appear only here; GAMEFORM uses label_dis_score
	 * and label_dis_scorenum, which are different texts.
	 */
	public static final String COM_GAMEOVER_LABEL_FEN = "label_fen";
	public static final String COM_GAMEOVER_LABEL_BACK = "label_back";
	public static final String COM_GAMEOVER_LABEL_DIS_NUM = "label_dis_num";
	public static final String COM_GAMEOVER_LABEL_DIS_RANK = "label_dis_rank";
	public static final String COM_GAMEOVER_LABEL_DIS = "label_dis";
	
	/**
	 * reliveexit and levelrelive are separate texts, and label_needcrytal is shared with several
	 * other forms.
	 */
	public static final byte FORM_GAMELEVELRELIVE = 16;
	public static final String COM_GAMELEVELRELIVE = "gamelevelrelive";
	public static final String COM_GAMELEVELRELIVE_PETDIE = "petdie";
	public static final String COM_GAMELEVELRELIVE_RELIVE_TIME = "relive_time";
	public static final String COM_GAMELEVELRELIVE_LEVELRELIVE = "levelrelive";
	public static final String COM_GAMELEVELRELIVE_RELIVEEXIT = "reliveexit";
	public static final String COM_GAMELEVELRELIVE_DESTROYNULL = "destroynull";
	public static final String COM_GAMELEVELRELIVE_LABEL_NEEDCRYTAL = "label_needcrytal";
	
	/**
	 * GAMELEVELOVER holds id 15, one below GAMELEVELRELIVE's 16.
	 */
	public static final byte FORM_GAMELEVELOVER = 15;
	public static final String COM_GAMELEVELOVER = "gamelevelover";
	public static final String COM_GAMELEVELOVER_LABEL0 = "label0";
	public static final String COM_GAMELEVELOVER_LABEL00 = "label00";
	public static final String COM_GAMELEVELOVER_STAR_TABLE = "star_table";
	/**
	 * star_item1 to star_item3 each have a _light twin below, so star_item2 pairs by text pattern
	 * with star_item2_light.
	 */
	public static final String COM_GAMELEVELOVER_STAR_ITEM1 = "star_item1";
	public static final String COM_GAMELEVELOVER_STAR_ITEM2 = "star_item2";
	public static final String COM_GAMELEVELOVER_STAR_ITEM3 = "star_item3";
	public static final String COM_GAMELEVELOVER_LEVEL_NUM = "level_num";
	public static final String COM_GAMELEVELOVER_LEVEL = "level";
	public static final String COM_GAMELEVELOVER_BTN_BUY = "btn_buy";
	public static final String COM_GAMELEVELOVER_LABEL_NEEDCRYTAL = "label_needcrytal";
	public static final String COM_GAMELEVELOVER_LEVELOVEREXIT = "leveloverexit";
	public static final String COM_GAMELEVELOVER_STAR_ITEM1_LIGHT = "star_item1_light";
	public static final String COM_GAMELEVELOVER_STAR_ITEM2_LIGHT = "star_item2_light";
	public static final String COM_GAMELEVELOVER_STAR_ITEM3_LIGHT = "star_item3_light";
	public static final String COM_GAMELEVELOVER_LEVEL_NEXT = "level_next";
	public static final String COM_GAMELEVELOVER_LEVEL_RESUME = "level_resume";
	public static final String COM_GAMELEVELOVER_LABEL_RED_BACK = "label_red_back";
	public static final String COM_GAMELEVELOVER_LABEL_RED_NUM = "label_red_num";  
	/**
	 * coins_add with coins_add_num and level_coins with level_coins_num pair by the _num suffix;
	 * these four texts occur only in this block.
	 */
	public static final String COM_GAMELEVELOVER_COINS_ADD = "coins_add";
	public static final String COM_GAMELEVELOVER_LEVEL_COINS = "level_coins";  
	public static final String COM_GAMELEVELOVER_LEVEL_COINS_NUM = "level_coins_num";  
	public static final String COM_GAMELEVELOVER_COINS_ADD_NUM = "coins_add_num";
	
	/**
	 * From here to the end of the block the sixteen names equal GAMESETTLE's closing sixteen, text
	 * for text and in the same order, from label_top to label_actoradd_ani.
	 */
	public static final String COM_GAMELEVELOVER_LABEL_TOP = "label_top";
	public static final String COM_GAMELEVELOVER_LABEL_XIE = "label_xie";
	public static final String COM_GAMELEVELOVER_LABEL_BACK_EXP = "label_back_exp";
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_EXP_BG = "label_player_exp_bg";
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_MAXEXP = "label_player_maxexp";
	public static final String COM_GAMELEVELOVER_LABEL_BACK = "label_back";
	public static final String COM_GAMELEVELOVER_LABEL_EXP = "label_exp";
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_EXP = "label_player_exp";
	public static final String COM_GAMELEVELOVER_LABEL_EXP_PROGRESS = "label_exp_progress";
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_LV_BG = "label_player_lv_bg";
	public static final String COM_GAMELEVELOVER_LABEL_GET_EXP = "label_get_exp";
	public static final String COM_GAMELEVELOVER_LABEL_GAME_EXP = "label_game_exp";
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_GRADE_BG = "label_player_grade_bg";
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_LV = "label_player_lv";
	public static final String COM_GAMELEVELOVER_LABEL_PLAYER_GRADE = "label_player_grade";
	public static final String COM_GAMELEVELOVER_LABEL_ACTORADD_ANI = "label_actoradd_ani";
	
	/**
	 * The settle form, id 22, has few children of its own: label0, btn, settle_ok, label_score and
	 * settle_score, where label_score also appears in GAMEPLAY and GAMEFORM.
	 */
	public static final byte FORM_GAMESETTLE = 22;
	public static final String COM_GAMESETTLE = "gamesettle";
	public static final String COM_GAMESETTLE_LABEL0 = "label0";
	public static final String COM_GAMESETTLE_BTN = "btn";
	public static final String COM_GAMESETTLE_SETTLE_OK = "settle_ok";
	public static final String COM_GAMESETTLE_LABEL_SCORE = "label_score";
	public static final String COM_GAMESETTLE_SETTLE_SCORE = "settle_score";
	public static final String COM_GAMESETTLE_LABEL_TOP = "label_top";
	public static final String COM_GAMESETTLE_LABEL_XIE = "label_xie";
	public static final String COM_GAMESETTLE_LABEL_BACK_EXP = "label_back_exp";
	public static final String COM_GAMESETTLE_LABEL_PLAYER_EXP_BG = "label_player_exp_bg";
	public static final String COM_GAMESETTLE_LABEL_PLAYER_MAXEXP = "label_player_maxexp";
	public static final String COM_GAMESETTLE_LABEL_BACK = "label_back";
	public static final String COM_GAMESETTLE_LABEL_EXP = "label_exp";
	public static final String COM_GAMESETTLE_LABEL_PLAYER_EXP = "label_player_exp";
	public static final String COM_GAMESETTLE_LABEL_EXP_PROGRESS = "label_exp_progress";
	public static final String COM_GAMESETTLE_LABEL_PLAYER_LV_BG = "label_player_lv_bg";
	public static final String COM_GAMESETTLE_LABEL_GET_EXP = "label_get_exp";
	public static final String COM_GAMESETTLE_LABEL_GAME_EXP = "label_game_exp";
	public static final String COM_GAMESETTLE_LABEL_PLAYER_GRADE_BG = "label_player_grade_bg";
	public static final String COM_GAMESETTLE_LABEL_PLAYER_LV = "label_player_lv";
	public static final String COM_GAMESETTLE_LABEL_PLAYER_GRADE = "label_player_grade";
	public static final String COM_GAMESETTLE_LABEL_ACTORADD_ANI = "label_actoradd_ani";
	
	/**
	 * prop1 to prop4 share text with the in-play forms' prop children and each has a _word
	 * companion; about_ and help_ both have _title and _check names, with about_word and
	 * help_cancle unpaired.
	 */
	public static final byte FORM_GAMEHELP = 14;
	public static final String COM_GAMEHELP = "gamehelp";
	public static final String COM_GAMEHELP_ABOUT_TITLE = "about_title";
	public static final String COM_GAMEHELP_ABOUT_CHECK = "about_check";
	public static final String COM_GAMEHELP_ABOUT_WORD = "about_word";
	public static final String COM_GAMEHELP_HELP_TITLE = "help_title";
	public static final String COM_GAMEHELP_HELP_CHECK = "help_check";
	public static final String COM_GAMEHELP_PROP1 = "prop1";
	public static final String COM_GAMEHELP_PROP1_WORD = "prop1_word";
	public static final String COM_GAMEHELP_PROP2 = "prop2";
	public static final String COM_GAMEHELP_PROP2_WORD = "prop2_word";
	public static final String COM_GAMEHELP_PROP3 = "prop3";
	public static final String COM_GAMEHELP_PROP3_WORD = "prop3_word";
	public static final String COM_GAMEHELP_PROP4 = "prop4";
	public static final String COM_GAMEHELP_PROP4_WORD = "prop4_word";
	public static final String COM_GAMEHELP_HELP_CANCLE = "help_cancle";
	
	/**
	 * game_fight, game_top_label and game_bottom_label occur only in this block; GAMEPLAY uses
	 * game_bottom, a different text.
	 */
	public static final byte FORM_GAMEFORM = 13;
	public static final String COM_GAMEFORM = "gameform";
	public static final String COM_GAMEFORM_GAME_NOMAL = "game_nomal";
	public static final String COM_GAMEFORM_BTN_PAUSE = "btn_pause";
	public static final String COM_GAMEFORM_LABEL1_BACK = "label1_back";
	public static final String COM_GAMEFORM_LABEL2_BACK = "label2_back";
	public static final String COM_GAMEFORM_LABEL3_BACK = "label3_back";
	public static final String COM_GAMEFORM_LABEL4_BACK = "label4_back";
	public static final String COM_GAMEFORM_LABEL_TARGETSCORE = "label_targetscore";
	public static final String COM_GAMEFORM_LABEL_BESTSCORE = "label_bestscore";
	public static final String COM_GAMEFORM_LABEL_BESTSCORE_BACK = "label_bestscore_back";
	public static final String COM_GAMEFORM_LABEL_BESTSCORE_NUM = "label_bestscore_num";
	public static final String COM_GAMEFORM_LABEL_TARGETSCORENUM = "label_targetscorenum";
	/**
	 * The five round labels share the label_round stem; label_round_di and label_round_lun are
	 * fixed texts with no counterpart elsewhere in the file.
	 */
	public static final String COM_GAMEFORM_LABEL_ROUND_DI = "label_round_di";
	public static final String COM_GAMEFORM_LABEL_ROUND_BACK = "label_round_back";
	public static final String COM_GAMEFORM_LABEL_ROUND = "label_round";
	public static final String COM_GAMEFORM_LABEL_ROUND_NUM = "label_round_num";
	public static final String COM_GAMEFORM_LABEL_ROUND_LUN = "label_round_lun";
	public static final String COM_GAMEFORM_LABEL_DIS_SCORE = "label_dis_score";
	public static final String COM_GAMEFORM_LABEL_FIGHT_PARTICLE = "label_fight_particle";
	public static final String COM_GAMEFORM_LABEL_DIS_SCORENUM = "label_dis_scorenum";
	public static final String COM_GAMEFORM_LABEL_STAGE = "label_stage";
	public static final String COM_GAMEFORM_LABEL_STAGE_NUM = "label_stage_num";
	public static final String COM_GAMEFORM_LABEL_SCORE_BACK = "label_score_back";
	public static final String COM_GAMEFORM_LABEL_SCORE_NUM = "label_score_num";
	public static final String COM_GAMEFORM_LABEL_SCORE = "label_score";
	public static final String COM_GAMEFORM_LABEL_ACTORSTAGE = "label_actorstage";
	public static final String COM_GAMEFORM_LABEL_BOXLIST = "label_boxlist";
	public static final String COM_GAMEFORM_PROP1 = "prop1";
	public static final String COM_GAMEFORM_PROP1_NUM = "prop1_num";
	public static final String COM_GAMEFORM_PROP1_TOP = "prop1_top";
	public static final String COM_GAMEFORM_PROP1_NEED = "prop1_need";
	public static final String COM_GAMEFORM_PROP2_NUM = "prop2_num";
	public static final String COM_GAMEFORM_PROP2 = "prop2";
	public static final String COM_GAMEFORM_PROP2_TOP = "prop2_top";
	public static final String COM_GAMEFORM_PROP2_NEED = "prop2_need";
	public static final String COM_GAMEFORM_PROP3 = "prop3";
	public static final String COM_GAMEFORM_PROP3_NEED = "prop3_need";
	public static final String COM_GAMEFORM_PROP3_TOP = "prop3_top";
	public static final String COM_GAMEFORM_PROP3_NUM = "prop3_num";
	public static final String COM_GAMEFORM_PROP4 = "prop4";
	public static final String COM_GAMEFORM_PROP4_NEED = "prop4_need";
	public static final String COM_GAMEFORM_PROP4_TOP = "prop4_top";
	public static final String COM_GAMEFORM_PROP4_NUM = "prop4_num";
	public static final String COM_GAMEFORM_LABEL_BRUSHBOX = "label_brushBox";
	public static final String COM_GAMEFORM_BRUSHBOX_1 = "brushBox_1";
	public static final String COM_GAMEFORM_BRUSHBOX_2 = "brushBox_2";
	public static final String COM_GAMEFORM_BRUSHBOX_3 = "brushBox_3";
	public static final String COM_GAMEFORM_BRUSHBOX_4 = "brushBox_4";
	public static final String COM_GAMEFORM_BRUSHBOX_5 = "brushBox_5";
	public static final String COM_GAMEFORM_BRUSHBOX_CANCLE = "brushBox_cancle";
	public static final String COM_GAMEFORM_LABEL_BRUSHBOX_JIAN = "label_brushBox_jian";
	public static final String COM_GAMEFORM_PROP1_NEED_NUM = "prop1_need_num";
	public static final String COM_GAMEFORM_PROP2_NEED_NUM = "prop2_need_num";
	public static final String COM_GAMEFORM_PROP3_NEED_NUM = "prop3_need_num";
	public static final String COM_GAMEFORM_PROP4_NEED_NUM = "prop4_need_num";
	/**
	 * The rival name, vip and head labels also appear in the PK and PK-over forms with the same
	 * text; this block declares no rival score or level labels.
	 */
	public static final String COM_GAMEFORM_LABEL_RIVAL_NAME = "label_rival_name";
	public static final String COM_GAMEFORM_LABEL_RIVAL_VIP = "label_rival_vip";
	public static final String COM_GAMEFORM_LABEL_RIVAL_HEAD = "label_rival_head";
	/**
	 * Hint labels pair with partners whose suffix varies: label_hint_last with
	 * label_hint_last_num, label_hint_vip and label_hint_reward with _num, label_hint_target with
	 * label_hint_targetscorenum, label_hint_level with label_hint_levelnum, and label_hint_round
	 * with none. Appending "_num" works for only three of them.
	 */
	public static final String COM_GAMEFORM_LABEL_HINT_LAST_NUM = "label_hint_last_num"; 
	public static final String COM_GAMEFORM_LABEL_HINT_LAST = "label_hint_last";  
	public static final String COM_GAMEFORM_LABEL_HINT_VIP_NUM = "label_hint_vip_num";  
	public static final String COM_GAMEFORM_LABEL_HINT_VIP = "label_hint_vip";  
	public static final String COM_GAMEFORM_LABEL_HINT_REWARD_NUM = "label_hint_reward_num";  
	public static final String COM_GAMEFORM_LABEL_HINT_REWARD = "label_hint_reward";  
	public static final String COM_GAMEFORM_LABEL_HINT_TARGETSCORENUM = "label_hint_targetscorenum";  
	public static final String COM_GAMEFORM_LABEL_HINT_TARGET = "label_hint_target";  
	public static final String COM_GAMEFORM_LABEL_HINT_LEVELNUM = "label_hint_levelnum";  
	public static final String COM_GAMEFORM_LABEL_HINT_LEVEL = "label_hint_level";  
	public static final String COM_GAMEFORM_LABEL_HINT_ROUND = "label_hint_round";  
	/**
	 * game_fight and label_fight_particle appear only in this block; label_nomal_particle uses the
	 * same "nomal" spelling as game_nomal.
	 */
	public static final String COM_GAMEFORM_GAME_FIGHT = "game_fight";  
	public static final String COM_GAMEFORM_GAME_TOP_LABEL = "game_top_label";  
	public static final String COM_GAMEFORM_GAME_BOTTOM_LABEL = "game_bottom_label";  
	public static final String COM_GAMEFORM_LABEL_NOMAL_PARTICLE = "label_nomal_particle"; 
	
	/**
	 * The exit form, id 9, has two children whose texts repeat the root as a prefix.
	 */
	public static final byte FORM_GAMEEXIT = 9;
	public static final String COM_GAMEEXIT = "gameexit";
	public static final String COM_GAMEEXIT_GAMEEXIT_OK = "gameexit_ok";
	public static final String COM_GAMEEXIT_GAMEEXIT_CANCLE = "gameexit_cancle";
	
	/**
	 * "continue" is also COM_PAUSE_CONTINUE, while "ok" as a whole value occurs only here; other
	 * blocks use btn_ok or lucky_ok.
	 */
	public static final byte FORM_CONTINUE_RUN = 5;
	public static final String COM_CONTINUE_RUN = "continue_run";
	public static final String COM_CONTINUE_RUN_LABEL_BIRD = "label_bird";
	public static final String COM_CONTINUE_RUN_CONTINUE = "continue";
	public static final String COM_CONTINUE_RUN_LABEL_FORM = "label_form";
	public static final String COM_CONTINUE_RUN_LABEL_BIRD_WORD = "label_bird_word";
	public static final String COM_CONTINUE_RUN_OK = "ok";
	
	/**
	 * FIGHT_PK_OVER, id 6, combines the PK form's player and rival labels with the text set
	 * GAMELEVELOVER also uses and adds pk_over_ children; label_player_bg and label_rival_bg occur
	 * only here.
	 */
	public static final byte FORM_FIGHT_PK_OVER = 6;
	public static final String COM_FIGHT_PK_OVER = "fight_pk_over";
	public static final String COM_FIGHT_PK_OVER_PK_OVER_CONTINUE  = "pk_over_continue";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_HEAD = "label_player_head";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_GRADE = "label_player_grade";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_LV = "label_player_lv";
	public static final String COM_FIGHT_PK_OVER_LABEL_RIVAL_HEAD = "label_rival_head";
	public static final String COM_FIGHT_PK_OVER_LABEL_RIVAL_NAME = "label_rival_name";
	public static final String COM_FIGHT_PK_OVER_LABEL_RIVAL_VIP = "label_rival_vip";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_VIP = "label_player_vip";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_NAME = "label_player_name";
	public static final String COM_FIGHT_PK_OVER_LABEL_XIE = "label_xie";
	public static final String COM_FIGHT_PK_OVER_LABEL_TOP = "label_top";
	public static final String COM_FIGHT_PK_OVER_PK_OVER_SELF_RANK = "pk_over_self_rank";
	public static final String COM_FIGHT_PK_OVER_PK_OVER_RIVAL_RANK = "pk_over_rival_rank";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_SCORE_BG = "label_player_score_bg";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_SCORE = "label_player_score";
	public static final String COM_FIGHT_PK_OVER_LABEL_RIVAL_SCORE_BG = "label_rival_score_bg";	
	public static final String COM_FIGHT_PK_OVER_LABEL_RIVAL_SCORE = "label_rival_score";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_EXP = "label_player_exp";
	public static final String COM_FIGHT_PK_OVER_PK_OVER_REWARD = "pk_over_reward";
	public static final String COM_FIGHT_PK_OVER_PK_OVER_EXIT = "pk_over_exit";
	public static final String COM_FIGHT_PK_OVER_LABEL_GET_EXP = "label_get_exp";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_GRADE_BG = "label_player_grade_bg";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_LV_BG = "label_player_lv_bg";
	public static final String COM_FIGHT_PK_OVER_LABEL_GAME_EXP = "label_game_exp";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_EXP_BG = "label_player_exp_bg";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_MAXEXP = "label_player_maxexp";
	public static final String COM_FIGHT_PK_OVER_LABEL_BACK = "label_back";
	public static final String COM_FIGHT_PK_OVER_LABEL_BACK_EXP = "label_back_exp";
	public static final String COM_FIGHT_PK_OVER_LABEL_EXP = "label_exp";
	public static final String COM_FIGHT_PK_OVER_LABEL_EXP_PROGRESS = "label_exp_progress";
	public static final String COM_FIGHT_PK_OVER_PK_OVER_TIME = "pk_over_time";
	public static final String COM_FIGHT_PK_OVER_LABEL_PLAYER_BG = "label_player_bg";
	public static final String COM_FIGHT_PK_OVER_LABEL_RIVAL_BG = "label_rival_bg";
	public static final String COM_FIGHT_PK_OVER_LABEL_RED_BACK = "label_red_back";
	public static final String COM_FIGHT_PK_OVER_LABEL_RED_NUM = "label_red_num";
	public static final String COM_FIGHT_PK_OVER_LABEL_NEEDCRYTAL = "label_needcrytal";
	public static final String COM_FIGHT_PK_OVER_BTN_BUY = "btn_buy";
	public static final String COM_FIGHT_PK_OVER_LABEL0 = "label0";
	
	
	/**
	 * FIGHT_RANK_OVER holds id 7, so the continue-run and two fight-over forms take 5, 6 and 7.
	 */
	public static final byte FORM_FIGHT_RANK_OVER = 7;
	public static final String COM_FIGHT_RANK_OVER = "fight_rank_over";
	/**
	 * rank_over_score and rank_score are separate texts; the rank_over_ names occur only in this
	 * block, while its label_ names repeat the shared set.
	 */
	public static final String COM_FIGHT_RANK_OVER_RANK_OVER_SCORE = "rank_over_score";
	public static final String COM_FIGHT_RANK_OVER_RANK_SCORE = "rank_score";
	public static final String COM_FIGHT_RANK_OVER_RANK_OVER_RANK = "rank_over_rank";
	public static final String COM_FIGHT_RANK_OVER_RANK_OVER_PRICE = "rank_over_price";
	public static final String COM_FIGHT_RANK_OVER_RANK_OVER_CONTINUE = "rank_over_continue";
	public static final String COM_FIGHT_RANK_OVER_RANK_OVER_EXIT = "rank_over_exit";
	public static final String COM_FIGHT_RANK_OVER_RANK_OVER_BACK = "rank_over_back";
	public static final String COM_FIGHT_RANK_OVER_LABEL_XIE = "label_xie";
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_GRADE = "label_player_grade";
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_EXP = "label_player_exp";
	public static final String COM_FIGHT_RANK_OVER_LABEL_GET_EXP = "label_get_exp";
	public static final String COM_FIGHT_RANK_OVER_LABEL_GAME_EXP = "label_game_exp";
	public static final String COM_FIGHT_RANK_OVER_LABEL_EXP_PROGRESS = "label_exp_progress";
	public static final String COM_FIGHT_RANK_OVER_LABEL_BACK_EXP = "label_back_exp";
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_EXP_BG = "label_player_exp_bg";
	public static final String COM_FIGHT_RANK_OVER_LABEL_EXP = "label_exp";
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_MAXEXP = "label_player_maxexp";
	public static final String COM_FIGHT_RANK_OVER_LABEL_BACK = "label_back";
	public static final String COM_FIGHT_RANK_OVER_LABEL_TOP = "label_top";
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_GRADE_BG = "label_player_grade_bg";
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_LV_BG = "label_player_lv_bg";
	public static final String COM_FIGHT_RANK_OVER_LABEL_PLAYER_LV = "label_player_lv";
	public static final String COM_FIGHT_RANK_OVER_LABEL0 = "label0";

	/**
	 * label_cha1 to label_cha4 equal the ONLINEREWARD and UPGRADE label_chaN texts for n up to 4;
	 * label_coinsnum and label_crytalnum each also occur in one gift form.
	 */
	public static final byte FORM_LEVELOVERPASS = 29;
	public static final String COM_LEVELOVERPASS = "leveloverpass";
	public static final String COM_LEVELOVERPASS_BTN_EXIT = "btn_exit";
	public static final String COM_LEVELOVERPASS_LABEL_CHA1 = "label_cha1";
	public static final String COM_LEVELOVERPASS_LABEL_CHA2 = "label_cha2";
	public static final String COM_LEVELOVERPASS_LABEL_CHA3 = "label_cha3";
	public static final String COM_LEVELOVERPASS_LABEL_CHA4 = "label_cha4";
	public static final String COM_LEVELOVERPASS_BTN_OK = "btn_ok";
	public static final String COM_LEVELOVERPASS_LABEL_COINSNUM = "label_coinsnum";
	public static final String COM_LEVELOVERPASS_LABEL_CRYTALNUM = "label_crytalnum";
	public static final String COM_LEVELOVERPASS_LABEL_WORD = "label_word";
	public static final String COM_LEVELOVERPASS_LABEL_FREEREWARD = "label_freereward";
	public static final String COM_LEVELOVERPASS_LABEL_SHOW_COINSNUM = "label_show_coinsnum";
	public static final String COM_LEVELOVERPASS_LABEL_SHOW_CRYTALNUM = "label_show_crytalnum";

	/**
	 * The five shop items each have shopItem_wordN, shopItemYuanN and shopItemBuyN, where only the
	 * word name has an underscore: for n = 4 that gives shopItem_word4, shopItemYuan4 and
	 * shopItemBuy4.
	 */
	public static final byte FORM_SHOP = 46;
	public static final String COM_SHOP = "shop";
	public static final String COM_SHOP_CANCLE = "cancle";
	public static final String COM_SHOP_BTN_COINS = "btn_coins";
	public static final String COM_SHOP_SHOPCRYTALNUM = "shopcrytalnum";
	public static final String COM_SHOP_BTN_CRYTAL = "btn_crytal";
	/**
	 * label_buy3_num, label_buy2_num and label_buy1_num are declared in descending order before
	 * label_buy4_num and label_buy5_num; the order does not affect the values.
	 */
	public static final String COM_SHOP_LABEL_BUY3_NUM = "label_buy3_num";
	public static final String COM_SHOP_LABEL_BUY2_NUM = "label_buy2_num";
	public static final String COM_SHOP_LABEL_BUY1_NUM = "label_buy1_num";
	public static final String COM_SHOP_LABEL_BUY_CRYTAL = "label_buy_crytal";
	public static final String COM_SHOP_LABEL_BUY_COINS = "label_buy_coins";
	public static final String COM_SHOP_SHOPITEM_WORD1 = "shopItem_word1";
	public static final String COM_SHOP_SHOPITEMYUAN1 = "shopItemYuan1";
	public static final String COM_SHOP_SHOPITEMBUY1 = "shopItemBuy1";
	public static final String COM_SHOP_SHOPITEMYUAN2 = "shopItemYuan2";
	public static final String COM_SHOP_SHOPITEM_WORD2 = "shopItem_word2";
	public static final String COM_SHOP_SHOPITEMBUY2 = "shopItemBuy2";
	public static final String COM_SHOP_SHOPITEMYUAN3 = "shopItemYuan3";
	public static final String COM_SHOP_SHOPITEM_WORD3 = "shopItem_word3";
	public static final String COM_SHOP_SHOPITEMBUY3 = "shopItemBuy3";
	public static final String COM_SHOP_LABEL_BUY4_NUM = "label_buy4_num";
	public static final String COM_SHOP_LABEL_BUY5_NUM = "label_buy5_num";
	public static final String COM_SHOP_SHOPITEMYUAN4 = "shopItemYuan4";
	public static final String COM_SHOP_SHOPITEM_WORD4 = "shopItem_word4";
	public static final String COM_SHOP_SHOPITEMBUY4 = "shopItemBuy4";
	public static final String COM_SHOP_SHOPITEMYUAN5 = "shopItemYuan5";
	public static final String COM_SHOP_SHOPITEM_WORD5 = "shopItem_word5";
	public static final String COM_SHOP_SHOPITEMBUY5 = "shopItemBuy5";
	public static final String COM_SHOP_BTN_GIFT = "btn_gift";
	public static final String COM_SHOP_LABEL_GIFT = "label_gift";
	public static final String COM_SHOP_LABEL_ITEM = "label_item";
	public static final String COM_SHOP_BTN_BUY_COINS = "btn_buy_coins";
	public static final String COM_SHOP_BTN_BUY_CRYTAL = "btn_buy_crytal";
	public static final String COM_SHOP_LABEL_GIFT_ITEM1 = "label_gift_item1";
	public static final String COM_SHOP_LABEL_GIFT_ITEM2 = "label_gift_item2";
	public static final String COM_SHOP_LABEL_GIFT_ITEM3 = "label_gift_item3";
	public static final String COM_SHOP_LABEL_GIFT_ITEM4 = "label_gift_item4";
	public static final String COM_SHOP_LABEL_GIFT_ITEM5 = "label_gift_item5";

	/**
	 * Its children are generic texts: btn, exit, label1, label2, num1, num2 and spine all occur in
	 * other blocks as well.
	 */
	public static final byte FORM_TREASUREBOXLEVELPASS = 49;
	public static final String COM_TREASUREBOXLEVELPASS = "treasureBoxLevelPass";
	public static final String COM_TREASUREBOXLEVELPASS_BTN = "btn";
	public static final String COM_TREASUREBOXLEVELPASS_EXIT = "exit";
	/**
	 * "Info" starts with a capital I, and iteam1 and iteam2 are spelled as shown; only these exact
	 * texts compare equal.
	 */
	public static final String COM_TREASUREBOXLEVELPASS_INFO = "Info";
	public static final String COM_TREASUREBOXLEVELPASS_ITEAM1 = "iteam1";
	public static final String COM_TREASUREBOXLEVELPASS_ITEAM2 = "iteam2";
	public static final String COM_TREASUREBOXLEVELPASS_LABEL1 = "label1";
	public static final String COM_TREASUREBOXLEVELPASS_LABEL2 = "label2";
	public static final String COM_TREASUREBOXLEVELPASS_LABELCHA1 = "labelcha1";
	public static final String COM_TREASUREBOXLEVELPASS_LABELCHA2 = "labelcha2";
	public static final String COM_TREASUREBOXLEVELPASS_NUM1 = "num1";
	public static final String COM_TREASUREBOXLEVELPASS_NUM2 = "num2";
	public static final String COM_TREASUREBOXLEVELPASS_SPINE = "spine";

	/**
	 * Numbered names follow no single run: label1 to label9, then label11, label12, label41,
	 * label42, label71 and label72. A loop from 1 to 12 over "label" + n would produce label10,
	 * which no constant here holds; num1 to num12 have no gap.
	 */
	public static final byte FORM_TREASURE_BOX_FORM = 50;// 神秘宝箱
	public static final String COM_TREASURE_BOX_FORM = "treasure_box_form";
	public static final String COM_TREASURE_BOX_FORM_LABEL1 = "label1";
	public static final String COM_TREASURE_BOX_FORM_LABEL2 = "label2";
	public static final String COM_TREASURE_BOX_FORM_LABEL3 = "label3";
	public static final String COM_TREASURE_BOX_FORM_LABEL4 = "label4";
	public static final String COM_TREASURE_BOX_FORM_LABEL5 = "label5";
	public static final String COM_TREASURE_BOX_FORM_LABEL6 = "label6";
	public static final String COM_TREASURE_BOX_FORM_LABEL7 = "label7";
	public static final String COM_TREASURE_BOX_FORM_LABEL8 = "label8";
	public static final String COM_TREASURE_BOX_FORM_LABEL9 = "label9";
	/**
	 * labelcha, labelcha10, labelcha102, labelcha105, labelcha11 and labelcha12 are six fixed
	 * texts, with no labelcha1 to labelcha9 declared.
	 */
	public static final String COM_TREASURE_BOX_FORM_LABEL11 = "label11";
	public static final String COM_TREASURE_BOX_FORM_LABEL12 = "label12";
	public static final String COM_TREASURE_BOX_FORM_LABEL41 = "label41";
	public static final String COM_TREASURE_BOX_FORM_LABEL42 = "label42";
	public static final String COM_TREASURE_BOX_FORM_LABEL71 = "label71";
	public static final String COM_TREASURE_BOX_FORM_LABEL72 = "label72";
	public static final String COM_TREASURE_BOX_FORM_LABELCHA = "labelcha";
	public static final String COM_TREASURE_BOX_FORM_NUM1 = "num1";
	public static final String COM_TREASURE_BOX_FORM_NUM2 = "num2";
	public static final String COM_TREASURE_BOX_FORM_NUM3 = "num3";
	public static final String COM_TREASURE_BOX_FORM_NUM4 = "num4";
	public static final String COM_TREASURE_BOX_FORM_NUM5 = "num5";
	public static final String COM_TREASURE_BOX_FORM_NUM6 = "num6";
	public static final String COM_TREASURE_BOX_FORM_NUM7 = "num7";
	public static final String COM_TREASURE_BOX_FORM_NUM8 = "num8";
	public static final String COM_TREASURE_BOX_FORM_NUM9 = "num9";
	/**
	 * vipInfo and tipInfo2 are camel case; no tipInfo1 is declared.
	 */
	public static final String COM_TREASURE_BOX_FORM_VIPINFO = "vipInfo";
	public static final String COM_TREASURE_BOX_FORM_LEVEL = "level";
	/**
	 * btn1 to btn4 have no underscore before the digit, unlike MOREFUCTION's btn_1 to btn_4, so
	 * the two runs never compare equal.
	 */
	public static final String COM_TREASURE_BOX_FORM_BTN1 = "btn1";
	public static final String COM_TREASURE_BOX_FORM_BTN2 = "btn2";
	public static final String COM_TREASURE_BOX_FORM_BTN3 = "btn3";
	public static final String COM_TREASURE_BOX_FORM_BTN4 = "btn4";
	public static final String COM_TREASURE_BOX_FORM_TIPINFO2 = "tipInfo2";
	public static final String COM_TREASURE_BOX_FORM_LEVEL_NUM1 = "level_num1";
	public static final String COM_TREASURE_BOX_FORM_LEVEL_NUM2 = "level_num2";
	public static final String COM_TREASURE_BOX_FORM_NUM10 = "num10";
	public static final String COM_TREASURE_BOX_FORM_NUM11 = "num11";
	public static final String COM_TREASURE_BOX_FORM_NUM12 = "num12";
	public static final String COM_TREASURE_BOX_FORM_LABELCHA10 = "labelcha10";
	public static final String COM_TREASURE_BOX_FORM_LABELCHA102 = "labelcha102";
	public static final String COM_TREASURE_BOX_FORM_LABELCHA105 = "labelcha105";
	public static final String COM_TREASURE_BOX_FORM_LABELCHA11 = "labelcha11";
	public static final String COM_TREASURE_BOX_FORM_LABELCHA12 = "labelcha12";
	public static final String COM_TREASURE_BOX_FORM_REWARD_EXIT = "reward_exit";

	/**
	 * The upgrade form holds the highest id, 51, and three parallel runs of six: label1 to label6,
	 * label_cha1 to label_cha6 and num1 to num6; for n = 5 the names are label5, label_cha5 and
	 * num5.
	 */
	public static final byte FORM_UPGRADE = 51;
	public static final String COM_UPGRADE = "upgrade";
	public static final String COM_UPGRADE_BTN_CANCLE = "btn_cancle";
	public static final String COM_UPGRADE_BTN_OK = "btn_ok";
	public static final String COM_UPGRADE_LABEL1 = "label1";
	public static final String COM_UPGRADE_LABEL2 = "label2";
	public static final String COM_UPGRADE_LABEL3 = "label3";
	public static final String COM_UPGRADE_LABEL4 = "label4";
	public static final String COM_UPGRADE_LABEL5 = "label5";
	public static final String COM_UPGRADE_LABEL6 = "label6";
	public static final String COM_UPGRADE_LABEL_CHA1 = "label_cha1";
	public static final String COM_UPGRADE_LABEL_CHA2 = "label_cha2";
	public static final String COM_UPGRADE_LABEL_CHA3 = "label_cha3";
	public static final String COM_UPGRADE_LABEL_CHA4 = "label_cha4";
	public static final String COM_UPGRADE_LABEL_CHA5 = "label_cha5";
	public static final String COM_UPGRADE_LABEL_CHA6 = "label_cha6";
	public static final String COM_UPGRADE_LABEL_WORD = "label_word";
	public static final String COM_UPGRADE_NUM1 = "num1";
	public static final String COM_UPGRADE_NUM2 = "num2";
	public static final String COM_UPGRADE_NUM3 = "num3";
	public static final String COM_UPGRADE_NUM4 = "num4";
	public static final String COM_UPGRADE_NUM5 = "num5";
	public static final String COM_UPGRADE_NUM6 = "num6";
	
	/**
	 * CODE_NULL and CODE_LEVEL, 49 and 48, equal the form ids of TREASUREBOXLEVELPASS and SPLASH.
	 * A bare 49 cannot show which family it came from; only the declared type and the context of
	 * use keep FORM_ and CODE_ values apart.
	 */
	public static final int CODE_NULL = 49;
	public static final int CODE_LEVEL = 48;

	/**
	 * These ten codes fill 38 to 47 without gaps but in scattered order: CODE_MOREGAME 38,
	 * CODE_MAIN_CHALLENAGE 39, CODE_MAIN_VIP 40, CODE_MAIN_HELP 41, CODE_MAIN_OPTION 42,
	 * CODE_MAIN_KEFU 43, CODE_MAIN_PLAY 44, CODE_MAIN_SHOP 45, CODE_MAIN_EMAIL 46 and
	 * CODE_MAIN_MOVE 47.
	 */
	public static final int CODE_MAIN_KEFU = 43;
	public static final int CODE_MAIN_HELP = 41;
	public static final int CODE_MAIN_OPTION = 42;
	public static final int CODE_MAIN_MOVE = 47;
	public static final int CODE_MAIN_PLAY = 44;
	public static final int CODE_MAIN_CHALLENAGE = 39;
	public static final int CODE_MAIN_VIP = 40;
	public static final int CODE_MOREGAME = 38;
	public static final int CODE_MAIN_EMAIL = 46;
	public static final int CODE_MAIN_SHOP = 45;

	/**
	 * From CODE_QUIT down to CODE_BTN_HEAD_1 the values fall by one per line, 76 to 50, so each
	 * equals the one below plus 1; a new code inserted here keeps all values distinct only with
	 * renumbering or a value above 76.
	 */
	public static final int CODE_QUIT = 76;
	/**
	 * CODE_BTN_SHOP_1 to CODE_BTN_SHOP_5 are 71 to 75, so CODE_BTN_SHOP_1 + (n - 1) is
	 * CODE_BTN_SHOP_n; n = 3 gives 73.
	 */
	public static final int CODE_BTN_SHOP_5 = 75;
	public static final int CODE_BTN_SHOP_4 = 74;
	public static final int CODE_BTN_SHOP_3 = 73;
	public static final int CODE_BTN_SHOP_2 = 72;
	public static final int CODE_BTN_SHOP_1 = 71;// 购买道具1
	/**
	 * The buy and plain coin codes are 70 and 67, the buy and plain crytal codes 69 and 66; in
	 * both pairs the coin code is one above the crytal code.
	 */
	public static final int CODE_BTN_BUY_COINS = 70;
	public static final int CODE_BTN_BUY_CRYTAL = 69;
	public static final int CODE_BTN_GIFT = 68;// 礼包
	public static final int CODE_BTN_COINS = 67;
	public static final int CODE_BTN_CRYTAL = 66;// 钻石
	/**
	 * CODE_BTN, 65, is a code of its own and shares no value with CODE_BTN_OK at 2 or
	 * CODE_BTN_EXIT at 1.
	 */
	public static final int CODE_BTN = 65;
	public static final int CODE_GRADE_LOOK = 64;
	public static final int CODE_BTN_HEAD_14 = 63;
	public static final int CODE_BTN_HEAD_13 = 62;
	public static final int CODE_BTN_HEAD_12 = 61;// 头像选择12
	public static final int CODE_BTN_HEAD_11 = 60;
	public static final int CODE_BTN_HEAD_10 = 59;
	public static final int CODE_BTN_HEAD_9 = 58;
	public static final int CODE_BTN_HEAD_8 = 57;
	public static final int CODE_BTN_HEAD_7 = 56;
	public static final int CODE_BTN_HEAD_6 = 55;// 头像选择6
	public static final int CODE_BTN_HEAD_5 = 54;
	public static final int CODE_BTN_HEAD_4 = 53;
	public static final int CODE_BTN_HEAD_3 = 52;
	public static final int CODE_BTN_HEAD_2 = 51;
	public static final int CODE_BTN_HEAD_1 = 50;
	/**
	 * CODE_BTN_HEAD, CODE_BTN_PASLEVEL_BOX and CODE_BTN_ONLINE take 35, 36 and 37, just above the
	 * box codes ending at 34, so 27 to 37 is one unbroken stretch split across two places in the
	 * file.
	 */
	public static final int CODE_BTN_HEAD = 35;// 头像
	public static final int CODE_BTN_PASLEVEL_BOX = 36;// 通过关卡获得的奖励
	public static final int CODE_BTN_ONLINE = 37;// 在线礼包
	/**
	 * CODE_COLLECT_COINS and CODE_BTN_RANK hold 26 and 25, one above CODE_BTN_SELECT_5 at 24 and
	 * below CODE_BTN_BOX_1 at 27.
	 */
	public static final int CODE_COLLECT_COINS = 26;
	public static final int CODE_BTN_RANK = 25;// 排行榜
	/**
	 * CODE_BTN_SELECT_1 to CODE_BTN_SELECT_5 hold 20 to 24 in order, so CODE_BTN_SELECT_1 + (n -
	 * 1) gives CODE_BTN_SELECT_n; n = 5 gives 24.
	 */
	public static final int CODE_BTN_SELECT_5 = 24;// 选择道具 5 购买
	public static final int CODE_BTN_SELECT_4 = 23;// 选择道具 4 购买
	public static final int CODE_BTN_SELECT_3 = 22;// 选择道具 3 购买
	public static final int CODE_BTN_SELECT_2 = 21;// 选择道具 2 购买
	public static final int CODE_BTN_SELECT_1 = 20;// 选择道具 1 购买
	public static final int CODE_BRUSHBOX_CANCLE = 19;// 关闭选择道具界面
	public static final int CODE_PLAY_PAUSE = 18;// 暂停
	/**
	 * The prop codes fill 14 to 17 but not in the order of their digits: CODE_PROP_2 is 14,
	 * CODE_PROP_3 15, CODE_PROP_1 16 and CODE_PROP_4 17. Arithmetic from CODE_PROP_1 fails, since
	 * CODE_PROP_1 + 1 is 17, which is CODE_PROP_4.
	 */
	public static final int CODE_PROP_4 = 17;// 道具 4
	public static final int CODE_PROP_1 = 16;// 道具 1
	public static final int CODE_PROP_3 = 15;// 道具 3
	public static final int CODE_PROP_2 = 14;// 道具 2
	/**
	 * CODE_BTN_REWARD is 13, directly above CODE_BTN_6 at 12.
	 */
	public static final int CODE_BTN_REWARD = 13;

	/* 通用 */
	public static final int CODE_BTN_BOX_8 = 34;// 礼包 8，在线礼包8,关卡奖励8
	/**
	 * The box codes run from CODE_BTN_BOX_1 at 27 up to CODE_BTN_BOX_8 at 34, declared top down,
	 * so CODE_BTN_BOX_1 + (n - 1) gives CODE_BTN_BOX_n; n = 6 yields 32.
	 */
	public static final int CODE_BTN_BOX_7 = 33;// 礼包 7，在线礼包7,关卡奖励7
	public static final int CODE_BTN_BOX_6 = 32;// 礼包 6，在线礼包6,关卡奖励6
	public static final int CODE_BTN_BOX_5 = 31;// 礼包 5，在线礼包5,关卡奖励5
	public static final int CODE_BTN_BOX_4 = 30;// 礼包 4，在线礼包4,关卡奖励4
	public static final int CODE_BTN_BOX_3 = 29;// 礼包 3，在线礼包3,关卡奖励3
	public static final int CODE_BTN_BOX_2 = 28;// 礼包 2，在线礼包2,关卡奖励2
	public static final int CODE_BTN_BOX_1 = 27;// 礼包 1，在线礼包1,关卡奖励1

	/**
	 * CODE_ACTOR_SHOW1 to CODE_ACTOR_SHOW3 hold 4 to 6, so CODE_ACTOR_SHOWn is n + 3.
	 */
	public static final int CODE_ACTOR_SHOW1 = 4;
	public static final int CODE_ACTOR_SHOW2 = 5;
	public static final int CODE_ACTOR_SHOW3 = 6;
	/**
	 * CODE_BTN_1 to CODE_BTN_6 do not follow their digits: 1 is 7, 2 is 3, 3 is 9, 4 is 8, 5 is 11
	 * and 6 is 12, with CODE_BTN_BATTLE taking 10. Mapping a digit to its code needs an explicit
	 * table; CODE_BTN_1 + 1 is 8, which is CODE_BTN_4.
	 */
	public static final int CODE_BTN_1 = 7;// 关卡切换 - 1
	public static final int CODE_BTN_4 = 8;// 关卡切换 - 4
	public static final int CODE_BTN_3 = 9;// 关卡切换 - 王国
	public static final int CODE_BTN_BATTLE = 10;// 闯关模式
	public static final int CODE_BTN_5 = 11;// 排行榜，礼包券，VIP国度
	public static final int CODE_BTN_6 = 12;// 调转切换
	public static final int CODE_BTN_2 = 3;// 关卡切换 - 2
	/**
	 * CODE_BTN_OK and CODE_BTN_EXIT are the two smallest codes; no CODE_ constant holds 0, so an
	 * int left at its default of 0 matches none of them.
	 */
	public static final int CODE_BTN_OK = 2;

	public static final int CODE_BTN_EXIT = 1;

	/* 动画标识 */

	public static final short ANIMATION_ui_splash_bgp = 0;
	/**
	 * Many ANIMATION_ constants share a value across groups: ANIMATION_ui_splash_bgp,
	 * ANIMATION_duizhanmodel_dzms and ANIMATION_map1_tu are all 0. A short here means something
	 * only with its group known, and constants from two groups with equal values cannot both be
	 * case labels in one switch.
	 */
	public static final short ANIMATION_ui_splash_logo = 1; 

	
	//duizhanmodel_-
	public static final short ANIMATION_duizhanmodel_dzms = 0;
	/**
	 * The duizhanmodel group runs 0 to 9, ten values in declaration order.
	 */
	public static final short ANIMATION_duizhanmodel_id = 1;
	public static final short ANIMATION_duizhanmodel_btn_enter = 2;
	public static final short ANIMATION_duizhanmodel_zaixian = 3;
	public static final short ANIMATION_duizhanmodel_zaixian_num = 4;
	public static final short ANIMATION_duizhanmodel_btn_mes = 5;
	public static final short ANIMATION_duizhanmodel_mes_num = 6;
	public static final short ANIMATION_duizhanmodel_cha = 7;
	public static final short ANIMATION_duizhanmodel_num = 8;
	public static final short ANIMATION_duizhanmodel_btn_juese = 9;
	
	//fenmian_-
	public static final short ANIMATION_fenmian_fmdt = 0;
	/**
	 * The fenmian group runs 0 to 10; fenmian_hongdi at 10 equals ANIMATION_dantiaowang_score_num
	 * in the next group.
	 */
	public static final short ANIMATION_fenmian_shangcheng = 1;
	public static final short ANIMATION_fenmian_huodong = 2;
	public static final short ANIMATION_fenmian_shezhi = 3;
	public static final short ANIMATION_fenmian_yinyue = 4;
	public static final short ANIMATION_fenmian_bzgy = 5;
	public static final short ANIMATION_fenmian_gengduo = 6;
	public static final short ANIMATION_fenmian_kefu = 7;
	public static final short ANIMATION_fenmian_youjian_xiaoxi = 8;
	public static final short ANIMATION_fenmian_xiaoxi_num = 9;
	public static final short ANIMATION_fenmian_hongdi = 10;

	//dantiaowang_-  单挑王界面动画
	public static final short ANIMATION_dantiaowang_dtw_ui = 0;
	/**
	 * The dantiaowang group runs 0 to 10. Its by_vip, hj_vip and zs_vip hold 5, 6 and 7, while the
	 * jinri_vip group puts the same suffixes at 10, 11 and 12, so equal suffixes do not mean equal
	 * values.
	 */
	public static final short ANIMATION_dantiaowang_rank = 1;
	public static final short ANIMATION_dantiaowang_btn_shuaxin = 2;
	public static final short ANIMATION_dantiaowang_btn_kaishi = 3;
	public static final short ANIMATION_dantiaowang_jianying = 4;
	public static final short ANIMATION_dantiaowang_by_vip = 5;
	public static final short ANIMATION_dantiaowang_hj_vip = 6;
	public static final short ANIMATION_dantiaowang_zs_vip = 7; 
	public static final short ANIMATION_dantiaowang_xin = 8;
	public static final short ANIMATION_dantiaowang_mes_num = 9;
	public static final short ANIMATION_dantiaowang_score_num = 10;
	
	//shurumingcheng_-
	public static final short ANIMATION_shurumingcheng_srmc = 0;
	
	//touxiangxiugai_-
	public static final short ANIMATION_touxiangxiugai_xiugai = 0;
	/**
	 * The touxiangxiugai group runs 0 to 7; the shurumingcheng group above holds a single value,
	 * 0.
	 */
	public static final short ANIMATION_touxiangxiugai_btn_sure = 1;
	public static final short ANIMATION_touxiangxiugai_xuanzhong = 2;
	public static final short ANIMATION_touxiangxiugai_putong = 3;
	public static final short ANIMATION_touxiangxiugai_vip = 4;
	public static final short ANIMATION_touxiangxiugai_tishi = 5;
	public static final short ANIMATION_touxiangxiugai_btn_buy = 6;
	public static final short ANIMATION_touxiangxiugai_gou = 7;
	
	//chakan_chengwei_-
	public static final short ANIMATION_chakan_chengwei_ui = 0;
	/**
	 * The chakan_chengwei group runs 0 to 12, and numbering continues across the blank line, with
	 * daoju_di at 10.
	 */
	public static final short ANIMATION_chakan_chengwei_di_1 = 1;
	public static final short ANIMATION_chakan_chengwei_di_2 = 2;
	public static final short ANIMATION_chakan_chengwei_chengwei = 3;
	public static final short ANIMATION_chakan_chengwei_yidacheng = 4;
	public static final short ANIMATION_chakan_chengwei_dacheng = 5; 
	public static final short ANIMATION_chakan_chengwei_tiaojian_zi = 6;
	public static final short ANIMATION_chakan_chengwei_tiaojian_num = 7;
	public static final short ANIMATION_chakan_chengwei_zuanshi = 8;
	public static final short ANIMATION_chakan_chengwei_jinbi = 9;

	/**
	 * This line continues the chakan_chengwei numbering at 10 rather than starting a new group.
	 */
	public static final short ANIMATION_chakan_chengwei_daoju_di = 10;
	public static final short ANIMATION_chakan_chengwei_daoju_num = 11;
	public static final short ANIMATION_chakan_chengwei_chengyu = 12;
	
	//geren_center_-
	public static final short ANIMATION_geren_center_geren_ui = 0;
	/**
	 * The geren_center group runs 0 to 8; zi_by, zi_hj and zi_zs hold 2, 3 and 4.
	 */
	public static final short ANIMATION_geren_center_xiugai = 1;
	public static final short ANIMATION_geren_center_zi_by = 2;
	public static final short ANIMATION_geren_center_zi_hj = 3;
	public static final short ANIMATION_geren_center_zi_zs = 4;
	public static final short ANIMATION_geren_center_bt_shengji = 5;
	public static final short ANIMATION_geren_center_btn_ysj = 6;
	public static final short ANIMATION_geren_center_manji = 7;
	public static final short ANIMATION_geren_center_dian = 8;
	
	//jinri_vip_-
	public static final short ANIMATION_jinri_vip_jinri = 0;
	/**
	 * The jinri_vip group runs 0 to 13, fourteen values.
	 */
	public static final short ANIMATION_jinri_vip_btn_lingqu = 1;
	public static final short ANIMATION_jinri_vip_btn_ylq = 2;
	public static final short ANIMATION_jinri_vip_jinri2 = 3;
	public static final short ANIMATION_jinri_vip_di = 4;
	public static final short ANIMATION_jinri_vip_shengji = 5; 
	public static final short ANIMATION_jinri_vip_maini = 6;
	public static final short ANIMATION_jinri_vip_by = 7;
	public static final short ANIMATION_jinri_vip_hj = 8;
	public static final short ANIMATION_jinri_vip_zs = 9;
	public static final short ANIMATION_jinri_vip_by_vip = 10;
	public static final short ANIMATION_jinri_vip_hj_vip = 11;
	public static final short ANIMATION_jinri_vip_zs_vip = 12;
	public static final short ANIMATION_jinri_vip_ui_feivip = 13;

	// lianxudenglu_-
	public static final short ANIMATION_lianxudenglu_ui = 0;
	/**
	 * one to seven hold 1 to 7, so each spelled number equals its value; the group continues with
	 * day at 8 and ends with crxx at 14, across a blank line.
	 */
	public static final short ANIMATION_lianxudenglu_one = 1;
	public static final short ANIMATION_lianxudenglu_two = 2;
	public static final short ANIMATION_lianxudenglu_three = 3;
	public static final short ANIMATION_lianxudenglu_four = 4;
	public static final short ANIMATION_lianxudenglu_five = 5; 
	public static final short ANIMATION_lianxudenglu_six = 6;
	public static final short ANIMATION_lianxudenglu_seven = 7;
	public static final short ANIMATION_lianxudenglu_day = 8;
	public static final short ANIMATION_lianxudenglu_btn_lingqu = 9;
	public static final short ANIMATION_lianxudenglu_btn_sure = 10;
	public static final short ANIMATION_lianxudenglu_btn_ok = 11;

	public static final short ANIMATION_lianxudenglu_num = 12;
	public static final short ANIMATION_lianxudenglu_chenghao = 13;
	public static final short ANIMATION_lianxudenglu_crxx = 14;
	
	// ANIMATION_loading_-
	public static final short ANIMATION_loading_ld = 0;
	/**
	 * The loading group runs 0 to 2.
	 */
	public static final short ANIMATION_loading_dian = 1;
	public static final short ANIMATION_loading_xiong = 2;

	// anniu_tongyong_-
	public static final short ANIMATION_anniu_tongyong_btn_shengji = 0;
	/**
	 * The anniu_tongyong group runs 0 to 9; baiyin_vip, huangjin_vip and zuanshi_vip hold 3, 4 and
	 * 5.
	 */
	public static final short ANIMATION_anniu_tongyong_num = 1;
	public static final short ANIMATION_anniu_tongyong_btn_buy = 2;
	public static final short ANIMATION_anniu_tongyong_baiyin_vip = 3;
	public static final short ANIMATION_anniu_tongyong_huangjin_vip = 4;
	public static final short ANIMATION_anniu_tongyong_zuanshi_vip = 5;
	public static final short ANIMATION_anniu_tongyong_youhui_libao = 6;
	public static final short ANIMATION_anniu_tongyong_jinbi_libao = 7;
	public static final short ANIMATION_anniu_tongyong_hongdi = 8;
	public static final short ANIMATION_anniu_tongyong_di_num = 9;
	
	// tongyong_-
	public static final short ANIMATION_tongyong_shuazi_tiao = 0;
	/**
	 * The tongyong group runs 0 to 7 and is numbered separately from anniu_tongyong, although both
	 * names end in tongyong.
	 */
	public static final short ANIMATION_tongyong_shuazi_fanhui = 1;
	public static final short ANIMATION_tongyong_shuazi_zhishi = 2;
	public static final short ANIMATION_tongyong_zuanshi_xiaohao = 3;
	public static final short ANIMATION_tongyong_daojujiaobiao = 4;
	public static final short ANIMATION_tongyong_jiaobiao_num = 5;
	public static final short ANIMATION_tongyong_daoju_di = 6;
	public static final short ANIMATION_tongyong_free = 7;
	
	// baoxiang_ui_-
	public static final short ANIMATION_baoxiang_ui_bxui = 0;
	/**
	 * The baoxiang_ui group runs 0 to 25; zhadan, shuazi, huojian, chuizi, zuanshi and jinbi take
	 * 18 to 23 in that order.
	 */
	public static final short ANIMATION_baoxiang_ui_xingxing = 1;
	public static final short ANIMATION_baoxiang_ui_ge = 2;
	public static final short ANIMATION_baoxiang_ui_tongguo = 3;
	public static final short ANIMATION_baoxiang_ui_guan = 4;
	public static final short ANIMATION_baoxiang_ui_fen = 5;
	public static final short ANIMATION_baoxiang_ui_xingxing_pai = 6;
	public static final short ANIMATION_baoxiang_ui_fen_pai = 7;
	public static final short ANIMATION_baoxiang_ui_guan_pai = 8;
	public static final short ANIMATION_baoxiang_ui_pai_num = 9;
	public static final short ANIMATION_baoxiang_ui_cha = 10;
	public static final short ANIMATION_baoxiang_ui_daoju_num = 11;
	public static final short ANIMATION_baoxiang_ui_biaoti_guan = 12;
	public static final short ANIMATION_baoxiang_ui_biaoti_num = 13;
	public static final short ANIMATION_baoxiang_ui_btn_lingqu = 14;
	public static final short ANIMATION_baoxiang_ui_btn_huise = 15;
	public static final short ANIMATION_baoxiang_ui_btn_yongyou = 16;
	public static final short ANIMATION_baoxiang_ui_btn_yiyou = 17;
	public static final short ANIMATION_baoxiang_ui_zhadan = 18;
	public static final short ANIMATION_baoxiang_ui_shuazi = 19;
	public static final short ANIMATION_baoxiang_ui_huojian = 20;
	public static final short ANIMATION_baoxiang_ui_chuizi = 21;
	public static final short ANIMATION_baoxiang_ui_zuanshi = 22;
	public static final short ANIMATION_baoxiang_ui_jinbi = 23;
	public static final short ANIMATION_baoxiang_ui_biaoshi = 24;

	/**
	 * gou continues the baoxiang_ui numbering at 25 after the blank line.
	 */
	public static final short ANIMATION_baoxiang_ui_gou = 25;

	// map1-8.tu
	public static final short ANIMATION_map1_tu = 0;
	/**
	 * map1_tu to map8_tu are all 0, so the map number lives only in the constant name:
	 * ANIMATION_map3_tu == ANIMATION_map7_tu is true, and no map number can be recovered from the
	 * value.
	 */
	public static final short ANIMATION_map2_tu = 0;
	public static final short ANIMATION_map3_tu = 0;
	public static final short ANIMATION_map4_tu = 0;
	public static final short ANIMATION_map5_tu = 0;
	public static final short ANIMATION_map6_tu = 0;
	public static final short ANIMATION_map7_tu = 0;
	public static final short ANIMATION_map8_tu = 0;

	/**
	 * The liti_ui group runs 0 to 21. red, green, purple, yellow and blue take 0 to 4; later names
	 * do not follow their digits, as nei_down at 12 sits between line1_2 at 11 and line1_4 at 13.
	 */
	public static final short ANIMATION_liti_ui_red = 0;
	public static final short ANIMATION_liti_ui_green = 1;
	public static final short ANIMATION_liti_ui_purple = 2;
	public static final short ANIMATION_liti_ui_yellow = 3;
	public static final short ANIMATION_liti_ui_blue = 4;
	public static final short ANIMATION_liti_ui_di_1 = 5;
	public static final short ANIMATION_liti_ui_map1_1 = 6;
	public static final short ANIMATION_liti_ui_map1_2 = 7;
	public static final short ANIMATION_liti_ui_map1_3 = 8;
	public static final short ANIMATION_liti_ui_map1_4 = 9;
	public static final short ANIMATION_liti_ui_line1_1 = 10;
	public static final short ANIMATION_liti_ui_line1_2 = 11;
	public static final short ANIMATION_liti_ui_nei_down = 12;
	public static final short ANIMATION_liti_ui_line1_4 = 13;
	public static final short ANIMATION_liti_ui_map2_1 = 14;
	public static final short ANIMATION_liti_ui_map2_2 = 15;
	public static final short ANIMATION_liti_ui_nei_3 = 16;
	public static final short ANIMATION_liti_ui_nei_4 = 17;
	public static final short ANIMATION_liti_ui_bg = 18;
	public static final short ANIMATION_liti_ui_map = 19;
	public static final short ANIMATION_liti_ui_tiewang = 20;
	public static final short ANIMATION_liti_ui_xian = 21;

	/**
	 * The level group runs 0 to 28 across several blank lines, which do not restart the count.
	 */
	public static final short ANIMATION_level_zanting = 0;
	public static final short ANIMATION_level_di = 1;
	public static final short ANIMATION_level_guanqia = 2;
	public static final short ANIMATION_level_guanqia_num = 3;
	public static final short ANIMATION_level_xingtiao = 4;

	public static final short ANIMATION_level_bushu = 5;
	public static final short ANIMATION_level_bushu_num = 6;
	public static final short ANIMATION_level_fenshu = 7;
	public static final short ANIMATION_level_fenshu_num = 8;
	public static final short ANIMATION_level_fenshu_di = 9;

	public static final short ANIMATION_level_mubiao = 10;
	public static final short ANIMATION_level_mubiao_touxiang = 11;
	public static final short ANIMATION_level_mubiao_di = 12;
	public static final short ANIMATION_level_mubiao_xiexian = 13;
	public static final short ANIMATION_level_mubiao_num = 14;

	public static final short ANIMATION_level_hundred = 15;
	public static final short ANIMATION_level_xiaochu_num = 16;
	public static final short ANIMATION_level_jinbi_lan = 17;
	public static final short ANIMATION_level_jinbi_num = 18;
	public static final short ANIMATION_level_jiahao = 19;
	public static final short ANIMATION_level_jia_num = 20;
	public static final short ANIMATION_level_jinbi_xh = 21;
	public static final short ANIMATION_level_jinbi_xh_num = 22;
	public static final short ANIMATION_level_big_jia = 23;
	public static final short ANIMATION_level_big_jb_num = 24;
	public static final short ANIMATION_level_caodi = 25;
	public static final short ANIMATION_level_caodi_zawu = 26;
	public static final short ANIMATION_level_btn_zdl = 27;
	public static final short ANIMATION_level_btn_bztx = 28;

	// teach_-点击判断
	public static final short ANIMATION_teach_teach1 = 0;
	/**
	 * teach1 to teach29 hold 0 to 28, so ANIMATION_teach_teachN equals N - 1; teach10 is 9.
	 */
	public static final short ANIMATION_teach_teach2 = 1;
	public static final short ANIMATION_teach_teach3 = 2;
	public static final short ANIMATION_teach_teach4 = 3;
	public static final short ANIMATION_teach_teach5 = 4;
	public static final short ANIMATION_teach_teach6 = 5;
	public static final short ANIMATION_teach_teach7 = 6;
	public static final short ANIMATION_teach_teach8 = 7;
	public static final short ANIMATION_teach_teach9 = 8;
	public static final short ANIMATION_teach_teach10 = 9;
	public static final short ANIMATION_teach_teach11 = 10;
	public static final short ANIMATION_teach_teach12 = 11;
	public static final short ANIMATION_teach_teach13 = 12;
	public static final short ANIMATION_teach_teach14 = 13;
	public static final short ANIMATION_teach_teach15 = 14;
	public static final short ANIMATION_teach_teach16 = 15;
	public static final short ANIMATION_teach_teach17 = 16;
	public static final short ANIMATION_teach_teach18 = 17;
	public static final short ANIMATION_teach_teach19 = 18;
	public static final short ANIMATION_teach_teach20 = 19;
	public static final short ANIMATION_teach_teach21 = 20;
	public static final short ANIMATION_teach_teach22 = 21;
	public static final short ANIMATION_teach_teach23 = 22;
	public static final short ANIMATION_teach_teach24 = 23;
	/**
	 * This constant is spelled teach_teach_25 with an extra underscore, but its value 24 keeps the
	 * N - 1 rule.
	 */
	public static final short ANIMATION_teach_teach_25 = 24;
	public static final short ANIMATION_teach_teach26 = 25;
	public static final short ANIMATION_teach_teach27 = 26;
	public static final short ANIMATION_teach_teach28 = 27;
	public static final short ANIMATION_teach_teach29 = 28;

	// person_
	public static final short ANIMATION_person_head = 0;
	/**
	 * The person group runs 0 to 4; vip1 to vip3 equal their digits.
	 */
	public static final short ANIMATION_person_vip1 = 1;
	public static final short ANIMATION_person_vip2 = 2;
	public static final short ANIMATION_person_vip3 = 3;
	public static final short ANIMATION_person_toumingceng = 4;

	// map_ditu_-
	public static final short ANIMATION_map_ditu_btn_num = 0;
	/**
	 * The map_ditu group runs 0 to 13.
	 */
	public static final short ANIMATION_map_ditu_btn_heart = 1;
	public static final short ANIMATION_map_ditu_heart_num = 2;
	public static final short ANIMATION_map_ditu_zsjb_num = 3;
	public static final short ANIMATION_map_ditu_btn_hui = 4;
	public static final short ANIMATION_map_ditu_btn_zuanshi = 5;
	public static final short ANIMATION_map_ditu_btn_jinbi = 6;
	public static final short ANIMATION_map_ditu_maohao = 7;
	public static final short ANIMATION_map_ditu_time_num = 8;
	public static final short ANIMATION_map_ditu_suo = 9;
	public static final short ANIMATION_map_ditu_yun = 10;
	public static final short ANIMATION_map_ditu_gengduo = 11;
	public static final short ANIMATION_map_ditu_zaixian_num = 12;
	public static final short ANIMATION_map_ditu_zaixian_maohao = 13;

	// chengwei_
	public static final short ANIMATION_chengwei_chengwei = 0; // 称号类型图
	/**
	 * The chengwei group covers 0 to 18 with no gap but out of declaration order: jiangli_num 15
	 * and jiangli_chahao 16 come before btn_naqian 14.
	 */
	public static final short ANIMATION_chengwei_lv = 1;
	public static final short ANIMATION_chengwei_lv_num = 2;
	public static final short ANIMATION_chengwei_jingyan_di = 3;
	public static final short ANIMATION_chengwei_jingyandi_2 = 4;
	public static final short ANIMATION_chengwei_jingyan_num = 5;
	public static final short ANIMATION_chengwei_xiexian = 6;
	public static final short ANIMATION_chengwei_huode_zi = 7;
	public static final short ANIMATION_chengwei_huode_num = 8;
	public static final short ANIMATION_chengwei_chengwei_zi = 9;
	public static final short ANIMATION_chengwei_dengji_zi = 10;
	public static final short ANIMATION_chengwei_exp_zi = 11;
	public static final short ANIMATION_chengwei_jiangli_zi = 12;
	public static final short ANIMATION_chengwei_fenshu_zi = 13;
	public static final short ANIMATION_chengwei_jiangli_num = 15;
	public static final short ANIMATION_chengwei_jiangli_chahao = 16;
	/**
	 * btn_naqian holds 14 although declared after 15 and 16; the order of declaration does not
	 * affect the values.
	 */
	public static final short ANIMATION_chengwei_btn_naqian = 14;
	public static final short ANIMATION_chengwei_btn_buy = 17;
	public static final short ANIMATION_chengwei_btn_cha = 18;
	// guoguanmubiao_-
	public static final short ANIMATION_guoguanmubiao_shoujimb = 0;
	/**
	 * The guoguanmubiao group runs 0 to 2.
	 */
	public static final short ANIMATION_guoguanmubiao_numb = 1;
	public static final short ANIMATION_guoguanmubiao_cha = 2;

	/**
	 * The pt_shibai group runs 0 to 5.
	 */
	public static final short ANIMATION_pt_shibai_shibai_ui = 0;
	public static final short ANIMATION_pt_shibai_jixu = 1;
	public static final short ANIMATION_pt_shibai_juli = 2;
	public static final short ANIMATION_pt_shibai_fen = 3;
	public static final short ANIMATION_pt_shibai_num = 4;
	public static final short ANIMATION_pt_shibai_score_num = 5;

	// zanting_-
	public static final short ANIMATION_zanting_zanting = 0;
	/**
	 * The zanting group runs 0 to 4.
	 */
	public static final short ANIMATION_zanting_shouye = 1;
	public static final short ANIMATION_zanting_jixu = 2;
	public static final short ANIMATION_zanting_yinyue = 3;
	public static final short ANIMATION_zanting_ditu = 4;

	// jd_dz_
	public static final short ANIMATION_jd_dz_di = 0;
	/**
	 * The jd_dz group runs 0 to 34, thirty-five values, split by blank lines that do not restart
	 * numbering.
	 */
	public static final short ANIMATION_jd_dz_zanting = 1;
	public static final short ANIMATION_jd_dz_mubiaofen = 2;
	public static final short ANIMATION_jd_dz_mbf_num = 3;
	public static final short ANIMATION_jd_dz_fenshu = 4;
	public static final short ANIMATION_jd_dz_fenshu_num = 5;
	public static final short ANIMATION_jd_dz_fenshu_di = 6;
	public static final short ANIMATION_jd_dz_zuigao = 7;
	public static final short ANIMATION_jd_dz_zuigao_num = 8;
	public static final short ANIMATION_jd_dz_zuigao_di = 9;

	/**
	 * di_guan continues at 10 after zuigao_di at 9.
	 */
	public static final short ANIMATION_jd_dz_di_guan = 10;
	public static final short ANIMATION_jd_dz_di_guan_num = 11;
	public static final short ANIMATION_jd_dz_pk_di = 12;
	public static final short ANIMATION_jd_dz_pk_fenshu = 13;
	public static final short ANIMATION_jd_dz_pk_fenshu_num = 14;
	public static final short ANIMATION_jd_dz_pk_fenshu_di = 15;
	public static final short ANIMATION_jd_dz_pk_lunci = 16;
	public static final short ANIMATION_jd_dz_di_zi = 17;
	public static final short ANIMATION_jd_dz_lun_zi = 18;
	public static final short ANIMATION_jd_dz_pk_lunci_num = 19;
	public static final short ANIMATION_jd_dz_pk_lunci_di = 20;
	public static final short ANIMATION_jd_dz_duishou_num = 21;

	public static final short ANIMATION_jd_dz_di_1 = 22;
	public static final short ANIMATION_jd_dz_di_2 = 23;
	public static final short ANIMATION_jd_dz_guanqia = 24;
	public static final short ANIMATION_jd_dz_guanqia_num = 25;
	public static final short ANIMATION_jd_dz_mubiaofenshu = 26;
	public static final short ANIMATION_jd_dz_lianxiao = 27;
	public static final short ANIMATION_jd_dz_lianxiao_num = 28;
	public static final short ANIMATION_jd_dz_lianxiao_num2 = 29;
	public static final short ANIMATION_jd_dz_shengyu = 30;
	public static final short ANIMATION_jd_dz_jiangli = 31;

	public static final short ANIMATION_jd_dz_vip = 32;
	public static final short ANIMATION_jd_dz_vip_num = 33;
	public static final short ANIMATION_jd_dz_bg = 34;

	/**
	 * box_star0 to box_star9 equal their digits, 0 to 9.
	 */
	public static final short ANIMATION_box_star0 = 0;
	public static final short ANIMATION_box_star1 = 1;
	public static final short ANIMATION_box_star2 = 2;
	public static final short ANIMATION_box_star3 = 3;
	public static final short ANIMATION_box_star4 = 4;
	public static final short ANIMATION_box_star5 = 5;
	public static final short ANIMATION_box_star6 = 6;
	public static final short ANIMATION_box_star7 = 7;
	public static final short ANIMATION_box_star8 = 8;
	public static final short ANIMATION_box_star9 = 9;

	/**
	 * The nomal group runs 0 to 2.
	 */
	public static final short ANIMATION_nomal_exit = 0;
	public static final short ANIMATION_nomal_crytalnum = 1;
	public static final short ANIMATION_nomal_huinum = 2;

	/**
	 * The zaixian_jiangli group runs 0 to 11.
	 */
	public static final short ANIMATION_zaixian_jiangli_ui = 0;
	public static final short ANIMATION_zaixian_jiangli_btn_lingq = 1;
	public static final short ANIMATION_zaixian_jiangli_btn_nolingq = 2;
	public static final short ANIMATION_zaixian_jiangli_btn_buy = 3;
	public static final short ANIMATION_zaixian_jiangli_di = 4;
	public static final short ANIMATION_zaixian_jiangli_di2 = 5;
	public static final short ANIMATION_zaixian_jiangli_num = 6;
	public static final short ANIMATION_zaixian_jiangli_chenghao = 7;
	public static final short ANIMATION_zaixian_jiangli_tishi_zi1 = 8;
	public static final short ANIMATION_zaixian_jiangli_tishi_zi2 = 9;
	public static final short ANIMATION_zaixian_jiangli_tishi_num = 10;
	public static final short ANIMATION_zaixian_jiangli_tishi_maohao = 11;

	/**
	 * cup1 to cup5 hold 0 to 4, so ANIMATION_cup_cupN is N - 1.
	 */
	public static final short ANIMATION_cup_cup1 = 0;
	public static final short ANIMATION_cup_cup2 = 1;
	public static final short ANIMATION_cup_cup3 = 2;
	public static final short ANIMATION_cup_cup4 = 3;
	public static final short ANIMATION_cup_cup5 = 4;
	
	/**
	 * The xin_qizi group runs 0 to 5.
	 */
	public static final short ANIMATION_xin_qizi_chongwu_ceng = 0;
	public static final short ANIMATION_xin_qizi_yaoshi = 1;
	public static final short ANIMATION_xin_qizi_bolizhao = 2;
	public static final short ANIMATION_xin_qizi_suo_kuai = 3;
	public static final short ANIMATION_xin_qizi_suo_lian = 4;
	public static final short ANIMATION_xin_qizi_djs_num = 5;

	//dantiao_result_-
	public static final short ANIMATION_dantiao_result_chenggong = 0;
	/**
	 * The dantiao_result group runs 0 to 5.
	 */
	public static final short ANIMATION_dantiao_result_jifen = 1;
	public static final short ANIMATION_dantiao_result_ditiao = 2;
	public static final short ANIMATION_dantiao_result_jixu = 3;
	public static final short ANIMATION_dantiao_result_shibai = 4;
	public static final short ANIMATION_dantiao_result_score_num = 5;
	
	/**
	 * The zhuangshi group runs 0 to 60, sixty-one values, continuing across all its blank lines;
	 * the mu and tie sets each take six values in the same suffix order, mu at 0 to 5 and tie at 6
	 * to 11.
	 */
	public static final short ANIMATION_zhuangshi_mu_left = 0;
	public static final short ANIMATION_zhuangshi_mu_mid = 1;
	public static final short ANIMATION_zhuangshi_mu_right = 2;
	public static final short ANIMATION_zhuangshi_mu_up = 3;
	public static final short ANIMATION_zhuangshi_mu_zhong = 4;
	public static final short ANIMATION_zhuangshi_mu_down = 5;
	public static final short ANIMATION_zhuangshi_tie_left = 6;
	public static final short ANIMATION_zhuangshi_tie_mid = 7;
	public static final short ANIMATION_zhuangshi_tie_right = 8;
	public static final short ANIMATION_zhuangshi_tie_up = 9;
	public static final short ANIMATION_zhuangshi_tie_zhong = 10;
	public static final short ANIMATION_zhuangshi_tie_down = 11;

	public static final short ANIMATION_zhuangshi_qiang_left1 = 12;
	public static final short ANIMATION_zhuangshi_qiang_mid1 = 13;
	public static final short ANIMATION_zhuangshi_qiang_left2 = 14;
	public static final short ANIMATION_zhuangshi_qiang_mid2 = 15;
	public static final short ANIMATION_zhuangshi_qiang_right = 16;
	public static final short ANIMATION_zhuangshi_qiang_up = 17;
	public static final short ANIMATION_zhuangshi_qiang_down = 18;
	public static final short ANIMATION_zhuangshi_shuzhi_1 = 19;
	public static final short ANIMATION_zhuangshi_shuzhi_2 = 20;
	public static final short ANIMATION_zhuangshi_shuzhi_3 = 21;
	public static final short ANIMATION_zhuangshi_shuzhi_4 = 22;
	public static final short ANIMATION_zhuangshi_shengzi_1 = 23;
	public static final short ANIMATION_zhuangshi_shengzi_2 = 24;
	public static final short ANIMATION_zhuangshi_shengzi_3 = 25;
	public static final short ANIMATION_zhuangshi_lvye_1 = 26;
	public static final short ANIMATION_zhuangshi_lvye_2 = 27;
	public static final short ANIMATION_zhuangshi_lvye_3 = 28;
	public static final short ANIMATION_zhuangshi_lvye_4 = 29;
	public static final short ANIMATION_zhuangshi_lvye_5 = 30;
	public static final short ANIMATION_zhuangshi_huangye_1 = 31;
	public static final short ANIMATION_zhuangshi_huangye_2 = 32;
	public static final short ANIMATION_zhuangshi_huangye_3 = 33;

	public static final short ANIMATION_zhuangshi_dingzi_1 = 34;
	public static final short ANIMATION_zhuangshi_dingzi_2 = 35;
	public static final short ANIMATION_zhuangshi_dingzi_3 = 36;
	public static final short ANIMATION_zhuangshi_dingzi_4 = 37;
	public static final short ANIMATION_zhuangshi_suiqiang = 38;
	public static final short ANIMATION_zhuangshi_niaowo = 39;

	public static final short ANIMATION_zhuangshi_tizi_1 = 40;
	public static final short ANIMATION_zhuangshi_tizi_2 = 41;
	public static final short ANIMATION_zhuangshi_tizi_3 = 42;
	public static final short ANIMATION_zhuangshi_tizi_4 = 43;
	public static final short ANIMATION_zhuangshi_yuanmu_1 = 44;
	public static final short ANIMATION_zhuangshi_yuanmu_2 = 45;
	public static final short ANIMATION_zhuangshi_mutiao_1 = 46;
	public static final short ANIMATION_zhuangshi_mutiao_2 = 47;
	public static final short ANIMATION_zhuangshi_lun = 48;
	public static final short ANIMATION_zhuangshi_mogu_1 = 49;
	public static final short ANIMATION_zhuangshi_mogu_2 = 50;

	public static final short ANIMATION_zhuangshi_caodi_1 = 51;
	public static final short ANIMATION_zhuangshi_caodi_2 = 52;
	public static final short ANIMATION_zhuangshi_qingtai_1 = 53;
	public static final short ANIMATION_zhuangshi_qingtai_2 = 54;
	public static final short ANIMATION_zhuangshi_qingtai_3 = 55;

	public static final short ANIMATION_zhuangshi_jing_1 = 56;
	public static final short ANIMATION_zhuangshi_jing_2 = 57;
	public static final short ANIMATION_zhuangshi_jing_3 = 58;
	public static final short ANIMATION_zhuangshi_jing_4 = 59;
	public static final short ANIMATION_zhuangshi_wa = 60;

	//bigpk_-
	public static final short ANIMATION_bigpk_ui_pk = 0;
	/**
	 * The bigpk group runs 0 to 10.
	 */
	public static final short ANIMATION_bigpk_qianse= 1;
	public static final short ANIMATION_bigpk_shense= 2;
	public static final short ANIMATION_bigpk_rank= 3;
	public static final short ANIMATION_bigpk_rank_num= 4;
	public static final short ANIMATION_bigpk_btn_kaishi= 5;
	public static final short ANIMATION_bigpk_jiangbei= 6;
	public static final short ANIMATION_bigpk_num= 7;
	public static final short ANIMATION_bigpk_zhanbao= 8;
	public static final short ANIMATION_bigpk_mes_num= 9;
	public static final short ANIMATION_bigpk_score_num = 10;

	//jd_
	//jd_rukou_-
	public static final short ANIMATION_jd_rukou_btn_new = 0;
	/**
	 * The jd_rukou group runs 0 to 2; the jd_ groups are numbered separately, each starting at 0.
	 */
	public static final short ANIMATION_jd_rukou_btn_jx = 1;
	public static final short ANIMATION_jd_rukou_gonggao = 2;
	
	//jd_jiesuan_-
	public static final short ANIMATION_jd_jiesuan_ui = 0;
	/**
	 * The jd_jiesuan group runs 0 to 2.
	 */
	public static final short ANIMATION_jd_jiesuan_btn = 1;
	public static final short ANIMATION_jd_jiesuan_num = 2;
	
	//jd_paihang_-
	public static final short ANIMATION_jd_paihang_ui = 0;
	/**
	 * The jd_paihang group runs 0 to 12.
	 */
	public static final short ANIMATION_jd_paihang_ui_1 = 1;
	public static final short ANIMATION_jd_paihang_phang_liang = 2;
	public static final short ANIMATION_jd_paihang_paihang_an = 3;
	public static final short ANIMATION_jd_paihang_jiangli_liang = 4;
	public static final short ANIMATION_jd_paihang_jiangli_an = 5;
	public static final short ANIMATION_jd_paihang_ditu = 6;
	public static final short ANIMATION_jd_paihang_paiming_num = 7;
	public static final short ANIMATION_jd_paihang_fenshu_num = 8;
	public static final short ANIMATION_jd_paihang_zuanshi_num = 9;
	public static final short ANIMATION_jd_paihang_zuanshi = 10;
	public static final short ANIMATION_jd_paihang_jinbi = 11;
	public static final short ANIMATION_jd_paihang_shengzi = 12;

	//buchong_tili_-
	public static final short ANIMATION_buchong_tili_tili_ui = 0;
	/**
	 * The buchong_tili group runs 0 to 3.
	 */
	public static final short ANIMATION_buchong_tili_btn = 1;
	public static final short ANIMATION_buchong_tili_jiantou = 2;
	public static final short ANIMATION_buchong_tili_xin = 3;

	//denglu_choujiang_-
	public static final short ANIMATION_denglu_choujiang_ui = 0;
	/**
	 * The denglu_choujiang group runs 0 to 6.
	 */
	public static final short ANIMATION_denglu_choujiang_btn = 1;
	public static final short ANIMATION_denglu_choujiang_zhizheng = 2;
	public static final short ANIMATION_denglu_choujiang_xinyun = 3;
	public static final short ANIMATION_denglu_choujiang_ui_1 = 4;
	public static final short ANIMATION_denglu_choujiang_btn_1 = 5;
	public static final short ANIMATION_denglu_choujiang_beiyong_num = 6;

	//guanqia_baoxiang_-
	public static final short ANIMATION_guanqia_baoxiang_ui = 0;
	/**
	 * The guanqia_baoxiang group runs 0 to 11. zhadan, shuazi, huojian, chuizi, zuanshi and jinbi
	 * keep the same order as in baoxiang_ui, so each value here is the baoxiang_ui value minus 12:
	 * huojian is 20 - 12 = 8.
	 */
	public static final short ANIMATION_guanqia_baoxiang_di1 = 1;
	public static final short ANIMATION_guanqia_baoxiang_di2 = 2;
	public static final short ANIMATION_guanqia_baoxiang_btn = 3;
	public static final short ANIMATION_guanqia_baoxiang_num = 4;
	public static final short ANIMATION_guanqia_baoxiang_chengyu = 5;
	public static final short ANIMATION_guanqia_baoxiang_zhadan = 6;
	public static final short ANIMATION_guanqia_baoxiang_shuazi = 7;
	public static final short ANIMATION_guanqia_baoxiang_huojian = 8;
	public static final short ANIMATION_guanqia_baoxiang_chuizi = 9;
	public static final short ANIMATION_guanqia_baoxiang_zuanshi = 10;
	public static final short ANIMATION_guanqia_baoxiang_jinbi = 11;

	//guanqia_cg_-
	public static final short ANIMATION_guanqia_cg_guanqiacg = 0;
	/**
	 * The guanqia_cg group runs 0 to 7.
	 */
	public static final short ANIMATION_guanqia_cg_btn_xyg = 1;
	public static final short ANIMATION_guanqia_cg_guanqia = 2;
	public static final short ANIMATION_guanqia_cg_guanqia_num = 3;
	public static final short ANIMATION_guanqia_cg_num = 4;
	public static final short ANIMATION_guanqia_cg_jiacheng_num = 5;
	public static final short ANIMATION_guanqia_cg_jia = 6;
	public static final short ANIMATION_guanqia_cg_jb_tubiao = 7;

	//guanqia_ready_-
	public static final short ANIMATION_guanqia_ready_gqzb = 0;
	/**
	 * The guanqia_ready group runs 0 to 23.
	 */
	public static final short ANIMATION_guanqia_ready_js_lvnum = 1;
	public static final short ANIMATION_guanqia_ready_btn_yjmj = 2;
	public static final short ANIMATION_guanqia_ready_btn_kaishi = 3;
	public static final short ANIMATION_guanqia_ready_zuoyou = 4;
	public static final short ANIMATION_guanqia_ready_diguan1 = 5;
	public static final short ANIMATION_guanqia_ready_guan_number = 6;
	public static final short ANIMATION_guanqia_ready_lv_num = 7;
	public static final short ANIMATION_guanqia_ready_jt = 8;
	public static final short ANIMATION_guanqia_ready_small_heart = 9;
	public static final short ANIMATION_guanqia_ready_lvhou_num = 10;
	public static final short ANIMATION_guanqia_ready_jiahao = 11;
	public static final short ANIMATION_guanqia_ready_baifen = 12;
	public static final short ANIMATION_guanqia_ready_xiafang_num = 13;
	public static final short ANIMATION_guanqia_ready_guanqia_biaoshi = 14;
	public static final short ANIMATION_guanqia_ready_shoujig = 15;
	public static final short ANIMATION_guanqia_ready_buqian = 16;
	public static final short ANIMATION_guanqia_ready_shuxin = 17;
	public static final short ANIMATION_guanqia_ready_manji = 18;
	public static final short ANIMATION_guanqia_ready_jdzb = 19;
	public static final short ANIMATION_guanqia_ready_biaoti_zi = 20;
	public static final short ANIMATION_guanqia_ready_btn_shengji = 21;
	public static final short ANIMATION_guanqia_ready_btn_buy = 22;
	public static final short ANIMATION_guanqia_ready_shengji_num = 23;

	//guanqia_sb_-
	public static final short ANIMATION_guanqia_sb_gqsb = 0;
	/**
	 * The guanqia_sb group holds just 0 and 1.
	 */
	public static final short ANIMATION_guanqia_sb_btn_cw = 1;

	//guoguan_libao_-
	public static final short ANIMATION_guoguan_libao_zs_num = 0;
	/**
	 * The guoguan_libao group runs 0 to 7.
	 */
	public static final short ANIMATION_guoguan_libao_btn_zs_cha = 1;
	public static final short ANIMATION_guoguan_libao_jb_num = 2;
	public static final short ANIMATION_guoguan_libao_btn_jb_cha = 3;
	public static final short ANIMATION_guoguan_libao_zhekou_xian = 4;
	public static final short ANIMATION_guoguan_libao_get_num = 5;
	public static final short ANIMATION_guoguan_libao_btn_get_cha = 6;
	public static final short ANIMATION_guoguan_libao_btn_cha = 7;

	//help_about_-
	public static final short ANIMATION_help_about_bzgy = 0;
	/**
	 * The help_about group runs 0 to 9; chuizi, shuazi, zhadan and huojian take 6 to 9, an order
	 * different from the two baoxiang groups, so no fixed offset links them.
	 */
	public static final short ANIMATION_help_about_bzgy_1 = 1;
	public static final short ANIMATION_help_about_liang_help = 2;
	public static final short ANIMATION_help_about_an_help = 3;
	public static final short ANIMATION_help_about_liang_about = 4;
	public static final short ANIMATION_help_about_an_about = 5;
	public static final short ANIMATION_help_about_chuizi = 6;
	public static final short ANIMATION_help_about_shuazi = 7;
	public static final short ANIMATION_help_about_zhadan = 8;
	public static final short ANIMATION_help_about_huojian = 9;

	//huodong_zhongxin_-
	public static final short ANIMATION_huodong_zhongxin_ui = 0;
	/**
	 * The huodong_zhongxin group runs 0 to 5.
	 */
	public static final short ANIMATION_huodong_zhongxin_zhuanpan = 1;
	public static final short ANIMATION_huodong_zhongxin_geren = 2;
	public static final short ANIMATION_huodong_zhongxin_duihuanma = 3;
	public static final short ANIMATION_huodong_zhongxin_huodong = 4;
	public static final short ANIMATION_huodong_zhongxin_btn_chakan = 5;

	//juese_tishi_-
	public static final short ANIMATION_juese_tishi_ui_xuesheng = 0;
	/**
	 * The juese_tishi group runs 0 to 2.
	 */
	public static final short ANIMATION_juese_tishi_ui_chaoren = 1;
	public static final short ANIMATION_juese_tishi_btn_buy = 2;

	//libao_tips_-
	public static final short ANIMATION_libao_tips_ui = 0;
	/**
	 * The libao_tips group runs 0 to 2.
	 */
	public static final short ANIMATION_libao_tips_btn_buy = 1;
	public static final short ANIMATION_libao_tips_btn_no = 2;

	//pk_result_-
	public static final short ANIMATION_pk_result_pk_jiesuan = 0;
	/**
	 * The pk_result group runs 0 to 3.
	 */
	public static final short ANIMATION_pk_result_r_num = 1;
	public static final short ANIMATION_pk_result_btn_jixu = 2;
	public static final short ANIMATION_pk_result_s_num = 3;

	//shangdian_-
	public static final short ANIMATION_shangdian_shop = 0;
	/**
	 * The shangdian group runs 0 to 21.
	 */
	public static final short ANIMATION_shangdian_zuanshi_num = 1;
	public static final short ANIMATION_shangdian_btn_yuan = 2;
	public static final short ANIMATION_shangdian_yuan_num = 3;
	public static final short ANIMATION_shangdian_jinbi = 4;
	public static final short ANIMATION_shangdian_jinbi_btn = 5;
	public static final short ANIMATION_shangdian_jinbi_btnnum = 6;
	public static final short ANIMATION_shangdian_libao = 7;
	public static final short ANIMATION_shangdian_zsliang_btn = 8;
	public static final short ANIMATION_shangdian_zsan_btn = 9;
	public static final short ANIMATION_shangdian_jbliang_btn = 10;
	public static final short ANIMATION_shangdian_jban_btn = 11;
	public static final short ANIMATION_shangdian_lbliao_btn = 12;
	public static final short ANIMATION_shangdian_lban_btn = 13;
	public static final short ANIMATION_shangdian_youhui_lb = 14;
	public static final short ANIMATION_shangdian_jinbi_lb = 15;
	public static final short ANIMATION_shangdian_chaozhi_lb = 16;
	public static final short ANIMATION_shangdian_jinjie_lb = 17;
	public static final short ANIMATION_shangdian_guoguan_lb = 18;
	public static final short ANIMATION_shangdian_libaobuy_btn = 19;
	public static final short ANIMATION_shangdian_2yuan = 20;
	public static final short ANIMATION_shangdian_30yuan = 21;

	//shibai_tishi_-
	public static final short ANIMATION_shibai_tishi_tishi1 = 0;
	/**
	 * The shibai_tishi group holds just 0 and 1.
	 */
	public static final short ANIMATION_shibai_tishi_btn_jx = 1;

	//wangluo_ts_-
	public static final short ANIMATION_wangluo_ts_wangluotishi = 0;
	/**
	 * The wangluo_ts group runs 0 to 3.
	 */
	public static final short ANIMATION_wangluo_ts_btn_chongshi = 1;
	public static final short ANIMATION_wangluo_ts_btn_yes = 2;
	public static final short ANIMATION_wangluo_ts_btn_no = 3;

	//youhui_lb_-
	public static final short ANIMATION_youhui_lb_youhui = 0;
	/**
	 * The youhui_lb group runs 0 to 3.
	 */
	public static final short ANIMATION_youhui_lb_zs_num = 1;
	public static final short ANIMATION_youhui_lb_btn_buy = 2;
	public static final short ANIMATION_youhui_lb_jinbi = 3;

	//zhanghao_xinxi_-
	public static final short ANIMATION_zhanghao_xinxi_ui = 0;
	/**
	 * The zhanghao_xinxi group runs 0 to 3, the last group in the file.
	 */
	public static final short ANIMATION_zhanghao_xinxi_btn_chakan = 1;
	public static final short ANIMATION_zhanghao_xinxi_btn_gaiming = 2;
	public static final short ANIMATION_zhanghao_xinxi_btn_sure = 3;

}
