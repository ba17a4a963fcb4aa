/*
 * Central table of game constants read as static fields: screen and board size, score amounts,
 * integer codes for box types, game modes, drop directions, props, objects and pet slots, string
 * names for particle effects and animations, key words, and lookup tables for pet unlocks, pet
 * function values, purchase amounts and rank rewards. Codes are small ints whose values repeat
 * freely across groups, so a code only means something next to the group it came from. A few
 * tables and the gift codes are declared without final, so they can be reassigned or edited at
 * runtime and every reader sees the change.
 */
package com.velbeno.popstar;

public class _Constant {
	
	/**
	 * 720 by 1280 gives a portrait 9:16 frame; COMB_X below is exactly half of SCREEN_WIDTH.
	 */
	public static final int SCREEN_WIDTH = 720;
	public static final int SCREEN_HEIGHT = 1280;
	public static final int MAX_ENERGY = 5;
	
	/**
	 * ROW and COL are both 9, so the board has 81 cells and valid row and column indexes run 0 to
	 * 8.
	 */
	public static final int ROW = 9;
	public static final int COL = 9;
	/**
	 * Point amounts per scoring event; SCORE_PET and SCORE_PROP both give 1000, which is ten times
	 * SCORE_STEP and one hundred times SCORE_BOX.
	 */
	public static final int SCORE_BOX = 10;
	public static final int SCORE_PET = 1000;
	public static final int SCORE_BOOM = 300;
	public static final int SCORE_STEP = 100;
	public static final int SCORE_PROP = 1000;
	public static final int SCORE_COLLECT = 20;
	public static final int SCORE_CAGE = 20;
	/**
	 * BOX_SPEED is derived as MAP_SPEED-1, so with 13 here it is 12; changing MAP_SPEED moves both
	 * and keeps boxes one unit slower.
	 */
	public static final int MAP_SPEED = 13;
	/**
	 * A full row of 9 boxes spans 9*76 = 684 pixels, 36 less than SCREEN_WIDTH, and a full column
	 * spans 9*64 = 576, under half of SCREEN_HEIGHT.
	 */
	public static final int BOX_WIDTH = 76;
	public static final int BOX_HIEGHT = 64;
	public static final int BOX_SPEED = MAP_SPEED-1;
	
	/**
	 * Box type codes are not contiguous: the declared values are 0, 2, 3, 5, 6, 8, 9, 10, 11, 12
	 * and 13, so 1, 4 and 7 are unassigned here.
	 */
	public static final int BOX_TYPE_TYPE_ACTOR = 2;
	public static final int BOX_TYPE_TYPE_STONE = 5;
	public static final int BOX_TYPE_TYPE_TIME = 6;
	public static final int BOX_TYPE_TYPE_BOMBTIME = 9;
	public static final int BOX_TYPE_TYPE_LOCK = 8;
	public static final int BOX_TYPE_TYPE_PET_CAGE = 10;
	public static final int BOX_TYPE_TYPE_TIMESTONE = 11;
	public static final int BOX_TYPE_TYPE_NOMAL= 0;
	public static final int BOX_TYPE_TYPE_PROP = 3;
	public static final int BOX_TYPE_TYPE_TRANSPARENT = 12;
	public static final int BOX_TYPE_TYPE_CHANGE_COLOR = 13;
	public static final int BOX_TYPE_MAX= 5;
	
	//生成道具盒子的基数
	public static final int BOX_PROP_BOOM_SIZE = 3;

	//游戏模式
	public static final int GAME_MODE_CLASSIC = 3;
	/**
	 * Seven mode codes fill 0 to 6 with no gaps; GAME_MODE_CLASSIC is 3 although it is declared
	 * first, so declaration order says nothing about value.
	 */
	public static final int GAME_MODE_COLLECT_PET = 0;
	public static final int GAME_MODE_DESTROY_CAGE = 1;
	public static final int GAME_MODE_DESTROY_COLOR = 2;
	public static final int GAME_MODE_DESTROY_ALL = 4;
	public static final int GAME_MODE_COLLECT_FOOD = 5;
	public static final int GAME_MODE_LIMIT_TIME = 6;

