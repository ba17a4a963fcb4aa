package com.velbeno.popstar.state.classic_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.ListView;
import com.garrilio.lib.util.LocalDB;
import com.telrelix.gamecenter.server.GameCenterServer;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.InterTitle;
import com.velbeno.popstar.state.ScreensTestSupport;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.level_model.GamePattenLock;

import aurelienribon.tweenengine.TweenManager;

import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The fight modes from the main menu's fight button (code 39) against the game-centre stand-in:
 * the lobby and the server's mode switches, a PK against a rival matched on the server's ranking,
 * a rank round and the player's place, and the network-failure notice.
 */
public class FightModeTest extends ScreensTestSupport {

	/** A new process starts without the tweens that an earlier test's game left running. */
	@BeforeClass
	public static void noTweensLeft() {
		TweenHelper.tweenManager = new TweenManager();
	}

	@Test
	public void lobbyOpensOnlyTheModesTheServerAllows() throws Exception {
		lobby();
		serverModes(0);
		tap("label_pk");
		assertEquals("此模式即将开启!", ShadowToast.getTextOfLatestToast());
		run(2.5);
		tap("label_rank");
		assertEquals("此模式即将开启!", ShadowToast.getTextOfLatestToast());
		assertTrue("no mode opened", top() instanceof GameFight);

		serverModes(1);
		tap("label_pk");
		waitTop(GameFight_PK.class);
	}

	@Test
	public void pkBeatsTheNearestRivalAndSavesThePoints() throws Exception {
		player("far", PersonalData.TYPE_PK, 90000);
		player("near", PersonalData.TYPE_PK, 10);
		lobby();
		PersonalData.personCrytalNum = 10;
		int medals = PKData.PK_Medal, streak = PKData.PK_Winning;
		tap("label_pk");
		GameFight_PK arena = waitTop(GameFight_PK.class);
		await(() -> arena.findByName("pk_VS0").isValid(), 20);
		assertEquals("the rival nearest the best PK score (0)", "10", SeiverData.PK_Rival.get("score"));

		tap("pk_star");
		GameForm form = round(2);
		assertEquals(10 - PaymentLib.FIGHT_PK_START, PersonalData.personCrytalNum);
		assertEquals("10", ScriptLib.myplayer.rival.a("score"));
		clearAGroup(form);
		Fight_PK_Over over = quit(Fight_PK_Over.class);
		assertTrue("won", over.findByName("pk_over_reward").isValid());
		assertEquals(medals + 2, PKData.PK_Medal);
		assertEquals(streak + 1, PKData.PK_Winning);
		assertEquals(PKData.PK_Medal, LocalDB.getInt("PK_Medal"));
		assertEquals(10 - PaymentLib.FIGHT_PK_START + PaymentLib.PK_OVER_CRYTAL_GET, PersonalData.personCrytalNum);
		await(() -> rankOf(PersonalData.UID) == 2, 20);

		// Again, and a round left without a score is lost: a point off, the streak over.
		buttons(over, "pk_over_continue");
		tap("pk_over_continue");
		GameFight_PK again = waitTop(GameFight_PK.class);
		await(() -> again.findByName("pk_VS0").isValid(), 20);
		tap("pk_star");
		round(2);
		Fight_PK_Over lost = quit(Fight_PK_Over.class);
		assertTrue("lost", !lost.findByName("pk_over_reward").isValid());
		assertEquals(medals + 2 - 1, PKData.PK_Medal);
		assertEquals(0, PKData.PK_Winning);
	}

	@Test
	public void rankRoundShowsThePlayersPlaceOnTheRanking() throws Exception {
		player("first", PersonalData.TYPE_RANK, 90000);
		player("last", PersonalData.TYPE_RANK, 1);
		// the player's PK best, above them all, stays off the rank ranking
		assertTrue(SeiverData.upMatchScore(PersonalData.TYPE_PK, "1001", "1", "95000"));
		lobby();
		PersonalData.personCrytalNum = 20;
		tap("label_rank");
		GameFight_Rank arena = waitTop(GameFight_Rank.class);
		await(() -> !arena.getRankList, 20);
		assertEquals(2, SeiverData.PK_Rank.size());
		assertEquals("the two places and the waiting row", 3, rows(arena));

		tap("rank_star");
		GameForm form = round(3);
		assertEquals(20 - PaymentLib.FIGHT_RANK_START, PersonalData.personCrytalNum);
		clearAGroup(form);
		Fight_Rank_Over over = quit(Fight_Rank_Over.class);
		await(() -> over.findByName("rank_over_rank").isValid(), 20);
		assertEquals("2", ((TextTexture) over.findByName("rank_over_rank").texture).getText());
		assertEquals(SeiverData.RANK_CRYTAL[1], ((TextTexture) over.findByName("rank_over_price").texture).getText());

		buttons(over, "rank_over_continue");
		tap("rank_over_continue");
		GameFight_Rank again = waitTop(GameFight_Rank.class);
		await(() -> !again.getRankList, 20);
		assertEquals("the player's row joined the ranking", 4, rows(again));
	}

