package com.velbeno.popstar.script;

import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.actor.BaseFormHandler;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.GameLoadScene;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.WordAni;
import com.velbeno.popstar.manager.GameFormMedle;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.state.ActorSelect;
import com.velbeno.popstar.state.FormSimple;
import com.velbeno.popstar.state.GameCenter;
import com.velbeno.popstar.state.GameExit_Form;
import com.velbeno.popstar.state.GameHelp;
import com.velbeno.popstar.state.GameLoad;
import com.velbeno.popstar.state.GameMessage;
import com.velbeno.popstar.state.GamePerson;
import com.velbeno.popstar.state.GetReward;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.HeadVip;
import com.velbeno.popstar.state.InterTitle;
import com.velbeno.popstar.state.Lucky;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.MoreFuction;
import com.velbeno.popstar.state.Music;
import com.velbeno.popstar.state.PaymentPrompt;
import com.velbeno.popstar.state.PersonGrade;
import com.velbeno.popstar.state.PersonHead;
import com.velbeno.popstar.state.PersonInformation;
import com.velbeno.popstar.state.SevenDayReward;
import com.velbeno.popstar.state.SevenDayReward_Lucky;
import com.velbeno.popstar.state.SevenDayReward_Tip;
import com.velbeno.popstar.state.Shop;
import com.velbeno.popstar.state.TreasureBoxLevelPass;
import com.velbeno.popstar.state.Treasure_box_form;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.formmodel;
import com.velbeno.popstar.state.classic_model.Fight_PK_Over;
import com.velbeno.popstar.state.classic_model.Fight_Rank_Over;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameFight_PK;
import com.velbeno.popstar.state.classic_model.GameFight_Rank;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.classic_model.GameOver;
import com.velbeno.popstar.state.classic_model.GameSettle;
import com.velbeno.popstar.state.classic_model.Pause;
import com.velbeno.popstar.state.classic_model.Resume;
import com.velbeno.popstar.state.level_model.ActorLock;
import com.velbeno.popstar.state.level_model.BuyCoins;
import com.velbeno.popstar.state.level_model.BuyEnergy;
import com.velbeno.popstar.state.level_model.ContinueRunForm;
import com.velbeno.popstar.state.level_model.GameLevelOver;
import com.velbeno.popstar.state.level_model.GameLevelPause;
import com.velbeno.popstar.state.level_model.GameLevelRelive;
import com.velbeno.popstar.state.level_model.GamePattenLock;
import com.velbeno.popstar.state.level_model.GamePlay;
import com.velbeno.popstar.state.level_model.GameSelect;
import com.velbeno.popstar.state.level_model.GameStart;
import com.velbeno.popstar.state.level_model.LevelOverPass;
import com.velbeno.popstar.state.level_model.OnLineReward;

import java.util.Random;

/**
 * The game's form handler: it builds every screen by its FormName (customComponent), hands the
 * click codes of the layouts to the pointEvent of the screen that was clicked (processClick), and
 * holds the screens' singletons and the state and helpers the whole game shares.
 */
public abstract class ScriptLib extends BaseFormHandler {

	// 测试开关
	public static final boolean AnimationTest = false;
	public static final boolean SpineTest = false;
	public static final boolean GameTest = false;// 解锁所有关卡，显示更多游戏
	public static final boolean libtest = false;// 强制显示付费框
	public static final boolean musicTest = false;
	public static final boolean payTest = false;// 不弹框直接付费
	public static final boolean sendLogTest = false;

	// 颜色 #aarrggbb
	public static final String COLOR_WITHE_ = "#ffffffff";
	public static final String COLOR_BLACK_ = "#ff000000";
	public static final String COLOR_BLUE_ = "#ff1e64c8";
	public static final String COLOR_RED_ = "#ffff0000";