	//盒子消失的效果
	public static final int BOX_DES_DELAY = 0;
	//盒子掉落的速度
	public static final int BOX_DROP_SPEED = 4;
	//盒子掉落的动画种类
	public static final int BOX_DIR_DROP_LEFT = 0;
	/**
	 * With BOX_DIR_DROP_LEFT at 0 these make eight drop direction codes 0 to 7, covering four
	 * sides and the four corners LT, RT, RD and LD.
	 */
	public static final int BOX_DIR_DROP_LT = 1;
	public static final int BOX_DIR_DROP_TOP = 2;
	public static final int BOX_DIR_DROP_RT = 3;
	public static final int BOX_DIR_DROP_RIGHT = 4;
	public static final int BOX_DIR_DROP_RD = 5;
	public static final int BOX_DIR_DROP_LD = 6;
	public static final int BOX_DIR_DROP_DOWN = 7;

	//游戏中能否复活的几种形势
	public static final int RELIVE_STYLE_STEP = 0;
	/**
	 * Relive styles run 0 to 4, one code per condition, with no gaps.
	 */
	public static final int RELIVE_STYLE_PROP = 1;
	public static final int RELIVE_STYLE_PET = 2;
	public static final int RELIVE_STYLE_NULL_BOX = 3;
	public static final int RELIVE_STYLE_TIME = 4;
	//增加的积分
	public static final int SCORE_SAC = 20;
	/**
	 * SCORE_SAC and SCORE_CHUI share the value 20, the same as SCORE_COLLECT and SCORE_CAGE.
	 */
	public static final int SCORE_CHUI = 20;
	//移动的速度增加
	public static final int SCORE_MOVE_SPEED = 4;
	//释放道具的时间差
	public static final int PROP_LINE_DELAY = 10;
	
	//道具种类
	public static final int PROP_MAX_NUM = 4;
	/**
	 * Prop type codes run 0 to 6, but PROP_MAX_NUM is 4, matching the four rows of buyprop and
	 * buyprop_coins; only codes 0 to 3 index those tables, and 4 or higher would throw
	 * ArrayIndexOutOfBoundsException there.
	 */
	public static final int PROP_TYPE_HAMMER = 0;
	public static final int PROP_TYPE_BTUSH = 1;
	public static final int PROP_TYPE_BOOM = 2;
	public static final int PROP_TYPE_LINE = 3;
	public static final int PROP_TYPE_SAC = 4;
	public static final int PROP_TYPE_LASER = 5;
	public static final int PROP_TYPE_KEY = 6;
	
	//物品种类
	public static final int OBJ_PROP_HUMMER = 0;
	/**
	 * Object codes 0 to 5; OBJ_PROP_HUMMER through OBJ_PROP_LINE share values 0 to 3 with
	 * PROP_TYPE_HAMMER through PROP_TYPE_LINE, and positions 0 to 5 of obj_word line up with these
	 * codes.
	 */
	public static final int OBJ_PROP_BRUSH = 1;
	public static final int OBJ_PROP_BOMB = 2;
	public static final int OBJ_PROP_LINE = 3;
	public static final int OBJ_CRYTAL = 4;
	public static final int OBJ_COINS = 5;
	
