package com.velbeno.popstar.state.level_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;

import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.telrelix.gamecenter.server.GameCenterServer;
import com.velbeno.popstar.state.ScreensTestSupport;
import com.velbeno.popstar.LoadData;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.manager.GameManager;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.obj.XBox;
import com.velbeno.popstar.obj.XBox_BombTime;
import com.velbeno.popstar.obj.XBox_Pet;
import com.velbeno.popstar.obj.XBox_TimeStone;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.Music;
import com.velbeno.popstar.state.PersonInformation;
import com.velbeno.popstar.state.TreasureBoxLevelPass;
import com.velbeno.popstar.state.Treasure_box_form;
import com.velbeno.popstar.state.classic_model.GameForm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Level mode from the program's start: the map (GameSelect), a level's start (GameStart, one
 * energy), its play by taps on the board (GamePlay with GameManager), pause, relive and the
 * result (GameLevelOver), the boxes on the map. Boards for the rules are levels of the game's data
 * with their cells replaced (tileMap, in the form of obj/Level's Javadoc), opened as GameStart
 * opens them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LevelModeTest {
	private NewActivity activity;

	@Before
	public void boot() throws Exception {
		GameCenterServer.start();
		activity = Robolectric.buildActivity(NewActivity.class).setup().get();
		assertTrue("the main menu comes up", waitFor(() -> ScreenStack.currentScreen() instanceof Main, 30));
		run(3);
		while (!(ScreenStack.topScreen() instanceof Main)) {
			ScreenStack.closeById(ScreenStack.topScreen().id);
		}
		// A new player: what earlier tests of this run left in the saved state is taken back.
		SaveData.openLevelIndex = -1;
		for (int[] a : new int[][] { SaveData.levelstars, SaveData.levelstarsani, SaveData.levelScore,
				SaveData.levelSuccess, SaveData.levelLock, SaveData.levelPerfect, SaveData.also3Star })
			Arrays.fill(a, 0);
		Arrays.fill(SaveData.teach, false);
		for (int i = 0; i < Treasure_box_form.flag.length; i++) {
			Arrays.fill(Treasure_box_form.flag[i], false);
			Arrays.fill(Treasure_box_form.boxRemind[i], false);
		}
		LocalDB.putInt("levelPassBox", TreasureBoxLevelPass.STEP);
		ScriptLib.myplayer.energy = ScriptLib.myplayer.max_energy;
		GamePattenLock.gamePattenLock = true;
		OnLineReward.onLineRewardLock = true;
		run(1);
	}

	@After
	public void stop() {
		GameCenterServer.stop();
	}

	// ---- jobs from the start ----

	@Test
	public void firstLevelFromTheMapToTheNext() throws Exception {
		GameSelect map = openMap();
		assertEquals(5, ScriptLib.myplayer.energy);
		// The map's tutorial points at level 1; a tap on level 2 is not taken.
		assertTrue(waitFor(() -> map.getTeach().teaching && map.getTeach().getTeachIndex() == 0 && !map.getTeach().teachAni, 20));
		tapNode(map, 2);
		assertFalse(ScreenStack.topScreen() instanceof GameStart);
		tapNode(map, 1);
		GameStart start = waitTop(GameStart.class);
		assertEquals(1, start.level.id);
		int exp = ScriptLib.myplayer.exp;
		tap("start");
		GamePlay play = playReady();
		assertEquals("a level costs one energy", 4, ScriptLib.myplayer.energy);
		assertEquals(20, play.curStep);
		// The first tutorial step shows the red block under the pet, and a tap there clears it.
		assertTrue(play.teach.teaching);
		assertEquals(1, play.teach.getTeachIndex());
		XBox pet = (XBox) play.gamemanager.petArray.get(0);
		assertEquals(0, pet.point.x);
		for (int i = 0; i < 40 && !(ScreenStack.topScreen() instanceof GameLevelOver); i++) {
			if (play.teach.teaching) {
				if (!play.teach.teachAni)
					tap((play.teach.ax + play.teach._ax) / 2, (play.teach.ay + play.teach._ay) / 2);
				run(1);
			} else {
				int[] g = bestGroup(play.gamemanager);
				tapCell(play, g[0], g[1]);
				run(1.5);
			}
		}
		GameLevelOver over = waitTop(GameLevelOver.class);
		assertEquals(1, play.curFruitNum);
		assertTrue("the result shows the stars", over.findByName("star_item1").isValid());
		assertTrue("and the experience won", ScriptLib.myplayer.exp > exp);
		assertTrue(play.curScore >= play.level.scoreTargets[0]);
		assertTrue(SaveData.levelstars[0] >= 1);
		assertEquals(1, SaveData.levelSuccess[0]);
		assertEquals("level 2 opens", 0, SaveData.openLevelIndex);
		assertTrue(waitFor(() -> over.comp_level_next.isValid() && over.comp_level_next.getAlpha() >= 1, 30));
		// The panel (guanqia_cg) covers the form from its top-left, and the first star shows once its glow is over.
		SplashSprite star = over.findByName("star_item1");
		assertEquals(Color.rgb(240, 216, 144), activity.getFrameBitmap().getPixel((int) over.x + 20, (int) over.y + 20));
		assertEquals(Color.rgb(255, 224, 64), activity.getFrameBitmap().getPixel((int) star.globalx() + 60, (int) star.globaly() + 60));
		tap("level_next");
		GameSelect next = waitTop(GameSelect.class);
		// Back on the map its tutorial shows the online reward, which opens with level 2 open.
		assertTrue(waitFor(() -> next.getTeach().teaching && next.getTeach().getTeachIndex() == 34
				&& next.onlineRewardLockStep == 2, 20));
		tap("btnonline");
		waitTop(OnLineReward.class);
		closeDialogs(GameSelect.class);
		run(3);
		closeDialogs(GameSelect.class);
		tapNode(next, 2);
		assertEquals(2, waitTop(GameStart.class).level.id);
	}

	@Test
	public void theMapAnswersAfterTheModesUnlock() throws Exception {
		// Levels 1 to 3 passed: the map shows the online reward, then unlocks classic and fight
		// with the tutorial on the player's head.
		SaveData.openLevelIndex = 2;
		GameSelect map = openMap();
		assertTrue(waitFor(() -> map.getTeach().teaching && map.getTeach().getTeachIndex() == 34 && map.onlineRewardLockStep == 2, 20));
		tap("btnonline");
		waitTop(OnLineReward.class);
		tap("leveloverexit");
		assertTrue(waitFor(() -> map.getTeach().teaching && map.getTeach().getTeachIndex() == 32 && !map.getTeach().teachAni, 30));
		tap("personhead");
		waitTop(PersonInformation.class);
		tap("info_ok");
		assertTrue("the unlock ends", waitFor(() -> map.gamePattenLockAni.isPlayerOver(), 30));
		run(3);
		tap("exit");
		waitTop(Music.class);
		closeDialogs(GameSelect.class);
		tap("btnClassic");
		waitTop(GameForm.class);
	}

	@Test
	public void levelOnePlaysAgain() throws Exception {
		// Level 1 passed with its first tutorial: the replay shows the pet's hint (13) once, then plays.
		SaveData.openLevelIndex = 0;
		SaveData.teach[0] = SaveData.teach[1] = true;
		OnLineReward.onLineRewardLock = false;
		GameSelect map = openMap();
		closeDialogs(GameSelect.class);
		tapNode(map, 1);
		waitTop(GameStart.class);
		tap("start");
		GamePlay play = playReady();
		assertTrue(waitFor(() -> play.teach.teaching && play.teach.getTeachIndex() == 13 && !play.teach.teachAni, 20));
		XBox box = (XBox) play.teachBoxArray.get(0);
		tapCell(play, box.point.x, box.point.y);
		settle(play);
		assertTrue("the score rises", play.curScore > 0);
		assertEquals(19, play.curStep);
		assertTrue(waitFor(() -> SaveData.teach[13] && !play.teach.teaching, 5));
	}

	@Test
	public void noEnergyNoStartAndEnergyComesBack() throws Exception {
		SaveData.openLevelIndex = 3;
		GamePattenLock.gamePattenLock = false;
		OnLineReward.onLineRewardLock = false;
		ScriptLib.myplayer.energy = 0;
		ScriptLib.myplayer.starttime = System.currentTimeMillis();
		GameSelect map = openMap();
		closeDialogs(GameSelect.class);
		tapNode(map, 5);
		waitTop(GameStart.class);
		tap("start");
		waitTop(BuyEnergy.class);
		run(3);
		assertNull("no level without energy", ScriptLib.gameplay);
		assertEquals(0, ScriptLib.myplayer.energy);
		tap("btn_cancel");
		run(2);
		// Energy comes back one point per totaltime seconds.
		ScriptLib.myplayer.starttime -= 2000L * ScriptLib.myplayer.totaltime + 500;
		run(0.5);
		assertEquals(2, ScriptLib.myplayer.energy);
	}

	@Test
	public void aLevelsStartShowsItsNumberAndGoalInDigits() throws Exception {
		SaveData.openLevelIndex = 8;
		LocalDB.putInt("levelPassBox", 15);
		for (boolean[] r : Treasure_box_form.boxRemind)
			Arrays.fill(r, true);
		GamePattenLock.gamePattenLock = false;
		OnLineReward.onLineRewardLock = false;
		GameSelect map = openMap();
		closeDialogs(GameSelect.class);
		tapNode(map, 10);
		GameStart start = waitTop(GameStart.class);
		assertEquals(10, start.level.id);
		// Each digit is a 16 by 20 glyph of guanqia_ready: "10", and the goal's 2 pets.
		SplashSprite num = start.findByName("level_num"), goal = start.findByName("target_collect_num");
		assertEquals(32, num.texture.width, 0);
		assertEquals(20, num.texture.height, 0);
		assertEquals(2, start.level.collectPetNum);
		assertEquals(16, goal.texture.width, 0);
		assertEquals(20, goal.texture.height, 0);
	}

	@Test
	public void aLockedActorAsksToBeUnlocked() throws Exception {
		SaveData.openLevelIndex = 3;
		GamePattenLock.gamePattenLock = false;
		OnLineReward.onLineRewardLock = false;
		ScriptLib.myplayer.setId(0);
		ScriptLib.myplayer.setPlayerPro(1, _Constant.PLAYER_PRO_LOCKED, 0);
		GameSelect map = openMap();
		closeDialogs(GameSelect.class);
		tapNode(map, 5);
		waitTop(GameStart.class);
		tap("btn_actorright");
		tap("start");
		waitTop(ActorLock.class);
		// The offer (a text ending in a line break) reads on a light dialog, in lines within its component.
		SplashSprite word = ScreenStack.topScreen().findByName("label_word");
		assertTrue(word.texture.width <= word.width && word.texture.height > 60);
		assertEquals(Color.rgb(239, 227, 200), activity.getFrameBitmap().getPixel((int) word.globalx() + 2, (int) word.globaly() + 2));
		assertNull("no level with a locked actor", ScriptLib.gameplay);
		tap("btn_cancel");
		waitTop(GameStart.class);
		assertEquals("an actor of the player's own again", 0, ScriptLib.myplayer.getId());
	}

	@Test
	public void pauseResumeRestartAndQuit() throws Exception {
		GamePlay play = openLevel(board(16, 3, 20, "p y p y p y p y p", "p y p y p y p y p"));
		tap(68, 60);
		waitTop(GameLevelPause.class);
		assertFalse(play.gamemanager.dogame);
		tap("resume");
		assertTrue(waitFor(() -> ScreenStack.topScreen() == play, 5));
		assertTrue(play.gamemanager.dogame);
		assertFalse(play.pause);

		tap(68, 60);
		waitTop(GameLevelPause.class);
		tap("continue2");
		GameStart again = waitTop(GameStart.class);
		assertEquals(16, again.level.id);
		tap("close");
		assertTrue(waitFor(() -> ScreenStack.topScreen() == play && !play.pause, 5));

		tap(68, 60);
		waitTop(GameLevelPause.class);
		tap("quit");
		waitTop(GameSelect.class);
	}

	@Test
	public void outOfMovesReliveThenGiveUp() throws Exception {
		// One move left: a cleared group ends the moves short of the two pets' goal.
		GamePlay play = openLevel(board(16, 0, 1,
				"@0 p  y  p  y  p  y  p  @1",
				"y  y  p  p  y  y  p  p  y"));
		ScriptLib.myplayer.ModifyCoinsNumProcess(PaymentLib.GAME_LEVEL_RELIVE_COINS + 100 - ScriptLib.myplayer.getCoinsNum());
		tapCell(play, 8, 2);
		assertEquals(0, play.curStep);
		GameLevelRelive relive = waitTop(GameLevelRelive.class);
		assertTrue(play.gamemanager.gameend && play.gamemanager.fial);
		// The panel (level_relive) covers the form from its top-left.
		assertEquals(Color.rgb(244, 228, 196), activity.getFrameBitmap().getPixel((int) relive.x + 20, (int) relive.y + 20));
		for (String name : new String[] { "levelrelive", "reliveexit" }) {
			SplashSprite button = relive.findByName(name);
			assertTrue(name + " lies on the panel", button.globalx() >= relive.x && button.globalx() + button.width <= relive.x + relive.width
					&& button.globaly() + button.height <= relive.y + relive.height);
		}
		tap("levelrelive");
		assertTrue(waitFor(() -> ScreenStack.topScreen() == play, 5));
		assertEquals("a relive gives ten moves", 10, play.curStep);
		assertEquals(100, ScriptLib.myplayer.getCoinsNum());
		assertFalse(play.gamemanager.gameend);
		assertEquals(1, ScriptLib.reliveTime);

		play.updateStep(-10, false);
		waitTop(GameLevelRelive.class);
		tap("reliveexit");
		GameLevelOver over = waitTop(GameLevelOver.class);
		assertEquals("no level opens", -1, SaveData.openLevelIndex);
		assertEquals(0, SaveData.levelstars[15]);
		assertNotNull(over);
	}

	@Test
	public void reliveShortOfCoinsOffersCoinsUnpaid() throws Exception {
		GamePlay play = openLevel(board(16, 0, 1, "@0 p  y  p  y  p  y  p  @1", "y  y  p  p  y  y  p  p  y"));
		ScriptLib.myplayer.ModifyCoinsNumProcess(100 - ScriptLib.myplayer.getCoinsNum());
		tapCell(play, 8, 2);
		waitTop(GameLevelRelive.class);
		tap("levelrelive");
		waitTop(BuyCoins.class);
		tap("btn_ok");
		run(1);
		assertEquals(PaymentLib.SMS_COINS_15, PaymentLib.paymentStyleID);
		assertFalse("the billing has answered", PaymentLib.isPayment);
		assertEquals("unpaid", 100, ScriptLib.myplayer.getCoinsNum());
		assertTrue(ScreenStack.topScreen() instanceof BuyCoins);
	}

	@Test
	public void treasureBoxesOnTheMap() throws Exception {
		// Five levels passed: the pass-level box of level 5 opens by itself, then the first box of the map.
		SaveData.openLevelIndex = 4;
		GamePattenLock.gamePattenLock = false;
		OnLineReward.onLineRewardLock = false;
		int coins = ScriptLib.myplayer.getCoinsNum();
		int crytals = PersonalData.personCrytalNum;
		openMap();
		waitTop(TreasureBoxLevelPass.class);
		tap("btn");
		assertTrue(waitFor(() -> ScreenStack.topScreen() instanceof GameSelect, 5));
		assertEquals(coins + TreasureBoxLevelPass.COINS, ScriptLib.myplayer.getCoinsNum());
		assertEquals(crytals + TreasureBoxLevelPass.CRYTALS, PersonalData.personCrytalNum);
		assertEquals(10, TreasureBoxLevelPass.getCurlevel());

		assertEquals(0, Treasure_box_form.getTreasuerBoxState(0, 1));
		GameSelect map = ScriptLib.gameselect;
		SplashSprite box = map.treasureboxlabel.getTreasureBox(0);
		assertTrue(waitFor(() -> map.getTeach().teaching && map.getTeach().getTeachIndex() == 3, 20));
		// It stands beside the level it rewards (5), where the map has scrolled to point at it.
		Rect five = LoadData.levelRect[Treasure_box_form.BOX_LEVEL[0] - 1];
		assertTrue(Math.hypot(box.globalx() + box.width / 2 - five.centerX() - map.mapOffset.x,
				box.globaly() + 60 - five.centerY() - map.mapOffset.y) < 200);
		tap(box.globalx() + box.width / 2, box.globaly() + box.height / 2);
		Treasure_box_form form = waitTop(Treasure_box_form.class);
		assertTrue(form.findByName("btn1").isValid());
		assertFalse("two stars a level are not there", form.findByName("btn2").isValid());
		tap("btn1");
		assertEquals(coins + TreasureBoxLevelPass.COINS + Treasure_box_form.REWARD[0][0], ScriptLib.myplayer.getCoinsNum());
		assertTrue(Treasure_box_form.flag[0][0]);
		assertEquals(2, Treasure_box_form.checkCondition(0, 0));
		assertEquals(1, Treasure_box_form.getTreasuerBoxState(0, 1));
	}

	// ---- GameManager's rules as GamePlay joins it ----

	@Test
	public void levelDataAndGroupsCountMoves() throws Exception {
		// Every level of the data loads with a board of nine columns and a goal the game reads.
		for (int id = 1; id <= SaveData.level_count; id++) {
			Level lv = new Level(id, false);
			assertEquals(id, lv.id);
			assertTrue(lv.tileMap.length >= 7 && lv.tileMap[0].length == 9);
			assertTrue(lv.gameMode >= 0 && lv.gameMode <= 6);
			assertTrue(lv.scoreTargets[0] < lv.scoreTargets[1] && lv.scoreTargets[1] < lv.scoreTargets[2]);
			if (lv.gameMode == 0)
				assertTrue("level " + id, lv.collectPetNum > 0 && lv.collectPetNum <= 6);
		}
		GamePlay play = openLevel(board(16, 3, 10,
				"p p p p p p p p p",
				"r g r g r g r g r",
				"g r g r g r g r g",
				"y y y b r b r b r"));
		GameManager gm = play.gamemanager;
		tapCell(play, 8, 4);
		settle(play);
		assertEquals("a box alone stays, no move is spent", 10, play.curStep);
		tapCell(play, 8, 1);
		settle(play);
		assertEquals(9, play.curStep);
		assertEquals("5 n*n for a group of n", 45, play.curScore);
		// The three columns drop by one.
		assertNull(gm.checkExist(5, 0));
		assertEquals(1, gm.checkExist(8, 0).getType());
		assertEquals(0, gm.checkExist(7, 0).getType());
		assertEquals(2, gm.checkExist(6, 0).getType());
	}

	@Test
	public void netsCagesStonesAndChangingBoxes() throws Exception {
		GamePlay play = openLevel(board(16, 3, 20,
				"y  p  y  Ob y  p  y  p  y",
				"p  y  p  y  p  g  p  y  b",
				"X  R  r  p  Cg g  y  T  b"));
		GameManager gm = play.gamemanager;
		// A net: the red pair takes the net off (8,1), whose box stays; the transparent box beside shows red.
		tapCell(play, 8, 2);
		settle(play);
		assertEquals(0, gm.checkExist(8, 1).getLock_Type());
		assertEquals(0, gm.checkExist(8, 1).getType());
		assertTrue(waitFor(() -> gm.checkExist(8, 0).getType_Type() == 0, 5));
		assertEquals(0, gm.checkExist(8, 0).getType());
		// A cage breaks with the group beside it.
		tapCell(play, 8, 5);
		settle(play);
		assertNull(find(gm, 10));
		// A time stone takes one hit of three.
		tapCell(play, 8, 8);
		settle(play);
		assertEquals(2, ((XBox_TimeStone) find(gm, 11)).getTime());
		// Each move brought the time bomb nearer: 5 to 2.
		assertEquals(2, ((XBox_BombTime) find(gm, 9)).getTime());
		assertEquals(17, play.curStep);
	}

	@Test
	public void propBoxes() throws Exception {
		GamePlay play = openLevel(board(16, 3, 20,
				"p  y  p  y  p  y  r  y  p",
				"r  p  y  p  y  p  y  p  y",
				"p  y  $4 y  p  y  p  y  p",
				"#  $2 y  $5 $3 p  L  y  $6"));
		GameManager gm = play.gamemanager;
		// The key opens the lock.
		tapCell(play, 8, 8);
		settle(play);
		assertNull(find(gm, 8));
		// The line clears its column.
		tapCell(play, 8, 4);
		settle(play);
		for (int r = 0; r < 9; r++)
			assertNull(gm.checkExist(r, 4));
		// The colour bag takes every box of its colour in sight.
		XBox bag = gm.getProp(4);
		int color = bag.getType();
		tapCell(play, bag.point.x, bag.point.y);
		settle(play);
		for (XBox[] line : gm.boxArray)
			for (XBox b : line)
				assertTrue(b == null || b.getType_Type() != 0 || b.getType() != color);
		// The bomb clears the nine cells round it, the stone too.
		tapCell(play, 8, 1);
		settle(play);
		assertNull(find(gm, 5));
		assertFalse(gm.checkMap(0, 8).stone);
		// The laser clears its row.
		XBox laser = gm.getProp(5);
		int row = laser.point.x;
		tapCell(play, row, laser.point.y);
		settle(play);
		assertNull(gm.getProp(-1));
		for (int c = 0; c < 9; c++)
			assertNull(gm.checkExist(row, c) == null ? null : gm.checkExist(row, c).destroy ? "gone" : null);
		assertEquals(15, play.curStep);
	}

	@Test
	public void hammerFromThePropBar() throws Exception {
		GamePlay play = openLevel(board(16, 3, 20, "r r p y p y p y p", "p y p y p y p y p", "y p y p y p y p y"));
		ScriptLib.myplayer.addPropNum(0, 1 - ScriptLib.myplayer.getPropNum(0));
		tap("prop1");
		assertTrue(play.useProp);
		tapCell(play, 8, 4);
		assertTrue(waitFor(() -> play.gamemanager.checkExist(6, 4) == null, 5));
		settle(play);
		assertEquals("the boxes above fell", 2, play.gamemanager.checkExist(8, 4).getType());
		assertEquals(0, ScriptLib.myplayer.getPropNum(0));
		assertEquals("a prop costs no move", 20, play.curStep);
		assertFalse(play.useProp);
	}

	@Test
	public void aSavedPetPassesTheLevelWithStarsByScore() throws Exception {
		// The pet over a yellow pair falls to the bottom once it goes, and one pet is the goal.
		Level lv = board(16, 0, 10,
				"r  r  r  r  @0 r  r  r  r",
				"g  g  g  g  y  g  g  g  g",
				"b  b  b  b  y  b  b  b  b");
		lv.scoreTargets = new int[] { 500, 2500, 5000 };
		GamePlay play = openLevel(lv);
		tapCell(play, 8, 4);
		assertTrue(waitFor(() -> play.curFruitNum == 1, 10));
		waitTop(GameLevelOver.class);
		assertTrue(play.gamemanager.success);
		// 20 for the pair, 1000 for the pet, 100 for each of the 9 moves left.
		assertEquals(20 + 1000 + 900, play.curScore);
		assertEquals("one star: over 500, under 2500", 1, SaveData.levelstars[15]);
		assertEquals(play.curScore, SaveData.levelScore[15]);
		assertEquals(1, SaveData.levelSuccess[15]);
	}

	@Test
	public void aTimeBombGoesOffAndCostsMoves() throws Exception {
		GamePlay play = openLevel(board(16, 3, 20,
				"p  y  p  y  _  y  p  y  p",
				"p  y  p  y  Ob y  p  y  p"));
		for (int c : new int[] { 0, 1, 2, 3, 5 }) {
			tapCell(play, 8, c);
			settle(play);
		}
		assertTrue(waitFor(() -> find(play.gamemanager, 9) == null, 10));
		assertEquals("five moves and five for the bomb", 10, play.curStep);
	}

	// ---- helpers ----

	/**
	 * Level id with its mode and moves and these rows at the bottom of a 9x9 board (the rest empty
	 * tiles). Cells as in obj/Level's Javadoc: rgpyb a box (upper case under a net), @n a pet,
	 * $n a prop, L lock, T time stone, X transparent, H changer, Oc bomb, Cc cage, # stone.
	 */
	private static Level board(int id, int mode, int moves, String... rows) {
		Level lv = new Level(id, false);
		lv.gameMode = mode;
		lv.moveLimit = moves;
		lv.beMoveLimit = true;
		lv.scoretarget = 0;
		lv.scoreTargets = new int[] { 5000, 10000, 20000 };
		lv.tileMap = new int[9][9];
		int collect = 0, nets = 0;
		for (int r = 0; r < 9; r++) {
			String[] cells = r < 9 - rows.length ? null : rows[r - (9 - rows.length)].trim().split("\\s+");
			for (int c = 0; c < 9; c++) {
				String s = cells == null ? "_" : cells[c];
				lv.tileMap[r][c] = cell(s);
				if (s.startsWith("@")) collect++;
				if (s.length() == 1 && Character.isUpperCase(s.charAt(0)) && "RGPYB".indexOf(s.charAt(0)) >= 0) nets++;
			}
		}
		lv.collectPetNum = collect;
		lv.destroyCageNum = nets;
		return lv;
	}

	private static int cell(String s) {
		String colors = "rgpyb";
		int tile = s.equals("#") ? Level.TILE_STONE : Level.TILE_FLOOR, kind = -1, color = Level.COLOR_RANDOM, extra = 0;
		char c = s.charAt(0);
		if (c == '*') kind = 0;
		else if (colors.indexOf(Character.toLowerCase(c)) >= 0) {
			kind = 0;
			color = colors.indexOf(Character.toLowerCase(c));
			extra = Character.isUpperCase(c) ? Level.EXTRA_LOCK : 0;
		} else if (c == '@') { kind = 2; extra = s.charAt(1) - '0'; }
		else if (c == '$') { kind = 3; extra = s.charAt(1) - '0'; }
		else if (c == 'L') kind = 8;
		else if (c == 'T') kind = 11;
		else if (c == 'X') kind = 12;
		else if (c == 'H') kind = 13;
		else if (c == '#') kind = 5;
		else if (c == 'O' || c == 'C') { kind = c == 'O' ? 9 : 10; color = colors.indexOf(s.charAt(1)); }
		return tile + 10 * (kind + 1) + 1000 * color + 10000 * extra;
	}

	private static XBox find(GameManager gm, int typeType) {
		for (XBox[] row : gm.boxArray)
			for (XBox b : row)
				if (b != null && b.getType_Type() == typeType) return b;
		return null;
	}

	/** Opens a level as GameStart does, and waits for its opening to end. */
	private GamePlay openLevel(Level lv) throws Exception {
		ScreenStack.open(GamePlay.FormName, GamePlay.uiName, true, new Object[] { lv });
		return playReady();
	}

	private static GamePlay playReady() throws Exception {
		assertTrue(waitFor(() -> ScriptLib.gameplay != null && ScreenStack.topScreen() == ScriptLib.gameplay, 15));
		GamePlay play = ScriptLib.gameplay;
		assertTrue("the level's opening ends", waitFor(() -> !play.inAni && play.gamemanager.dogame, 20));
		settle(play);
		return play;
	}

	private static void settle(GamePlay play) throws Exception {
		run(0.3);
		waitFor(() -> !play.gamemanager.checkBoxMove(), 10);
		run(0.2);
	}

	private GameSelect openMap() throws Exception {
		tap("level");
		assertTrue(waitFor(() -> ScriptLib.gameselect != null, 10));
		GameSelect map = ScriptLib.gameselect;
		assertTrue(waitFor(() -> map.couldpoint, 20));
		run(2);
		return map;
	}

	/** Closes what the map opens over itself (gifts, boxes), so taps reach it. */
	private static void closeDialogs(Class<? extends Scene> type) {
		while (!type.isInstance(ScreenStack.topScreen())) {
			ScreenStack.closeById(ScreenStack.topScreen().id);
		}
	}

	/** A tap on the node of level id (1-based) on the map. */
	private void tapNode(GameSelect map, int id) {
		Rect r = LoadData.levelRect[id - 1];
		tap(r.centerX() + map.mapOffset.x, r.centerY() + map.mapOffset.y);
		run(1);
	}

	/** The largest group in sight, the one under a pet first, as row, column. */
	private static int[] bestGroup(GameManager gm) {
		int[] best = null;
		int score = 0;
		for (int i = gm.mapObestIndex; i < gm.mapObestIndex + gm.drawMap.length; i++)
			for (int j = 0; j < gm.BOX_ROW; j++) {
				ArrayList group = new ArrayList();
				if (gm.checkBoxMatch(i, j, group)) {
					int v = group.size();
					for (Object o : group) {
						XBox b = (XBox) o;
						for (int u = b.point.x - 1; u >= 0; u--)
							if (gm.boxArray[u][b.point.y] instanceof XBox_Pet) v += 10;
					}
					if (v > score) {
						score = v;
						best = new int[] { i, j };
					}
				}
			}
		assertNotNull("a group on the board", best);
		return best;
	}

	private void tapCell(GamePlay play, int row, int col) {
		tap(play.label_boxlist.globalx() + col * 76 + 38,
				play.label_boxlist.globaly() + (row - play.gamemanager.mapObestIndex) * 64 + 32);
	}

	private void tap(String name) {
		SplashSprite comp = ScreenStack.topScreen().findByName(name);
		assertNotNull(name, comp);
		tap(comp.globalx() + comp.width / 2f, comp.globaly() + comp.height / 2f);
	}

	private void tap(float x, float y) {
		ScreensTestSupport.touch(activity, x, y);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Scene> T waitTop(Class<T> type) throws Exception {
		assertTrue(type.getSimpleName() + " on top, not " + ScreenStack.topScreen(),
				waitFor(() -> type.isInstance(ScreenStack.topScreen()), 30));
		run(2);
		return (T) ScreenStack.topScreen();
	}

	private static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private static boolean waitFor(Callable<Boolean> condition, double seconds) throws Exception {
		for (double t = 0; t < seconds; t += 0.1) {
			if (condition.call()) return true;
			run(0.1);
		}
		return condition.call();
	}
}