	// 界面实例，由 customComponent 创建，各界面 dispose 时置空
	public static Player myplayer;
	public static Main main;
	public static GameLoad gameload;
	public static GameForm gameForm;
	public static GamePlay gameplay;
	public static GameSelect gameselect;
	public static GameFight gamefight;
	public static GameFight_Rank gamefight_rank;
	public static Fight_PK_Over fight_pk_over;
	public static Fight_Rank_Over fight_rank_over;
	public static GameOver gameover;
	public static GameSettle gamesettle;
	public static Pause pause;
	public static Resume resumeform;
	public static Music music;
	public static Shop shop;
	public static GameHelp gamehelp;
	public static GameCenter gamecenter;
	public static GamePerson gameperson;
	public static GameMessage gamemessage;
	public static GetReward getreward;
	public static HeadVip headvip;
	public static PersonHead personhead;
	public static PersonInformation personinformation;
	public static Lucky luckyform;
	public static OnLineReward onlineReward;
	public static UpGrade upgrade;
	public static ActorLock actorlock;
	public static BuyEnergy form_buyenergy;
	public static SevenDayReward sevenDayReward;
	public static SevenDayReward_Tip sevenDayReward_Tip;

	/**
	 * 0 classic, 1 level map, 2 PK, 3 rank.
	 */
	public static int gamePatten;
	public static boolean gamePause;
	public static int currTopState;
	public static boolean relive;
	public static int reliveTime;
	/**
	 * Props used in the current round, one row per prop: item id and count, for the settle log.
	 */
	public static int[][] propuse;
	public static int bestScore;
	public static boolean bestScoreAni;
	public static int patten_Nomal_exp;
	public static boolean upScore_SettleFlag;
	public static boolean showScoreRankAni;
	public static boolean isResumeGame;
	public static boolean pattenlock;
	public static int ChargeFormID;
	public static int ChargeLevelID;
	public static int allPrice;
	public static int allPrize;
	public static boolean isRewardGet;
	public static String nickname = "";

	// 弹框流程
	public static boolean showUserMsg;
	public static boolean showYanWanContinue;
	public static boolean showMoreGameContinue;
	public static boolean showStartGameContinue;
	public static boolean yanWanFull;
	/**
	 * Set from the server after login: 0 shows nothing, 1 the VIP reward screen, any other value
	 * the game centre's prompt.
	 */
	public static int showCenterFormIndex;
	public static boolean isGetCenterKeyData;
	public static boolean isShowMusic;
	public static boolean useFont;
	private static boolean centerPromrtShown;

	// 网络
	public static boolean getpacklist;
	public static int getpacklistindex;
	public static boolean updateGameData;
	public static boolean getbattlenum;

	private static Random random = new Random();

	/**
	 * Restores what the screens keep between runs and runs the static set-up that no screen
	 * calls. LocalDB must be loaded first (HlgeLauncher.initialize does that).
	 */
	public static void loadData() {
		PaymentLib.initGamePaymentMap();
		PersonalData.readPersonalDataOnFile();
		LevelOverPass.readLevelPass();
		OnLineReward.initOnlineTime(false);
		GiftBag_Coins.initData(true);
		GiftBag_Crytals.initData();
		GamePattenLock.init();
		if (LocalDB.containsInt("best_score"))
			bestScore = LocalDB.getInt("best_score");
		if (LocalDB.containsInt("patten_Nomal_exp"))
			patten_Nomal_exp = LocalDB.getInt("patten_Nomal_exp");
		if (LocalDB.containsBoolean("upScore_SettleFlag"))
			upScore_SettleFlag = LocalDB.getBoolean("upScore_SettleFlag");
		if (LocalDB.containsBoolean("isRewardGet"))
			isRewardGet = LocalDB.getBoolean("isRewardGet");
		if (LocalDB.containsObject("CLASSIC_GROUP_ID_LAST"))
			SeiverData.CLASSIC_GROUP_ID_LAST = (String) LocalDB.getObject("CLASSIC_GROUP_ID_LAST");
		if (LocalDB.containsInt("getLastRewardIndex"))
			SeiverData.getLastRewardIndex = LocalDB.getInt("getLastRewardIndex");
		if (LocalDB.containsBoolean("CollectTankLock"))
			SaveData.CollectTankLock = LocalDB.getBoolean("CollectTankLock");
		if (LocalDB.containsBoolean("coinsPayment_2"))
			BuyCoins.coinsPayment_2 = LocalDB.getBoolean("coinsPayment_2");
		if (LocalDB.containsInt("control_time"))
			ContinueRunForm.control_time = LocalDB.getInt("control_time");
		if (LocalDB.containsBoolean("appearContinueRun"))
			ContinueRunForm.appearContinueRun = LocalDB.getBoolean("appearContinueRun");
		levelLogInit();
	}