	//玩家种宠物的地位
	public static final int PLAYER_IP_ACTOR_1 = 0;
	/**
	 * Three pet slots 0 to 2 with PLAYER_IP_MAX = 3 as their count; spineActor, player_locked,
	 * player_functype and the outer level of player_func each hold three entries in slot order.
	 */
	public static final int PLAYER_IP_ACTOR_2 = 1;
	public static final int PLAYER_IP_ACTOR_3 = 2;
	public static final int PLAYER_IP_MAX = 3;
	/**
	 * PLAY_LEVEL_MAX = 5 matches the five level rows per pet in player_func, so a level index runs
	 * 0 to 4.
	 */
	public static final int PLAY_LEVEL_MAX = 5;
	//玩家所有宠物的几个种属
	public static final int PLAYER_IP_PRO_NUM = 3;
	/**
	 * Three property indexes 0 to 2; PLAYER_IP_PRO_NUM above is their count, so an array sized by
	 * it fits all three.
	 */
	public static final int PLAYER_PRO_ACTIVE = 0;
	public static final int PLAYER_PRO_LOCKED = 1;
	public static final int PLAYER_PRO_LEVEL = 2;
	
	
	

	//comb表的x和y
	public static final int COMB_X = 360;
	/**
	 * COMB_X = 360 is SCREEN_WIDTH / 2, the horizontal centre of the 720-wide frame.
	 */
	public static final int COMB_Y=600;
	
	/**
	 * Function codes 0 to 3 with PLAYER_FUNC_MAX = 4 as count; player_functype lists which of
	 * ADD_SCORE and ADD_STEP each pet slot has, e.g. slot 2 has both.
	 */
	public static final int PLAYER_FUNC_ADD_SCORE = 0;
	public static final int PLAYER_FUNC_ADD_STEP = 1;
	public static final int PLAYER_FUNC_ADD_COINS = 2;
	public static final int PLAYER_FUNC_NEED = 3;
	public static final int PLAYER_FUNC_MAX= 4;
	
	//种宠物游戏添加的宠物的奖励和属性
	public static final int[][] propindex = {{0,1,2,3},{2,4,3,5},{2,4,3,5},{0,1,2,3}};


	//收集的个数和种类
	public static final int COLLECT_MAX = 100;//允许收集的最大上限 
	/**
	 * Collect kinds: COLLECT_PROP 0, COLLECT_BOX 1, COLLECT_NUM_NOMAL 2, COLLECT_PET 3, with
	 * COLLECT_ITEM at 10 apart from the rest.
	 */
	public static final int COLLECT_NUM_NOMAL = 2;
	public static final int COLLECT_BOX = 1;
	public static final int COLLECT_PROP = 0;
	public static final int COLLECT_PET = 3;
	public static final int COLLECT_ITEM = 10;

		
	

	

	
	/**
	 * Offsets 0 to 7 into one build entry, so an array read through them needs at least eight
	 * slots.
	 */
	public static final int BUILD_POINT_X = 0;//落下第一个的位置
	public static final int BUILD_POINT_Y = 1;//落下第一个的位置
	public static final int BUILD_ACTION_ID = 2;//落下形式
	public static final int BUILD_OBEST_X = 3;//盒子长
	public static final int BUILD_OBEST_Y = 4;//工作方向
	public static final int BUILD_MIRROR = 5;//镜像
	public static final int BUILD_ROTATE = 6;//旋转
	public static final int BUILD_SHRINK = 7;//收缩或者扩大
	
	/**
	 * Particle effect names kept as plain strings; the color sets further down come in groups of
	 * five, one per color.
	 */
	public static final String PARTICLE_LEVEL_OVER_SUCCESS = "jiesuan_hou";
	public static final String PARTICLE_LEVEL_OVER_STAR = "xingji";
	public static final String PARTICLE_ICE_DES = "sui_ice";
	public static final String PARTICLE_FIRE_BLUE = "blue";
	public static final String PARTICLE_FIRE_RED = "red";
	public static final String PARTICLE_FIRE_YELLOW = "yellow";
	public static final String PARTICLE_FIRE_PURPLE = "purple";
	public static final String PARTICLE_FIRE_GREEN = "green";
	public static final String PARTICLE_LOCK_BOX_DES = "suo";
	public static final String PARTICLE_TIME_BOX_DES = "duobu";
	public static final String PARTICLE_WANG_DES = "tiewang";
	public static final String PARTICLE_LEVEL_LOCK = "jiesuo";
	public static final String PARTICLE_COINS_ENOUGH = "nuqitishi4";
	public static final String PARTICLE_HEART = "heart";
	public static final String PARTICLE_VIP_SHOW = "sanshe";
	