	@Test
	public void networkFailureShowsItsNotice() throws Exception {
		lobby();
		PersonalData.personCrytalNum = 20;
		GameCenterServer.stop();
		tap("label_rank");
		await(() -> top() instanceof InterTitle, 20);
		run(1.2);
		tap("inter_resume");
		waitTop(GameFight_Rank.class);
		tap("rank_star");
		await(() -> top() instanceof InterTitle, 5);
		assertEquals("no round without the ranking", 20, PersonalData.personCrytalNum);
		run(1.2);
		tap("inter_resume");
		waitTop(GameFight_Rank.class);

		tap("rank_cancle");
		GameFight fight = waitTop(GameFight.class);
		await(() -> fight.findByName("label_pk").isValid(), 10);
		tap("label_pk");
		await(() -> top() instanceof InterTitle, 20);
	}

	// ---- the player's part ----

	/**
	 * Opens the lobby from the main menu, the fight modes unlocked (as the level map's unlock
	 * leaves them), taking its one-time crystal reward when it comes.
	 */
	private GameFight lobby() throws Exception {
		GamePattenLock.gamePattenLock = false;
		tap("challenage");
		GameFight fight = waitTop(GameFight.class);
		await(() -> fight.findByName("label_pk").isValid(), 10);
		if (!GameFight.rewardCrytal) {
			await(() -> fight.findByName("btn_reward").isValid(), 10);
			int crystals = PersonalData.personCrytalNum;
			tap("btn_reward");
			assertEquals(crystals + GameFight.REWARD_CRYTAL, PersonalData.personCrytalNum);
		}
		return fight;
	}

	/** The mode switches of the day as the server's base data gives them, read as at the start. */
	private static void serverModes(int on) throws Exception {
		GameCenterServer.publish("ad/promo", new JSONObject().put("status", 1).put("msg", "ok")
				.put("data", new JSONObject().put("pk", on).put("allpk", on)));
		assertTrue(SeiverData.getPacksList());
		assertEquals(on == 1, SeiverData.isPK);
		assertEquals(on == 1, SeiverData.isAllPK);
	}

	private GameForm round(int patten) throws Exception {
		await(() -> top() instanceof GameForm && ((GameForm) top()).gamerun.dogame, 30);
		assertEquals(patten, ScriptLib.gamePatten);
		return (GameForm) top();
	}

	/** Taps a star that has a neighbour of its colour (the board starts at 15, 440, 69 px a cell). */
	private void clearAGroup(GameForm form) throws Exception {
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 9; c++)
				if (form.gamerun.boxArray[r][c].actionId == form.gamerun.boxArray[r][c + 1].actionId) {
					tapAt(15 + c * 69 + 34, 440 + r * 69 + 34);
					await(() -> form.score > 0, 5);
					return;
				}
	}

	/** Leaves the round through the pause box's quit, which settles it. */
	private <T extends SplashSprite> T quit(Class<T> result) throws Exception {
		tap("btn_pause");
		waitTop(Pause.class);
		tap("quit");
		await(() -> result.isInstance(top()), 10);
		run(1.5);
		return result.cast(top());
	}

	/** Waits for a result's button, taking the level-up reward first when the grade rose. */
	private void buttons(SplashSprite over, String button) throws Exception {
		await(() -> over.findByName(button).isValid() || top() instanceof UpGrade, 20);
		for (int i = 0; i < 40 && top() instanceof UpGrade; i++) {
			run(0.5);
			if (top().findByName("btn_ok").isValid())
				tap("btn_ok");
		}
		await(() -> over.findByName(button).isValid(), 5);
	}

	/** The rows the ranking shows. */
	private static int rows(GameFight_Rank arena) {
		SplashSprite list = arena.findByName("label_listview");
		for (int i = 0; i < list.subs.b; i++)
			if (list.subs.a(i) instanceof ListView) {
				ListView rows = (ListView) list.subs.a(i);
				int shown = 0;
				for (int k = 0; k < rows.subs.b; k++)
					if (rows.subs.a(k).isValid())
						shown++;
				return shown;
			}
		return -1;
	}

	private void tapAt(float x, float y) {
		touch(activity, x, y);
	}

	/** Lets frames run, and the game's network threads real time, until the condition holds. */
	private static void await(Callable<Boolean> condition, double seconds) throws Exception {
		for (double t = 0; !condition.call(); t += 0.1) {
			assertTrue("timed out", t < seconds);
			run(0.1);
			Thread.sleep(10);
		}
	}

	// ---- other players on the game-centre stand-in ----

	/** Another player, registered on the server with a score on the ranking of a mode. */
	private static void player(String device, String type, int score) throws Exception {
		JSONObject account = new JSONObject(post("user/quickReg", "uuid=" + device)).getJSONObject("data");
		String password = String.format("%032x", new BigInteger(1,
				MessageDigest.getInstance("MD5").digest(account.getString("password").getBytes("ISO-8859-1"))));
		String token = new JSONObject(post("user/login", "username=" + account.getString("username")
				+ "&password=" + password)).getString("token");
		post("match/addScore", "token=" + token + "&type=" + type + "&score=" + score);
	}

	/** The place of a player on the server's PK ranking, 0 when not on it. */
	private static int rankOf(String uid) throws Exception {
		JSONObject data = new JSONObject(post("rank/list", "type=" + PersonalData.TYPE_PK + "&limit=50")).getJSONObject("data");
		for (int i = 0; i < data.getJSONArray("rank").length(); i++) {
			JSONObject place = data.getJSONArray("rank").getJSONObject(i);
			if (place.getString("uid").equals(uid))
				return place.getInt("rank");
		}
		return 0;
	}

	private static String post(String path, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("gamecenter.server") + path)
				.openConnection();
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.getBytes("UTF-8"));
		return new String(connection.getInputStream().readAllBytes(), "UTF-8");
	}
}