	/**
	 * Builds the screen for a FormName; the engine then lays it out from the named layout. Names
	 * it does not know give null, so the engine builds a plain scene from the layout alone.
	 */
	@Override
	public SplashSprite customComponent(SplashSprite component, String name) {
		if (name == null) {
			return null;
		}
		if (name.equals("Splash")) {
			return new GameLoadScene(component);
		} else if (name.equals("GameLoad")) {
			gameload = new GameLoad(component);
			return gameload;
		} else if (name.equals(Main.FormName)) {
			main = new Main((Scene) component);
			return main;
		} else if (name.equals(GameForm.FormName)) {
			gameForm = new GameForm((Scene) component);
			return gameForm;
		} else if (name.equals(GamePlay.FormName)) {
			gameplay = new GamePlay(component);
			return gameplay;
		} else if (name.equals(GameSelect.FormName)) {
			gameselect = new GameSelect(component);
			return gameselect;
		} else if (name.equals(GameStart.FormName)) {
			GameStart.uiForm = new GameStart(component);
			return GameStart.uiForm;
		} else if (name.equals(GameFight.FormName)) {
			gamefight = new GameFight(component);
			return gamefight;
		} else if (name.equals(GameFight_PK.FormName)) {
			return new GameFight_PK(component);
		} else if (name.equals(GameFight_Rank.FormName)) {
			gamefight_rank = new GameFight_Rank(component);
			return gamefight_rank;
		} else if (name.equals(Fight_PK_Over.FormName)) {
			fight_pk_over = new Fight_PK_Over(component);
			return fight_pk_over;
		} else if (name.equals(Fight_Rank_Over.FormName)) {
			fight_rank_over = new Fight_Rank_Over(component);
			return fight_rank_over;
		} else if (name.equals(GameOver.FormName)) {
			gameover = new GameOver(component);
			return gameover;
		} else if (name.equals(GameSettle.FormName)) {
			gamesettle = new GameSettle(component);
			return gamesettle;
		} else if (name.equals(Pause.FormName)) {
			pause = new Pause(component);
			return pause;
		} else if (name.equals(Resume.FormName)) {
			resumeform = new Resume(component);
			return resumeform;
		} else if (name.equals(Music.FormName)) {
			music = new Music(component);
			return music;
		} else if (name.equals(Shop.FormName)) {
			shop = new Shop(component);
			return shop;
		} else if (name.equals(GameHelp.FormName)) {
			gamehelp = new GameHelp(component);
			return gamehelp;
		} else if (name.equals(GameCenter.FormName)) {
			gamecenter = new GameCenter(component);
			return gamecenter;
		} else if (name.equals(GamePerson.FormName)) {
			gameperson = new GamePerson(component);
			return gameperson;
		} else if (name.equals(GameMessage.FormName)) {
			gamemessage = new GameMessage(component);
			return gamemessage;
		} else if (name.equals(GetReward.FormName)) {
			getreward = new GetReward(component);
			return getreward;
		} else if (name.equals(HeadVip.FormName)) {
			headvip = new HeadVip(component);
			return headvip;
		} else if (name.equals(PersonHead.FormName)) {
			personhead = new PersonHead(component);
			return personhead;
		} else if (name.equals(PersonInformation.FormName)) {
			personinformation = new PersonInformation(component);
			return personinformation;
		} else if (name.equals(PersonGrade.FormName)) {
			return new PersonGrade(component);
		} else if (name.equals(Lucky.FormName)) {
			luckyform = new Lucky(component);
			return luckyform;
		} else if (name.equals(OnLineReward.FormName)) {
			onlineReward = new OnLineReward(component);
			return onlineReward;
		} else if (name.equals(UpGrade.FormName)) {
			upgrade = new UpGrade(component);
			return upgrade;
		} else if (name.equals(ActorLock.FormName)) {
			actorlock = new ActorLock(component);
			return actorlock;
		} else if (name.equals(ActorSelect.FormName)) {
			ActorSelect.uiForm = new ActorSelect(component);
			return ActorSelect.uiForm;
		} else if (name.equals(BuyEnergy.FormName)) {
			form_buyenergy = new BuyEnergy(component);
			return form_buyenergy;
		} else if (name.equals(BuyCoins.FormName)) {
			BuyCoins.uiForm = new BuyCoins(component);
			return BuyCoins.uiForm;
		} else if (name.equals(MoreFuction.FormName)) {
			MoreFuction.uiForm = new MoreFuction(component);
			return MoreFuction.uiForm;
		} else if (name.equals(InterTitle.FormName)) {
			return new InterTitle(component);
		} else if (name.equals(GiftBag_Coins.FormName)) {
			GiftBag_Coins.uiForm = new GiftBag_Coins(component);
			return GiftBag_Coins.uiForm;
		} else if (name.equals(GiftBag_Crytals.FormName)) {
			GiftBag_Crytals.uiForm = new GiftBag_Crytals(component);
			return GiftBag_Crytals.uiForm;
		} else if (name.equals(PaymentPrompt.FormName)) {
			PaymentPrompt.uiForm = new PaymentPrompt(component);
			return PaymentPrompt.uiForm;
		} else if (name.equals(LevelOverPass.FormName)) {
			LevelOverPass.uiForm = new LevelOverPass(component);
			return LevelOverPass.uiForm;
		} else if (name.equals(GameLevelPause.FormName)) {
			GameLevelPause.uiForm = new GameLevelPause(component);
			return GameLevelPause.uiForm;
		} else if (name.equals(GameLevelOver.FormName)) {
			GameLevelOver.uiForm = new GameLevelOver(component);
			return GameLevelOver.uiForm;
		} else if (name.equals(GameLevelRelive.FormName)) {
			GameLevelRelive.uiForm = new GameLevelRelive(component);
			return GameLevelRelive.uiForm;
		} else if (name.equals(ContinueRunForm.FormName)) {
			return new ContinueRunForm(component);
		} else if (name.equals(Treasure_box_form.FormName)) {
			return new Treasure_box_form(component);
		} else if (name.equals("TreasureBoxLevelPass")) {
			return new TreasureBoxLevelPass(component);
		} else if (name.equals("SevenDayReward")) {
			sevenDayReward = new SevenDayReward();
			return sevenDayReward;
		} else if (name.equals("SevenDayReward_Tip")) {
			sevenDayReward_Tip = new SevenDayReward_Tip();
			return sevenDayReward_Tip;
		} else if (name.equals("SevenDayReward_Lucky")) {
			return new SevenDayReward_Lucky();
		} else if (name.equals("GameExit_Form")) {
			return new GameExit_Form((Scene) component);
		} else if (name.equals("GameFormMedle")) {
			return new GameFormMedle(component);
		} else if (name.equals(formmodel.FormName)) {
			formmodel.uiForm = new formmodel(component);
			return formmodel.uiForm;
		}
		return null;
	}