	public static final String PARTICLE_VIP1 = "baiyin";
	public static final String PARTICLE_VIP2 = "huangjin";
	public static final String PARTICLE_VIP3 = "zuanshi";
	public static final String PARTICLE_VIP_UP = "shengli";
	public static final String PARTICLE_STEP = "step_award";
	
	public static final String PARTICLE_CLOUD = "cloud_c";
	public static final String PARTICLE_MAIN_FIRE = "color";
	/**
	 * The cage sets list yellow before purple, unlike the box, bomb and big sets that put purple
	 * before yellow, so picking by position must not assume one shared color order.
	 */
	public static final String PARTICLE_CAGE_DES_RED = "bing_red";
	public static final String PARTICLE_CAGE_DES_GREEN = "bing_green";
	public static final String PARTICLE_CAGE_DES_BLUE = "bing_blue";
	public static final String PARTICLE_CAGE_DES_YELLOW = "bing_yellow";
	public static final String PARTICLE_CAGE_DES_PRUPLE = "bing_purple";
	
	public static final String PARTICLE_BOX_DES_RED = "particlered";
	public static final String PARTICLE_BOX_DES_GREEN = "particlegreen";
	public static final String PARTICLE_BOX_DES_BLUE = "particleblue";
	public static final String PARTICLE_BOX_DES_PURPLE = "particlepur";
	public static final String PARTICLE_BOX_DES_YELLOW = "particleyel";
	
	public static final String PARTICLE_BOMB_BOX_DES_RED = "water_red";
	public static final String PARTICLE_BOMB_BOX_DES_GREEN = "water_green";
	public static final String PARTICLE_BOMB_BOX_DES_BLUE = "water_blue";
	public static final String PARTICLE_BOMB_BOX_DES_PURPLE = "water_purple";
	public static final String PARTICLE_BOMB_BOX_DES_YELLOW = "water_yellow";
	
	public static final String PARTICLE_BOX_DES_BIG_RED = "red_big";
	public static final String PARTICLE_BOX_DES_BIG_GREEN = "green_big";
	public static final String PARTICLE_BOX_DES_BIG_BLUE = "blue_big";
	public static final String PARTICLE_BOX_DES_BIG_PURPLE = "purple_big";
	public static final String PARTICLE_BOX_DES_BIG_YELLOW = "yellow_big";
	
	
	/**
	 * Small variants run 1 to 5 in each of the five colors, 25 names following color + '_' + digit
	 * + 'small'.
	 */
	public static final String PARTICLE_BOX_DES_SMALL_RED1 = "red_1small";
	public static final String PARTICLE_BOX_DES_SMALL_RED2 = "red_2small";
	public static final String PARTICLE_BOX_DES_SMALL_RED3 = "red_3small";
	public static final String PARTICLE_BOX_DES_SMALL_RED4 = "red_4small";
	public static final String PARTICLE_BOX_DES_SMALL_RED5 = "red_5small";
	
	public static final String PARTICLE_BOX_DES_SMALL_GREEN1 = "green_1small";
	public static final String PARTICLE_BOX_DES_SMALL_GREEN2 = "green_2small";
	public static final String PARTICLE_BOX_DES_SMALL_GREEN3 = "green_3small";
	public static final String PARTICLE_BOX_DES_SMALL_GREEN4 = "green_4small";
	public static final String PARTICLE_BOX_DES_SMALL_GREEN5 = "green_5small";
	
