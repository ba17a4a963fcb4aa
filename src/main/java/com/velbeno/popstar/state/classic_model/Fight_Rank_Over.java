package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.InterTitle;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.PlayerExpLabel;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.level_model.GameSelect;

/**
 * The rank round's result, twin of Fight_PK_Over: it sends the score to the rank mode's ranking,
 * shows the score, the player's new place and the crystals that place is worth (RANK_CRYTAL for
 * the first three), and the experience gained. Either button leads back to the rank arena.
 */
public class Fight_Rank_Over extends Scene {
	public static String uiName = "fight_rank_over";
	public static String FormName = "Fight_Rank_Over";

	private SplashSprite rank_score, rank_over_rank, rank_over_price;
	private SplashSprite rank_over_continue, rank_over_exit;

	private MessageFormAni messageformani;
	PlayerExpLabel playerexplabel;
	private boolean playerExpani;
	private boolean checkGift;
	private boolean upgrade;
	boolean getrankover;
	boolean getrankfail;
	private boolean rankshow;
	public int enterForm;
	private boolean couldPoint;
	private int pointCode = -1;
	int score;
	int _exp;

	public Fight_Rank_Over(SplashSprite splashSprite) {
		super(splashSprite);
		enterForm = 0;
		upgrade = false;
	}

	@Override
	protected void initialize() {
		initComp();
		init();
		initAni();
		SendLog.addSettleLog(1, score, 0, 0, ScriptLib.propuse, 3, 0, 0, 0);
	}

	public void initComp() {
		score = ScriptLib.gameForm.score;
		rank_score = findByName("rank_score");
		rank_score.setTexture(new TextTexture(ScriptLib.setTextrueNum("bigpk", 10, "left")));
		rank_over_rank = findByName("rank_over_rank");
		rank_over_rank.setTexture(new TextTexture(ScriptLib.setTextrueNum("bigpk", 4, "center")));
		rank_over_price = findByName("rank_over_price");
		rank_over_price.setTexture(new TextTexture(ScriptLib.setTextrueNum("bigpk", 7, "left")));
		rank_over_continue = findByName("rank_over_continue");
		rank_over_exit = findByName("rank_over_exit");
		rank_over_continue.setValid(false);
		rank_over_exit.setValid(false);
	}

	public void init() {
		_exp = ScriptLib.myplayer.getExp(3, 0, score, false);
		ScriptLib.myplayer.setUpExp(_exp);
		playerexplabel = new PlayerExpLabel(this, _exp);
		((TextTexture) rank_score.texture).setText("" + score);
		rank_over_rank.setValid(false);
		rank_over_price.setValid(false);
		updateRankScore();
	}

	public void initAni() {
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 2);
	}

	/**
	 * Sends the score and reloads the ranking off the render thread; getrankfail tells whether
	 * either failed.
	 */
	private void updateRankScore() {
		new Thread() {
			public void run() {
				getrankfail = !(SeiverData.upMatchScore(PersonalData.TYPE_RANK, "", PersonalData.UID, score + "")
						&& SeiverData.getPlayerRank(8));
				getrankover = true;
			}
		}.start();
	}

	/**
	 * Shows the place once the ranking came back, or the network-failure notice when it did not.
	 * Places 1 to 3 are worth RANK_CRYTAL crystals, the others nothing.
	 */
	private void logic_rank() {
		if (rankshow || !getrankover || !messageformani.inAniOver())
			return;
		rankshow = true;
		if (getrankfail) {
			ScreenStack.createScreen(InterTitle.FormName, InterTitle.uiName);
			return;
		}
		int place = Integer.parseInt((String) SeiverData.PK_Rank_MyRank.a("rank"));
		((TextTexture) rank_over_rank.texture).setText("" + place);
		((TextTexture) rank_over_price.texture).setText(place >= 1 && place <= 3 ? SeiverData.RANK_CRYTAL[place - 1] : "0");
		rank_over_rank.setValid(true);
		rank_over_price.setValid(true);
		SoundPlayer.getSound(place >= 1 && place <= 3 ? LauncherListener.EFF_PK_S : LauncherListener.EFF_BAT);
	}

	private void logic_playerExpLabelani() {
		if (messageformani.inAniOver() && !playerExpani) {
			playerexplabel.initani();
			playerExpani = true;
		}
	}

	private void checkUpGrade() {
		// Once the place and the experience are shown and this scene is on top, the upgrade
		// screen opens when the grade rose; otherwise, or when it closes (UpGrade calls
		// initBtn), the buttons appear.
		if (rankshow && !upgrade && checkGift && playerexplabel.initaniover) {
			if (messageformani.inAniOver() && ScreenStack.currentScreen().id == id) {
				couldPoint = true;
				upgrade = true;
				if (UpGrade.beUpGrade()) {
					ScreenStack.createScreen(UpGrade.FormName, UpGrade.uiName);
				} else {
					initBtn();
				}
			}
		}
	}

	public void showGiftCrytal() {
		if (!rankshow || checkGift || !playerexplabel.initaniover || !messageformani.inAniOver())
			return;
		GiftBag_Crytals.showGiftCrytal(GiftBag_Crytals.GIFT_CRYTAL_RANK_OVER, SendConstant.FORM_ID_RANK_OVER, -999);
		checkGift = true;
	}

	public void initBtn() {
		rank_over_continue.setValid(true);
		rank_over_exit.setValid(true);
		rank_over_continue.setAlpha(0);
		rank_over_exit.setAlpha(0);
		TweenHelper.tweenValue(rank_over_continue, 1, 0.3f);
		TweenHelper.tweenValue(rank_over_exit, 1, 0.3f);
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
			case 2:
				ScreenStack.closeById(id);
				// enterForm 0 returns under Main, any other value under GameSelect; the rank
				// arena opens on top with its ranking.
				if (enterForm == 0)
					ScreenStack.open(Main.FormName, Main.uiName, true, new Object[] { false });
				else
					ScreenStack.open(GameSelect.FormName, GameSelect.uiName, true, new Object[] { false });
				ScreenStack.push(GameFight_Rank.FormName, GameFight_Rank.uiName, new Object[] { enterForm });
				break;
			}
			pointCode = -1;
		}
	}

	@Override
	public void paint(t batch, float x, float y) {
		logic_pointEvent();
		logic_playerExpLabelani();
		logic_rank();
		checkUpGrade();
		showGiftCrytal();
		super.paint(batch, x, y);
		if (playerexplabel != null)
			playerexplabel.paintExpProgress(batch);
	}

	public void pointEvent(int menuId) {
		if (!upgrade || pointCode != -1 || !couldPoint || !messageformani.inAniOver())
			return;
		SoundPlayer.getSound(LauncherListener.EFF_SELECT);
		switch (menuId) {
		case 1:
		case 2:
			pointCode = menuId;
			messageformani.outAni(3);
			break;
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		// 4: back key
		if (keyCode == 4)
			pointEvent(1);
		return false;
	}

	@Override
	public void recvParams(Object... objects) {
		if (objects.length > 0)
			enterForm = Integer.parseInt(String.valueOf(objects[0]));
	}

	@Override
	public void dispose() {
		super.dispose();
		if (playerexplabel != null)
			playerexplabel.dispose();
		playerexplabel = null;
		if (ScriptLib.fight_rank_over != null)
			ScriptLib.fight_rank_over = null;
	}
}