	@Override
	public void initialize(SplashSprite component) {
	}

	/**
	 * Layout click codes are the game's own (script/Constant CODE_*), so they go to the
	 * pointEvent of the screen whose component was clicked; only a scene the game did not build
	 * gets the engine's common codes.
	 */
	@Override
	protected boolean processClick(byte code, String[] args) {
		SplashSprite form = rootComponent instanceof Scene ? rootComponent : ScreenStack.currentScreen();
		if (form instanceof Main) {
			((Main) form).pointEvent(code);
		} else if (form instanceof GameLoad) {
			((GameLoad) form).pointEvent(code);
		} else if (form instanceof GameForm) {
			((GameForm) form).PointEvent(code);
		} else if (form instanceof GamePlay) {
			((GamePlay) form).pointEvent(code);
		} else if (form instanceof GameSelect) {
			((GameSelect) form).pointEvent(code);
		} else if (form instanceof GameStart) {
			((GameStart) form).pointEvent(code);
		} else if (form instanceof GameFight) {
			((GameFight) form).pointEvent(code);
		} else if (form instanceof GameFight_PK) {
			((GameFight_PK) form).pointEvent(code);
		} else if (form instanceof GameFight_Rank) {
			((GameFight_Rank) form).pointEvent(code);
		} else if (form instanceof Fight_PK_Over) {
			((Fight_PK_Over) form).pointEvent(code);
		} else if (form instanceof Fight_Rank_Over) {
			((Fight_Rank_Over) form).pointEvent(code);
		} else if (form instanceof GameOver) {
			((GameOver) form).pointEvent(code);
		} else if (form instanceof GameSettle) {
			((GameSettle) form).pointEvent(code);
		} else if (form instanceof Pause) {
			((Pause) form).pointEvent(code);
		} else if (form instanceof Resume) {
			((Resume) form).pointEvent(code);
		} else if (form instanceof Music) {
			((Music) form).pointEvent(code);
		} else if (form instanceof Shop) {
			((Shop) form).pointEvent(code);
		} else if (form instanceof GameHelp) {
			((GameHelp) form).pointEvent(code);
		} else if (form instanceof GameCenter) {
			((GameCenter) form).pointEvent(code);
		} else if (form instanceof GamePerson) {
			((GamePerson) form).pointEvent(code);
		} else if (form instanceof GameMessage) {
			((GameMessage) form).pointEvent(code);
		} else if (form instanceof GetReward) {
			((GetReward) form).pointEvent(code);
		} else if (form instanceof HeadVip) {
			((HeadVip) form).pointEvent(code);
		} else if (form instanceof PersonHead) {
			((PersonHead) form).pointEvent(code);
		} else if (form instanceof PersonInformation) {
			((PersonInformation) form).pointEvent(code);
		} else if (form instanceof PersonGrade) {
			((PersonGrade) form).pointEvent(code);
		} else if (form instanceof Lucky) {
			((Lucky) form).pointEvent(code);
		} else if (form instanceof OnLineReward) {
			((OnLineReward) form).pointEvent(code);
		} else if (form instanceof UpGrade) {
			((UpGrade) form).pointEvent(code);
		} else if (form instanceof ActorLock) {
			((ActorLock) form).pointEvent(code);
		} else if (form instanceof ActorSelect) {
			((ActorSelect) form).pointEvent(code);
		} else if (form instanceof BuyEnergy) {
			((BuyEnergy) form).pointEvent(code);
		} else if (form instanceof BuyCoins) {
			((BuyCoins) form).pointEvent(code);
		} else if (form instanceof MoreFuction) {
			((MoreFuction) form).pointEvent(code);
		} else if (form instanceof InterTitle) {
			((InterTitle) form).pointEvent(code);
		} else if (form instanceof GiftBag_Coins) {
			((GiftBag_Coins) form).pointEvent(code);
		} else if (form instanceof GiftBag_Crytals) {
			((GiftBag_Crytals) form).pointEvent(code);
		} else if (form instanceof PaymentPrompt) {
			((PaymentPrompt) form).pointEvent(code);
		} else if (form instanceof LevelOverPass) {
			((LevelOverPass) form).pointEvent(code);
		} else if (form instanceof GameLevelPause) {
			((GameLevelPause) form).pointEvent(code);
		} else if (form instanceof GameLevelOver) {
			((GameLevelOver) form).pointEvent(code);
		} else if (form instanceof GameLevelRelive) {
			((GameLevelRelive) form).pointEvent(code);
		} else if (form instanceof ContinueRunForm) {
			((ContinueRunForm) form).pointEvent(code);
		} else if (form instanceof Treasure_box_form) {
			((Treasure_box_form) form).pointEvent(code);
		} else if (form instanceof TreasureBoxLevelPass) {
			((TreasureBoxLevelPass) form).pointEvent(code);
		} else if (form instanceof FormSimple) {
			((FormSimple) form).pointEvent(code);
		} else if (form instanceof GameFormMedle) {
			((GameFormMedle) form).pointEvent(code);
		} else if (form instanceof formmodel) {
			((formmodel) form).pointEvent(code);
		} else {
			return _common_click(code, args);
		}
		return true;
	}