	public static final String PARTICLE_BOX_DES_SMALL_BLUE1 = "blue_1small";
	public static final String PARTICLE_BOX_DES_SMALL_BLUE2 = "blue_2small";
	public static final String PARTICLE_BOX_DES_SMALL_BLUE3 = "blue_3small";
	public static final String PARTICLE_BOX_DES_SMALL_BLUE4 = "blue_4small";
	public static final String PARTICLE_BOX_DES_SMALL_BLUE5 = "blue_5small";
	
	public static final String PARTICLE_BOX_DES_SMALL_PURPLE1 = "purple_1small";
	public static final String PARTICLE_BOX_DES_SMALL_PURPLE2 = "purple_2small";
	public static final String PARTICLE_BOX_DES_SMALL_PURPLE3 = "purple_3small";
	public static final String PARTICLE_BOX_DES_SMALL_PURPLE4 = "purple_4small";
	public static final String PARTICLE_BOX_DES_SMALL_PURPLE5 = "purple_5small";
	
	public static final String PARTICLE_BOX_DES_SMALL_YELLOW1 = "yellow_1small";
	public static final String PARTICLE_BOX_DES_SMALL_YELLOW2 = "yellow_2small";
	public static final String PARTICLE_BOX_DES_SMALL_YELLOW3 = "yellow_3small";
	public static final String PARTICLE_BOX_DES_SMALL_YELLOW4 = "yellow_4small";
	public static final String PARTICLE_BOX_DES_SMALL_YELLOW5 = "yellow_5small";
	
	//界面进出的方式
	public static final int FORM_MOVE_RIGHT = 0;
	/**
	 * Six screen transition codes 0 to 5: four slide directions, then scale and alpha.
	 */
	public static final int FORM_MOVE_LEFT = 1;
	public static final int FORM_MOVE_TOP = 2;
	public static final int FORM_MOVE_BOTTOM = 3;	
	public static final int FORM_INOUT_SCALE = 4;
	public static final int FORM_INOUT_ALPHA = 5;


	//提示的时间
	public static final int NOTICE_TIME = 200;
	//提示缓慢上升的时间
	public static final int NOTICE_DIS_TIME = 50;
	//提示的延迟时间
	public static final int NOTICE_DELAY_TIME = 200;

	/**
	 * Int animation codes repeat values: SPINE_UP_RANK, SPINE_BOX_KEY, SPINE_BOX_PROP_SAC and
	 * SPINE_BOX_REMINE are all 0, so these codes cannot be told apart by value alone.
	 */
	public static final int SPINE_UP_RANK = 0;
	public static final String SPINE_BIRD_WORD = "32";
	public static final int SPINE_BOX_BOMBTIME = 2;
	public static final int SPINE_REWARD_BOX_NUM = 6;//宝箱奖励的几种形势
	public static final int SPINE_COLLECT_MAX_NUM = 6;
	public static final int SPINE_BOX_KEY = 0;
	public static final int SPINE_FURIT_STATE = 8;//道具的是否解锁形式
	public static final int SPINE_BOX_PROP_SAC = 0;
	public static final int SPINE_BOX_PROP_BOOM = 5;
	public static final int SPINE_BOX_PROP_LINE = 6;
	public static final int SPINE_BOX_PROP_LASER = 7;
	public static final int SPINE_BOX_PET_CAGE = 20;
	public static final int SPINE_BOX_TIMESTONE = 17;
	public static final int SPINE_BOX_TRANSPERANT = 43;//宝箱显形出来
	public static final int SPINE_BOX_CHANGER_COLOR = 46;
	
	
	
	
	public static final int SPINE_PROP_HUMMER = 4;
	public static final int SPINE_PROP_BRUSH = 5;
	public static final int SPINE_PROP_BOMB =6;
	public static final int SPINE_PROP_LINE = 7;
	public static final int SPINE_PROP_COLLECT = 8;
	
