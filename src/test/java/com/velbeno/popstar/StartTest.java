package com.velbeno.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import aurelienribon.tweenengine.TweenManager;

import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.telrelix.gamecenter.sdk.offline.SdkTestSupport;
import com.telrelix.gamecenter.server.GameCenterServer;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GameHelp;
import com.velbeno.popstar.state.GameLoad;
import com.velbeno.popstar.state.GetReward;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.MoreFuction;
import com.velbeno.popstar.state.Shop;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.level_model.BuyCoins;
import com.velbeno.popstar.state.level_model.ContinueRunForm;
import com.velbeno.popstar.state.level_model.GamePattenLock;
import com.velbeno.popstar.state.level_model.GameSelect;

import java.io.InputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start as its host runs it: NewActivity, the loading screen's steps, the main
 * menu and its buttons, and the save data that the next start reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
	private ActivityController<NewActivity> controller;

	@After
	public void stop() {
		GameCenterServer.stop();
		firstValues();
	}

	@Test
	public void startLoadsThenShowsTheMainMenu() throws Exception {
		start();
		assertTrue("the loading screen", waitFor(() -> top() instanceof GameLoad, 10));
		assertTrue("then the main menu", waitFor(() -> top() instanceof Main, 30));
		assertEquals("main", top().name);
		// what the loading read: a new player (saved), the save data, the map's markers, effects and skeletons
		assertTrue(LocalDB.containsString("player"));
		assertEquals(60, SaveData.levelScore.length);
		assertNotNull(LoadData.levelRect);
		assertTrue(LoadData.loadparticleani && LoadData.loadspineani);
		// and the server's settings of the day that it asked for: the classic match to play
		SdkTestSupport.waitFor(() -> SeiverData.CLASSIC_GROUP_ID != null && SeiverData.MACH_ID != null);
		toMenu();
		try (InputStream art = controller.get().getAssets().open("texture/main_exit.png")) {
			assertEquals("the frame shows the menu's exit button", BitmapFactory.decodeStream(art).getPixel(0, 0),
					controller.get().getFrameBitmap().getPixel(25, 1255));
		}
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() throws Exception {
		start();
		toMenu();
		// Classic and fight stay locked on a new install until a map level unlocks them.
		tap("play");
		tap("challenage");
		assertTrue(top() instanceof Main);
		GamePattenLock.gamePattenLock = false;
		Object[][] buttons = { { "challenage", GameFight.class }, { "main_shop", Shop.class },
				{ "btn_morefuction", MoreFuction.class }, { "vipbtn", GetReward.class }, { "helpBtn", GameHelp.class } };
		for (Object[] button : buttons) {
			if (button[0].equals("helpBtn")) {
				tap("main_move");
			}
			tap((String) button[0]);
			assertEquals((String) button[0], button[1], top().getClass());
			ScreenStack.closeById(top().id);
			assertTrue(waitFor(() -> top() instanceof Main, 5));
			run(1);
		}
		tap("main_option");
		assertFalse("the options' sound switch", SoundPlayer.enabled);
		tap("btn_email");
		assertEquals("the game centre's mail", "ExchangeDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
		ShadowDialog.getLatestDialog().dismiss();
		tap("level");
		assertTrue(waitFor(() -> top() instanceof GameSelect, 5));
	}

	@Test
	public void savedGameComesBackOnTheNextStart() throws Exception {
		start();
		toMenu();
		int coins = ScriptLib.myplayer.getCoinsNum(), props = ScriptLib.myplayer.getPropNum(0);
		ScriptLib.myplayer.ModifyCoinsNumProcess(500);
		ScriptLib.myplayer.addPropNum(0, 3);
		SaveData.levelScore[2] = 4321;
		SaveData.setDB("levelscore");
		SaveData.teach[1] = true;
		SaveData.setDB("teach");
		// the keys that the game's writers use and ScriptLib.loadData reads
		LocalDB.putInt("best_score", 777);
		LocalDB.putInt("patten_Nomal_exp", 55);
		LocalDB.putBoolean("upScore_SettleFlag", true);
		LocalDB.putBoolean("isRewardGet", true);
		LocalDB.putObject("CLASSIC_GROUP_ID_LAST", "g7");
		LocalDB.putInt("getLastRewardIndex", 4);
		LocalDB.putBoolean("CollectTankLock", true);
		LocalDB.putBoolean("coinsPayment_2", true);
		LocalDB.putInt("control_time", 3);
		LocalDB.putBoolean("appearContinueRun", true);
		LocalDB.save();
		String stored = LocalDB.getString("levelscore");
		assertFalse("stored scrambled", stored.contains("4321"));
		assertTrue(DataEncryption.getString(stored, 11).startsWith("0,0,4321,0,"));

		controller.pause().stop().destroy();
		start();
		assertTrue(waitFor(() -> top() instanceof Main, 30));
		assertEquals(coins + 500, ScriptLib.myplayer.getCoinsNum());
		assertEquals(props + 3, ScriptLib.myplayer.getPropNum(0));
		assertEquals(4321, SaveData.levelScore[2]);
		assertTrue(SaveData.teach[1] && !SaveData.teach[2]);
		assertEquals(777, ScriptLib.bestScore);
		assertEquals(55, ScriptLib.patten_Nomal_exp);
		assertTrue(ScriptLib.upScore_SettleFlag && ScriptLib.isRewardGet && SaveData.CollectTankLock
				&& BuyCoins.coinsPayment_2 && ContinueRunForm.appearContinueRun);
		assertEquals("g7", SeiverData.CLASSIC_GROUP_ID_LAST);
		assertEquals(4, SeiverData.getLastRewardIndex);
		assertEquals(3, ContinueRunForm.control_time);
	}

	/**
	 * Starts NewActivity as a new process would: a fresh game-centre stand-in and SDK (storage
	 * mounted), without the screens, tweens, player and loaded resources that an earlier start in
	 * this JVM left in static fields.
	 */
	private void start() throws Exception {
		SdkTestSupport.newSdkActivity();
		while (top() != null) {
			ScreenStack.closeById(top().id);
		}
		TweenHelper.tweenManager = new TweenManager();
		ScriptLib.myplayer = null;
		firstValues();
		SaveData.levelScore = null;
		SaveData.teach = null;
		LoadData.levelRect = null;
		LoadData.loadparticleani = LoadData.loadspineani = false;
		LoadData.particleindex = LoadData.loadspineindex = 0;
		controller = Robolectric.buildActivity(NewActivity.class).setup();
	}

	/** The first values of the static fields that the start reads the saved state into. */
	private static void firstValues() {
		ScriptLib.bestScore = ScriptLib.patten_Nomal_exp = SeiverData.getLastRewardIndex = 0;
		ScriptLib.upScore_SettleFlag = ScriptLib.isRewardGet = SaveData.CollectTankLock = BuyCoins.coinsPayment_2
				= ContinueRunForm.appearContinueRun = false;
		SeiverData.CLASSIC_GROUP_ID_LAST = null;
		ContinueRunForm.control_time = 1;
		GamePattenLock.gamePattenLock = true;
	}

	/** Up to the main menu, its intro over and the offers that a new install opens on it closed. */
	private static void toMenu() throws Exception {
		assertTrue(waitFor(() -> top() instanceof Main, 30));
		for (int quiet = 0; quiet < 3; run(1)) {
			if (top() instanceof Main && !ScriptLib.isGetCenterKeyData) {
				quiet++;
			} else {
				quiet = 0;
				if (!(top() instanceof Main)) {
					ScreenStack.closeById(top().id);
				}
			}
		}
	}

	/** A finger down and up on the middle of the top screen's component, then a second and a half. */
	private void tap(String name) {
		SplashSprite comp = top().findByName(name);
		assertNotNull(name, comp);
		View view = controller.get().getWindow().getDecorView();
		float x = comp.globalx() + comp.width / 2f, y = comp.globaly() + comp.height / 2f;
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		run(0.1);
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		run(1.5);
	}

	private static Scene top() {
		return ScreenStack.topScreen();
	}

	private static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private static boolean waitFor(Callable<Boolean> condition, double seconds) throws Exception {
		for (double t = 0; t < seconds; t += 0.1) {
			if (condition.call()) {
				return true;
			}
			run(0.1);
		}
		return condition.call();
	}
}