	/**
	 * Parameters for a screen that does not take them itself (Scene.recvParams hands them here);
	 * the game's screens take their own, so nothing is left to do.
	 */
	@Override
	public void recvParams(SplashSprite component, Object... params) {
	}

	@Override
	public void toggleAudio() {
		SoundPlayer.enabled = !SoundPlayer.enabled;
		SoundPlayer.musicEnabled = !SoundPlayer.musicEnabled;
		if (SoundPlayer.musicEnabled) {
			SoundPlayer.playMusic(LauncherListener.MAIN_BACK);
		} else {
			SoundPlayer.pauseMusic();
		}
	}

	/**
	 * Packs text and its look into the spec string that the text actors (TextTexture,
	 * StyledText, LabelTexture, TextLabel, TextActor) and WordAni read:
	 * "<text style,fontSize,dx,dy,align,#aarrggbb>" followed by the text, e.g.
	 * setString("Hi", 0, 24, 0, 0, "center", "#ff804000") gives
	 * "<text 0,24,0,0,center,#ff804000>Hi". setText on the actor keeps the look and changes the
	 * text.
	 */
	public static String setString(String text, int style, int fontSize, int dx, int dy,
			String align, String color) {
		return "<text " + style + "," + fontSize + "," + dx + "," + dy + "," + align + ","
				+ color + ">" + (text == null ? "" : text);
	}