	public static final int SPINE_LEVEL_STAR = 17;//过关后星of 不同的效果
	public static final int SPINE_BOX_REMINE = 0;
	public static final int SPINE_LEVEL_BTN_PERSONAL_DIR = 12;
	public static final int SPINE_LEVEL_BTN_UNLOCKED = 13;
	public static final int SPINE_LEVEL_BTN_LOCKED = 14;
	public static final int SPINE_LEVEL_BTN_LOCKING = 16;
	public static final int SPINE_LEVEL_BTN_PERSONAL = 15;
	public static final int SPINE_PET_CAGE_STATE = 4;
	public static final int SPINE_LEVEL_SIGN_PERFECT = 26;
	

	/**
	 * String animation ids are decimal numbers stored as text, from "0" up to "50", and no value
	 * repeats among the string ids in this class.
	 */
	public static final String SPINE_LINE = "1";
	public static final String SPINE_REMINE = "3";
	public static final String SPINE_NOMAL_LIGHT = "5";
	public static final String SPINE_PATTEN_UNLOCK = "12";
	public static final String SPINE_FIGHT_ANI = "13";
	public static final String SPINE_PLAYER_OVER = "14";
	public static final String SPINE_ACTOR1_COOL = "15";
	public static final String SPINE_GAME_OVER = "16";
	public static final String SPINE_LEVEL_OVER = "18";
	public static final String SPINE_REWARD_BOX = "19";
	public static final String SPINE_LUCKY = "20";
	public static final String SPINE_PROP = "21";
	public static final String SPINE_TEACH = "22";
	public static final String SPINE_ACTOR_ADD = "23";
	public static final String SPINE_MINE = "0";
	public static final String SPINE_MAIN = "24";
	public static final String SPINE_RANK_EXP = "25";
	public static final String SPINE_NEW_PROP = "26";
	public static final String SPINE_COLLECT_COINS = "27";
	public static final String SPINE_ACTOR_28 = "28";
	public static final String SPINE_NUMBER_ANI = "29";
	public static final String SPINE_LEVEL_PERFECT = "30";
	public static final String SPINE_NEW_BOX = "31";
	public static final String SPINE_TITLE_FORM = "33";
	public static final String SPINE_PET1 = "34";
	public static final String SPINE_PET2 = "35";
	public static final String SPINE_PET3 = "36";
	public static final String SPINE_PET_PAO = "40";
	public static final String SPINE_USE_PROP = "8";
	public static final String SPINE_TARGET_STAR = "4";
	public static final String SPINE_EVERY_DAY = "7";
	public static final String SPINE_BACK_17 = "17";
	public static final String SPINE_UI = "6";
	public static final String SPINE_BOX_DESTROY = "2";
	
	
	/**
	 * For each actor the STAGE, STAGE_LEVEL and STAGE_COOL ids are three consecutive numbers, e.g.
	 * 42, 43 and 44 for actor 1.
	 */
	public static final String SPINE_ACTOR1 = "9";
	public static final String SPINE_ACTOR1_STAGE = "42";
	public static final String SPINE_ACTOR1_STAGE_COOL = "44";
	public static final String SPINE_ACTOR1_STAGE_LEVEL = "43";
	
	public static final String SPINE_ACTOR2_STAGE = "45";
	public static final String SPINE_ACTOR2_STAGE_COOL = "47";
	public static final String SPINE_ACTOR2_STAGE_LEVEL = "46";
	
	public static final String SPINE_ACTOR3_STAGE = "48";
	public static final String SPINE_ACTOR3_STAGE_COOL = "50";
	public static final String SPINE_ACTOR3_STAGE_LEVEL = "49";
	
	public static final String SPINE_ACTOR2 ="10";
	public static final String SPINE_ACTOR3 ="11";
	/**
	 * spineActor holds "9", "10", "11" in slot order, so positions 0 to 2 match PLAYER_IP_ACTOR_1
	 * to PLAYER_IP_ACTOR_3; the array is not final and can be replaced.
	 */
	public static String[] spineActor = {SPINE_ACTOR1,SPINE_ACTOR2,SPINE_ACTOR3};

