package com.velbeno.popstar.state.classic_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.utils.u;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.telrelix.gamecenter.server.GameCenterServer;
import com.velbeno.popstar.state.ScreensTestSupport;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.obj.Box;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.level_model.GamePattenLock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Classic mode from the program's start: the main menu's classic button (code 44), the board of
 * GameForm/GameRun played by taps on the 720x1280 screen, the end of a round, the next stage or
 * game over, pause and resume. A board is laid out through the game's own save (savedArray,
 * savedScore) and taken up by the resume screen's continue button, as after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClassicModeTest {
	/** Empty cell of a saved board. */
	private static final int E = 10000;

	private ActivityController<NewActivity> controller;
	private Activity activity;

	@Before
	public void boot() throws Exception {
		// storage mounted, as on a device: the SDK's fallback folders (/data/data/...) are the host's
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GameCenterServer.start();
		start();
	}

	@After
	public void stop() {
		GameCenterServer.stop();
	}

	@Test
	public void playRoundByTaps() throws Exception {
		// A new game from the menu: a full random board of 10x10 stars that a tap on a group clears.
		tap(360, 810);
		GameForm form = boardReady();
		assertEquals(1, form.stage);
		assertEquals(100, count(form.gamerun));
		int[] group = anyGroup(form.gamerun);
		int before = count(form.gamerun);
		tapCell(group[0], group[1]);
		run(3);
		int cleared = before - count(form.gamerun);
		assertTrue("a group of two or more goes", cleared >= 2);
		assertEquals(5 * cleared * cleared, form.score);
	}

	@Test
	public void groupClearsScoresDropsAndShifts() throws Exception {
		// On a checkerboard of 0 and 1: column 0 and (9,1) one colour, an L of 11; (8,2) of that colour touches it
		// only at a corner; (9,2)-(9,3) a pair; (0,5) alone.
		int[][] board = checkerboard();
		for (int r = 0; r < 10; r++) board[r][0] = 2;
		board[9][1] = board[8][2] = 2;
		board[9][2] = board[9][3] = 3;
		board[0][5] = 4;
		GameForm form = resume(board, 0, 1);

		tapCell(0, 5);
		run(2);
		assertEquals("a single star stays", 100, count(form.gamerun));
		assertEquals(0, form.score);

		tapCell(4, 0);
		run(4);
		assertEquals(89, count(form.gamerun));
		assertEquals(5 * 11 * 11, form.score);
		for (int r = 0; r < 10; r++) assertNull("the emptied column is filled from the right", form.gamerun.boxArray[r][9]);
		assertNull("column 1 dropped by one", form.gamerun.boxArray[0][0]);
		assertEquals(board[8][1], form.gamerun.boxArray[9][0].actionId);
		assertEquals(new android.graphics.Point(9, 0), form.gamerun.boxArray[9][0].point);
		assertEquals("the corner star stays", 2, form.gamerun.boxArray[8][1].actionId);

		tapCell(9, 1);
		run(3);
		assertEquals(87, count(form.gamerun));
		assertEquals(605 + 20, form.score);
	}

	@Test
	public void roundEndsWithBonusAndNextStage() throws Exception {
		// One row: three of colour 0 then 1, 2, 3. After the three go, three stars are left: bonus 2000 - 20*3*3.
		int[][] board = empty();
		board[9] = new int[] { 0, 0, 0, 1, 2, 3, E, E, E, E };
		GameForm form = resume(board, 0, 1);
		assertEquals(ScriptLib.targetScore(1), form.targetscore);

		tapCell(9, 1);
		assertTrue(waitFor(() -> form.stage == 2, 30));
		assertEquals(45 + 1820, form.score);
		assertEquals(form.score, SaveGameRun.getLevelScore(1));
		assertEquals(ScriptLib.targetScore(2), form.targetscore);
		assertTrue(ScriptLib.targetScore(2) > ScriptLib.targetScore(1));
		GameForm next = boardReady();
		assertEquals(100, count(next.gamerun));
	}

	@Test
	public void gameOverRelivesForCrystals() throws Exception {
		// A pair and eight stars left: 20 + 2000 - 20*8*8 = 740, short of stage 1's target.
		GameForm form = resume(shortRound(), 0, 1);
		tapCell(9, 0);
		assertTrue(waitFor(() -> ScreenStack.currentScreen() instanceof GameOver, 30));
		assertEquals(740, form.score);
		assertTrue(form.fail);
		PersonalData.personCrytalNum = PaymentLib.GAME_NOMAL_RELIVE + 3;
		run(1);
		tap(360, 400);
		assertTrue(waitFor(() -> ScreenStack.currentScreen() == form, 5));
		assertEquals(3, PersonalData.personCrytalNum);
		assertEquals(1, form.stage);
		assertEquals("the stage starts again from its first score", 0, form.score);
		boardReady();
		assertEquals(100, count(form.gamerun));
	}

	@Test
	public void gameOverSettlesBackToMenu() throws Exception {
		GameForm form = resume(shortRound(), 0, 1);
		tapCell(9, 0);
		assertTrue(waitFor(() -> ScreenStack.currentScreen() instanceof GameOver, 30));
		run(1);
		tap(360, 515);
		assertTrue(waitFor(() -> ScreenStack.currentScreen() instanceof GameSettle, 5));
		GameSettle settle = (GameSettle) ScreenStack.currentScreen();
		SplashSprite ok = settle.findByName("settle_ok");
		assertTrue(waitFor(ok::isValid, 20));
		tap(360, 1000);
		assertTrue(waitFor(() -> ScreenStack.currentScreen() instanceof Main, 10));
	}

	@Test
	public void bestScoreIsKeptWhenThePlayersPlaceIsBeyondTheDownloadedRanking() throws Exception {
		ScriptLib.bestScore = 0;
		int[][] board = checkerboard();
		board[9][2] = board[9][3] = 3;
		LocalDB.putObject("savedArray", board);
		LocalDB.putString("savedScore", new JSONObject().put("score", 0).put("stage", 1).put("isPass", false)
				.put("fail", false).toString());
		tap(360, 810);
		assertTrue(waitFor(() -> ScreenStack.currentScreen() instanceof Resume, 5));
		run(2);
		// the ranking as the resume screen downloaded it: the player's own place (5th), no place above
		u mine = new u();
		mine.a("myrank", "{\"rank\":\"5\"}");
		SeiverData.classicRankList = new ArrayList<u>();
		SeiverData.classicRankList.add(mine);
		tap(210, 680);
		GameForm form = boardReady();
		tapCell(9, 2);
		run(3);
		assertEquals(20, form.score);
		assertEquals(20, LocalDB.getInt("best_score"));
	}

	@Test
	public void pauseAndBackToMenu() throws Exception {
		tap(360, 810);
		GameForm form = boardReady();
		tap(68, 60);
		assertTrue(waitFor(() -> ScreenStack.currentScreen() instanceof Pause, 3));
		run(1);
		tap(360, 795);
		assertTrue(waitFor(() -> ScreenStack.currentScreen() instanceof Main, 10));
		JSONObject saved = SaveGameRun.getGameScore();
		assertEquals(form.stage, saved.getInt("stage"));
	}

	@Test
	public void leaveMidRoundAndResumeOnNextStart() throws Exception {
		int[][] board = checkerboard();
		board[9][2] = board[9][3] = 3;
		GameForm form = resume(board, 0, 1);
		tapCell(9, 2);
		run(3);
		int[][] left = colours(form.gamerun);
		int score = form.score;
		assertEquals(20, score);

		// The program goes to the background and ends; the next start finds the round.
		controller.pause().stop().destroy();
		start();
		tap(360, 810);
		assertTrue(waitFor(() -> ScreenStack.currentScreen() instanceof Resume, 5));
		tap(210, 680);
		GameForm again = boardReady();
		assertTrue(again != form);
		assertEquals(score, again.score);
		assertEquals(1, again.stage);
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				assertEquals("cell " + r + "," + c, left[r][c], colours(again.gamerun)[r][c]);
	}

	// ---- the host's part ----

	/** Starts the program, whose player has already opened classic mode on the map. */
	private void start() throws Exception {
		// what a new process would not have: the screens and tweens of an earlier start
		while (ScreenStack.topScreen() != null) {
			ScreenStack.closeById(ScreenStack.topScreen().id);
		}
		TweenHelper.tweenManager = new TweenManager();
		controller = Robolectric.buildActivity(NewActivity.class).setup();
		activity = controller.get();
		assertTrue("the main menu comes up", waitFor(() -> ScreenStack.currentScreen() instanceof Main, 30));
		GamePattenLock.gamePattenLock = false;
		run(3);
		// the day's sign-in and other offers that the menu opens are put aside
		while (!(ScreenStack.topScreen() instanceof Main)) {
			ScreenStack.closeById(ScreenStack.topScreen().id);
		}
		run(1);
	}

	/** Lays the board out as a saved round (score, stage) and continues it from the resume screen. */
	private GameForm resume(int[][] board, int score, int stage) throws Exception {
		LocalDB.putObject("savedArray", board);
		LocalDB.putString("savedScore", new JSONObject().put("score", score).put("stage", stage)
				.put("isPass", false).put("fail", false).toString());
		LocalDB.putBoolean("stagemove", false);
		tap(360, 810);
		assertTrue(waitFor(() -> ScreenStack.currentScreen() instanceof Resume, 5));
		tap(210, 680);
		GameForm form = boardReady();
		assertEquals(score, form.score);
		return form;
	}

	private static GameForm boardReady() throws Exception {
		assertTrue("the board comes in, not " + ScreenStack.currentScreen(), waitFor(() -> ScreenStack.currentScreen()
				instanceof GameForm && ((GameForm) ScreenStack.currentScreen()).gamerun.dogame, 30));
		GameForm form = (GameForm) ScreenStack.currentScreen();
		assertNotNull(form.gamerun);
		return form;
	}

	private static int[][] checkerboard() {
		int[][] board = new int[10][10];
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				board[r][c] = (r + c) % 2;
		return board;
	}

	private static int[][] empty() {
		int[][] board = new int[10][10];
		for (int[] row : board) java.util.Arrays.fill(row, E);
		return board;
	}

	private static int[][] shortRound() {
		int[][] board = empty();
		board[9] = new int[] { 0, 0, 1, 2, 3, 4, 1, 2, 3, 4 };
		return board;
	}

	private static int count(GameRun run) {
		int n = 0;
		for (Box[] row : run.boxArray)
			for (Box b : row)
				if (b != null) n++;
		return n;
	}

	private static int[][] colours(GameRun run) {
		int[][] c = new int[10][10];
		for (int r = 0; r < 10; r++)
			for (int k = 0; k < 10; k++)
				c[r][k] = run.boxArray[r][k] == null ? E : run.boxArray[r][k].actionId;
		return c;
	}

	/** A star with a neighbour of its colour, as row, column. */
	private static int[] anyGroup(GameRun run) {
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 9; c++)
				if (run.boxArray[r][c] != null && run.boxArray[r][c + 1] != null
						&& run.boxArray[r][c].actionId == run.boxArray[r][c + 1].actionId)
					return new int[] { r, c };
		for (int r = 0; r < 9; r++)
			for (int c = 0; c < 10; c++)
				if (run.boxArray[r][c] != null && run.boxArray[r + 1][c] != null
						&& run.boxArray[r][c].actionId == run.boxArray[r + 1][c].actionId)
					return new int[] { r, c };
		throw new AssertionError("no group on the board");
	}

	/** The middle of a cell of the board, which starts at label_boxlist (15, 440) with 69 px cells. */
	private void tapCell(int row, int col) {
		tap(15 + col * 69 + 34, 440 + row * 69 + 34);
	}

	private void tap(float x, float y) {
		ScreensTestSupport.touch(activity, x, y);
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