	/**
	 * Spec string of a number drawn with the digit images of a frame sheet: action frame of
	 * sheet holds the glyphs 0 to 9, e.g. setTextrueNum("jd_dz", 8, "center") gives
	 * "<num jd_dz,8,center>". The number itself comes with setText.
	 */
	public static String setTextrueNum(String sheet, int frame, String align) {
		return "<num " + sheet + "," + frame + "," + align + ">";
	}

	/**
	 * Width of plain text (no spec) at a font size: full width for CJK and other wide chars, half
	 * for ASCII.
	 */
	public static float getStringLen(String text, int fontSize) {
		float len = 0;
		for (int i = 0; i < text.length(); i++) {
			len += text.charAt(i) < 128 ? fontSize / 2f : fontSize;
		}
		return len;
	}

	/**
	 * Contents of a bundle indexed by _Constant.OBJ_* (value = count), e.g. {0,0,1,0,150,0} gives
	 * "炸弹1个,钻石150个"; zero entries are left out.
	 */
	public static String getOBJNumStr(int[] bundle) {
		String str = "";
		for (int i = 0; i < bundle.length; i++) {
			if (bundle[i] != 0) {
				if (str.length() > 0)
					str += ",";
				str += _Constant.obj_word[i] + bundle[i] + "个";
			}
		}
		return str;
	}

	/** True for chars that are not plain text, i.e. halves of surrogate pairs (emoji). */
	public static boolean isEmojiCharacter(char c) {
		return !(c == 0x0 || c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
				|| (c >= 0xE000 && c <= 0xFFFD));
	}

	/**
	 * Opens the text dialog with the player's name; NicknameListener puts the checked name in
	 * nickname and calls back 1 to save it, 0 otherwise.
	 */
	public static boolean changeNameText(TweenCallback callback) {
		HlgeActivity.setText(new NicknameListener(callback), PersonalData.personName);
		return true;
	}

	/** Opens the text dialog for a CD key; CdKeyListener sends it to the server. */
	public static void getCDKey() {
		HlgeActivity.setText(new CdKeyListener(), "");
	}