	/**
	 * The gift id and gift codes lack final, so they are mutable statics; the int codes run 0 to
	 * 5.
	 */
	public static String SPINE_GIFT_BAG = "41";
	public static int SPINE_GIFT_LEVEL_PASS = 0;
	public static int SPINE_GIFT_COINS = 1;
	public static int SPINE_GIFT_CRYTAL = 2;
	public static int SPINE_GIFT_BUY = 3;
	public static int SPINE_GIFT_GET = 4;
	public static int SPINE_GIFT_FREE_GET = 5;
	
	
	
	public static final String WODR_LEVELSUCCESS = "levelsuccess";
	public static final String WODR_LEVELSCORE = "levelscore";
	public static final String WORD_PLAYER = "player";
	public static final String WORD_RIVAL = "rival";
	//是否在教学关
	public static final String WORD_TEACH = "teach";
	public static final String WORD_LASTLEVELINDEX = "lastLevelIndex";
	public static final String WORD_OPENLEVELINDEX = "openLevelIndex";
	public static final String WORD_TEACH_LEVEL_ID = "teachLevelId";
	public static final String  WORD_BOX_REWARD = "boxreward";
	public static final String  WORD_FAILINDEX = "failIndex";
	public static final String  WORD_LEVELPERFECT = "levelperfect";
	public static final String  WORD_ALSO3STAR = "also3star";
	public static final String  WORD_LEVELSTARS = "levelstars";
	public static final String  WORD_LEVELSTARS_ANI = "levelstarsani";
	public static final String  WORD_BOX_REMIND = "box_remind";
	public static final String  WORD_LEVELLOCK = "levellock";
	
	//解锁需要的等级
	public static final int[] player_locked = new int[]{0,120,150};
	//每等级解锁的项目
	public static int[][] player_functype = new int[][]{{PLAYER_FUNC_ADD_SCORE},{PLAYER_FUNC_ADD_STEP},{PLAYER_FUNC_ADD_SCORE,PLAYER_FUNC_ADD_STEP}};
	/**
	 * Nested as pet slot, then level 0 to 4, then five ints; e.g. player_func[1][2] is
	 * {0,8,0,60,200}. In every slot the last level row has 0 in its fourth column, and slots 0 and
	 * 1 also have 0 in the fifth. player_locked above gives 0, 120 and 150 for the three slots.
	 */
	public static int[][][] player_func = new int[][][]{//lv1
		   {{0,0,0,50,180},{3,0,0,50,180},{5,0,0,50,180},{8,0,0,50,180},{10,0,0,0,0}},
		  //lv2
		   {{0,3,0,60,200},{0,5,0,60,200},{0,8,0,60,200},{0,10,0,60,200},{0,15,0,0,0}},
		  //lv3
           {{0,3,10,80,270},{3,5,10,80,270},{5,8,10,80,270},{8,10,10,80,270},{10,15,10,0,270}}
		   
	};
	//购买体力
	public static int[]	buyenergy = new int[]{1,5};
	/**
	 * buyprop and buyprop_coins hold four pairs each, one per index below PROP_MAX_NUM; e.g.
	 * buyprop_coins[2] is {6000,1}, and every buyprop pair is {25,5}.
	 */
	public static int[][] buyprop= new int[][]{{25,5},{25,5},{25,5},{25,5}};
	public static int[][] buyprop_coins= new int[][]{{3000,1},{3000,1},{6000,1},{6000,1}};;
	//使用道具需要的水晶数目
	public static int NOMAL_PROP_USE_CRYTAL = 5;
	//排名得到的冠军和奖励
	public static int[][] nomal_ranklist = new int[][]{{1,100},{2,80},{3,50},{4,30},{4,10}};
	/**
	 * Eight entries, so indexes 0 to 7 are valid; entries 6 and 7 are empty strings.
	 */
	public static final String[] obj_word = new String[]{
		"锤子", "刷子", "炸弹", "火箭","钻石","金币","","",
		};


}