	/** A random int from min to max, both included. */
	public static int random(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * Score a classic stage needs: 1000 for stage 1, then 3000 times the stages before it (3000,
	 * 6000, 9000, ...).
	 */
	public static int targetScore(int stage) {
		if (stage <= 1) {
			return 1000;
		}
		return 3000 * (stage - 1);
	}

	/** The VIP level's score bonus in percent (0, 5, 10 or 15). */
	public static int initScoreAddPercent() {
		return PersonalData.person_vip_info[PersonalData.person_VIP][0];
	}

	public static void addPropUse(int prop, int num) {
		if (prop >= 0 && prop < propuse.length) {
			propuse[prop][Player.PROP_ITEM_NUM] += num;
		}
	}

	/** Clears the per-round log counters: props used and relives. */
	public static void levelLogInit() {
		propuse = new int[_Constant.PROP_MAX_NUM][2];
		for (int i = 0; i < propuse.length; i++) {
			propuse[i][Player.PROP_ITEM_ID] = SendConstant.ITEM_ID_PROP_HUMMER + i;
		}
		reliveTime = 0;
	}

	/**
	 * Channels that must show the price dialog before any charge and get no extra paid offers.
	 */
	private static String[] payChannelIds = { "1000000", "2000000", "3000000", "0001582" };

	public static boolean checkPayChannelId() {
		String channel = SdkAPI.getChannelId();
		for (int i = 0; i < payChannelIds.length; i++) {
			if (payChannelIds[i].equals(channel)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Buys actor id for _Constant.player_locked crystals. Short of crystals, it opens the payment
	 * for the difference and returns false.
	 */
	public static boolean lockActor(int id, int formID, int levelID) {
		int price = _Constant.player_locked[id];
		if (PersonalData.personCrytalNum < price) {
			PaymentLib.showPaymentStatice(price - PersonalData.personCrytalNum, levelID, formID, true);
			return false;
		}
		PersonalData.updatePersonCrytal(-price, null);
		myplayer.setPlayerPro(id, _Constant.PLAYER_PRO_LOCKED, 1);
		if (myplayer.getPlayerPro(id, _Constant.PLAYER_PRO_LEVEL) <= 0)
			myplayer.setPlayerPro(id, _Constant.PLAYER_PRO_LEVEL, 1);
		SoundPlayer.getSound(LauncherListener.EFF_LOCK_OPEN);
		SendLog.addConsumeLog(SendConstant.ITEM_ID_ACTOR1 + id,
				SendLog.getNewConsumeHeroID(1, SendConstant.ITEM_ID_ACTOR1 + id, 0, 1, gamePatten), 1,
				price, levelID, formID);
		return true;
	}

	/**
	 * Raises actor id one level (toMax: straight to level 5) for the crystals in
	 * _Constant.player_func (field PLAYER_FUNC_NEED, or PLAYER_FUNC_MAX). Short of crystals, it
	 * opens the payment for the difference and returns false.
	 */
	public static boolean upGradeActor(int id, int formID, int levelID, boolean toMax) {
		int level = myplayer.getPlayerPro(id, _Constant.PLAYER_PRO_LEVEL);
		if (level <= 0)
			level = 1;
		if (level >= _Constant.PLAY_LEVEL_MAX) {
			return false;
		}
		int price = _Constant.player_func[id][level - 1][toMax ? _Constant.PLAYER_FUNC_MAX : _Constant.PLAYER_FUNC_NEED];
		if (PersonalData.personCrytalNum < price) {
			PaymentLib.showPaymentStatice(price - PersonalData.personCrytalNum, levelID, formID, true);
			return false;
		}
		PersonalData.updatePersonCrytal(-price, null);
		int newLevel = toMax ? _Constant.PLAY_LEVEL_MAX : level + 1;
		myplayer.setPlayerPro(id, _Constant.PLAYER_PRO_LEVEL, newLevel);
		SoundPlayer.getSound(LauncherListener.EFF_ACTOR_UP);
		int item = (toMax ? SendConstant.ITEM_ID_ACTOR1_MAX : SendConstant.ITEM_ID_ACTOR1_UP) + id;
		SendLog.addConsumeLog(item, SendLog.getNewConsumeHeroID(1, item, 0, newLevel, gamePatten), 1,
				price, levelID, formID);
		return true;
	}

	/**
	 * Raises the VIP level by one: takes the next level's price (person_vip_info column 2) and
	 * gives its crystal gift (column 1), syncs the level to the server, and plays the level-up
	 * effect on vip when given. Callers check the crystals first.
	 */
	public static void upVIPLevel(SplashSprite vip, int levelID, int formID) {
		if (PersonalData.person_VIP >= PersonalData.VIP_MAX) {
			return;
		}
		int[] info = PersonalData.person_vip_info[PersonalData.person_VIP + 1];
		PersonalData.person_VIP++;
		PersonalData.updatePersonCrytal(info[1] - info[2], null);
		PersonalData.upUserData("vip", PersonalData.person_VIP);
		int item = SendConstant.ITEM_ID_VIP1 + PersonalData.person_VIP - 1;
		SendLog.addConsumeLog(item, SendLog.getNewConsumeHeroID(1, item, 0, PersonalData.person_VIP, gamePatten), 1,
				info[2], levelID, formID);
		if (vip != null) {
			SplashSprite vipSuc = new SplashSprite(null);
			vip.addDisplayable(vipSuc);
			vipSuc.setPosition(vip.width / 2, vip.height / 2);
			vipSuc.setValid(false);
			TweenHelper.tweenValue(new SplashSprite(null), 0, 0.2f).setCallback(
					new VipEffectListener(vip, vipSuc));
		}
	}

	/**
	 * Shows the VIP badge icon for level vip (its frame vip - 1); level 0 hides it.
	 */
	public static void setVip(int vip, SplashSprite icon) {
		if (icon == null) {
			return;
		}
		icon.setValid(vip > 0);
		if (vip > 0 && icon.texture instanceof ParticleAnimation) {
			((ParticleAnimation) icon.texture).setIndex((short) (vip - 1));
		}
	}

	/** Puts the VIP sparkle on a head picture when vip is above 0. */
	public static void addVipParticle(SplashSprite head, int vip) {
		if (head == null || vip <= 0) {
			return;
		}
		SplashSprite effect = new SplashSprite(null);
		effect.setTexture(new ParticleAnimation("particle", 12));
		head.addDisplayable(effect);
		effect.setPosition(head.width / 2, head.height / 2);
	}

	/**
	 * Plays a burst over comp, added to parent and removed by DisplayRemover once it is over.
	 */
	public static void addRewardParticle(SplashSprite parent, SplashSprite comp) {
		if (parent == null || comp == null) {
			return;
		}
		SplashSprite effect = new SplashSprite(null);
		effect.setTexture(new ParticleAnimation("particle", 12));
		parent.addDisplayable(effect);
		effect.setPosition(comp.globalx() - parent.globalx() + comp.width / 2,
				comp.globaly() - parent.globaly() + comp.height / 2);
		TweenHelper.tweenValue(new SplashSprite(null), 0, 1.5f).setCallback(new DisplayRemover(parent, effect));
	}

	/**
	 * Tells the player num crystals came in (a rising word and the diamond sound), then calls
	 * back with key 0 when given.
	 */
	public static void promatGetCrytal(int num, SplashSprite panel, TweenCallback callback) {
		SoundPlayer.getSound(LauncherListener.EFF_VIP_DIAMOND);
		WordAni.addWord(setString("恭喜您，获得" + num + "个钻石", 0, 40, 0, 0, "center", COLOR_WITHE_),
				AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT * 3 / 4,
				AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_WIDTH / 2, 1f, 0, null);
		if (panel != null) {
			addRewardParticle(panel, panel);
		}
		if (callback != null) {
			TweenHelper.tweenValue(new SplashSprite(null), 0, 1f).setCallback(new CallbackForwarder(callback));
		}
	}

	/**
	 * The game centre's prompt after the login popups: its notice page, once per run.
	 */
	public static void showCenterPromrt() {
		if (!centerPromrtShown) {
			centerPromrtShown = true;
			NewActivity.openMsg(24);
		}
	}

	/** Starts the background load of the pack list, personal data and centre data. */
	public static void getPackListOnLine() {
		if (!getpacklist) {
			new Thread(new PackListLoader()).start();
		}
	}

	/**
	 * Takes which popup the main menu shows after login (showCenterFormIndex) from the pack list
	 * read before; from here on the main menu shows it.
	 */
	public static void getCenterKeyData() {
		showCenterFormIndex = SeiverData.centerFormIndex;
		isGetCenterKeyData = true;
	}

	/** Counts the unread PK messages in the background (UserMsgLoader); one load at a time. */
	public static void getBattleNum() {
		if (!getbattlenum) {
			getbattlenum = true;
			new UserMsgLoader().start();
		}
	}

	public static void updateBattleNum(String num) {
		if (gamefight != null && gamefight.battlebtn != null) {
			gamefight.battlebtn.update(num);
		}
		if (gamefight_rank != null && gamefight_rank.battlebtn != null) {
			gamefight_rank.battlebtn.update(num);
		}
	}

	/** Exit on the exit dialog (the engine's quit code): the exit that PaymentJoy left to it. */
	@Override
	public void quit() {
		if (PaymentJoy.customExit != null) {
			PaymentJoy.customExit.run();
		} else {
			super.quit();
		}
	}

	/** Back key on the exit dialog: it closes and the game goes on. */
	public static void gameexit_cancle() {
		ScreenStack.closeByName("gameexit");
	}
}
