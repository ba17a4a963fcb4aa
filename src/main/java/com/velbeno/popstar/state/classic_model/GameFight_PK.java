package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.InterTitle;

import org.json.JSONObject;

/**
 * The PK arena: the player against a rival matched through SeiverData (the nearest PK score on
 * the server's ranking), or the challenger of a revenge. Starting costs FIGHT_PK_START crystals
 * and plays a classic round (GameForm with gamePatten 2) against the rival's score; a new rival
 * costs FIGHT_PK_REFUSH. When no rival can be had, the network-failure notice (InterTitle) shows.
 */
public class GameFight_PK extends Scene {
	public static String FormName = "GameFight_PK";
	public static String uiName = "gamefight_pk";

	private MessageFormAni messageformani;
	private boolean couldPoint;
	private int pointCode = -1;
	private int enterForm = 0;
	// 0 from the lobby, 1 a revenge (the rival is already in PK_Rival), 2 again after a match
	private int pkType = 0;

	private SplashSprite label_player_head, label_player_vip, label_player_name, label_player_lv,
			label_player_grade, label_player_score;
	private SplashSprite label_rival_head, label_rival_vip, label_rival_name, label_rival_lv,
			label_rival_grade, label_rival_score, label_rival_score_bg;
	private SplashSprite pk_self_img2, pk_VS0, pk_refush_word;

	boolean getRival;
	boolean getrivalstart;
	boolean getrivalfail;
	boolean refushrival;
	private int rivalfaildelay;

	public GameFight_PK(SplashSprite screen) {
		super(screen);
	}

	@Override
	protected void initialize() {
		initComp();
		init();
		initAni();
		// The rival is looked for once the opening animation is over.
		getRival = true;
	}

	public void initComp() {
		label_player_head = findByName("label_player_head");
		label_player_vip = findByName("label_player_vip");
		label_player_name = findByName("label_player_name");
		label_player_lv = findByName("label_player_lv");
		label_player_lv.setTexture(new TextTexture(ScriptLib.setTextrueNum("chengwei", 2, "left")));
		label_player_grade = findByName("label_player_grade");
		label_player_score = findByName("label_player_score");
		label_player_score.setTexture(new TextTexture(ScriptLib.setTextrueNum("dantiao_result", 5, "left")));

		label_rival_head = findByName("label_rival_head");
		label_rival_vip = findByName("label_rival_vip");
		label_rival_name = findByName("label_rival_name");
		label_rival_lv = findByName("label_rival_lv");
		label_rival_lv.setTexture(new TextTexture(ScriptLib.setTextrueNum("chengwei", 2, "left")));
		label_rival_grade = findByName("label_rival_grade");
		label_rival_score_bg = findByName("label_rival_score_bg");
		label_rival_score = findByName("label_rival_score");
		label_rival_score.setTexture(new TextTexture(ScriptLib.setTextrueNum("dantiao_result", 5, "left")));

		pk_self_img2 = findByName("pk_self_img2");
		pk_self_img2.setTexture(new TextTexture(ScriptLib.setTextrueNum("duizhanmodel", 4, "left")));
		pk_VS0 = findByName("pk_VS0");
		pk_refush_word = findByName("pk_refush_word");
	}

	public void init() {
		((ParticleAnimation) label_player_head.texture).setMode((byte) 4, (short) PersonalData.headAction);
		label_player_name.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 30, 0, 0, "left", "#ff9b4a19")));
		((TextTexture) label_player_lv.texture).setText("" + ScriptLib.myplayer.exp_level);
		setGrade(label_player_grade, ScriptLib.myplayer.grade);
		ScriptLib.setVip(PersonalData.person_VIP, label_player_vip);
		((TextTexture) label_player_score.texture).setText("" + PersonalData.bestScore_PK);
		((TextTexture) pk_self_img2.texture).setText("" + PKData.PK_Medal);
		pk_refush_word.setTexture(new TextTexture(ScriptLib.setString("换个对手:" + PaymentLib.FIGHT_PK_REFUSH + "钻石", 0, 24, 0, 0, "center", ScriptLib.COLOR_WITHE_)));
		showRival(false);
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 0);
	}

	/** Grade 0 hides the grade icon; otherwise grade n shows frame n-1. */
	private void setGrade(SplashSprite grade, int value) {
		grade.setValid(value != 0);
		if (value != 0)
			((ParticleAnimation) grade.texture).setMode((byte) 4, (short) (value - 1));
	}

	/** Shows the rival's panel, or the waiting text while there is no rival. */
	private void showRival(boolean show) {
		label_rival_head.setValid(show);
		label_rival_lv.setValid(show);
		label_rival_score_bg.setValid(show);
		pk_VS0.setValid(show);
		if (!show) {
			label_rival_grade.setValid(false);
			label_rival_vip.setValid(false);
			label_rival_name.setTexture(new TextTexture(ScriptLib.setString("正在匹配对手...", 0, 30, 0, 0, "left", "#ff9b4a19")));
		}
	}

	/**
	 * Looks for a rival off the render thread: a revenge keeps the challenger already in PK_Rival,
	 * otherwise SeiverData matches one. Only a success ends the search; a failure waits for a
	 * retry (code 3).
	 */
	private void logic_getrival() {
		if (getRival && !getrivalstart && messageformani.inAniOver()) {
			getrivalstart = true;
			new Thread() {
				public void run() {
					boolean get = pkType == 1 ? SeiverData.PK_Rival.containsKey("uid") : SeiverData.getPKRival();
					getrivalfail = !get;
					refushrival = get;
					getRival = !get;
				}
			}.start();
		}
	}

	/** Fills the rival's panel from PK_Rival once a match came in. */
	private void refushRival() {
		if (!refushrival)
			return;
		refushrival = false;
		String headimg = (String) SeiverData.PK_Rival.get("headimg");
		((ParticleAnimation) label_rival_head.texture).setMode((byte) 4, (short) Integer.parseInt(headimg));
		label_rival_name.setTexture(new TextTexture(ScriptLib.setString((String) SeiverData.PK_Rival.get("nickname"), 0, 30, 0, 0, "left", "#ff9b4a19")));
		ScriptLib.setVip(Integer.parseInt((String) SeiverData.PK_Rival.get("vip")), label_rival_vip);
		((TextTexture) label_rival_score.texture).setText((String) SeiverData.PK_Rival.get("score"));
		// A server-supplied exp_level takes precedence; otherwise the level is derived from exp.
		String lv = (String) SeiverData.PK_Rival.get("exp_level");
		if (lv == null)
			lv = "" + Player.setExpLevel(Integer.parseInt((String) SeiverData.PK_Rival.get("exp")))[1];
		((TextTexture) label_rival_lv.texture).setText(lv);
		showRival(true);
		setGrade(label_rival_grade, Integer.parseInt((String) SeiverData.PK_Rival.get("grade")));
		SoundPlayer.getSound(LauncherListener.EFF_BAT);
	}

	/**
	 * While the search has failed and this screen is on top, the network-failure notice is
	 * opened again every 1000 frames.
	 */
	private void logic_showInterTitle() {
		if (getrivalfail && getRival && !ScriptLib.showUserMsg) {
			if (ScreenStack.currentScreen() == null || ScreenStack.currentScreen().id == this.id) {
				if (rivalfaildelay > 0) {
					rivalfaildelay--;
				} else {
					rivalfaildelay = 1000;
					ScreenStack.createScreen(InterTitle.FormName, InterTitle.uiName);
				}
			}
		}
	}

	/**
	 * Runs a button's action once the closing animation is over. Starting takes the crystals and
	 * hands the rival to the player (myplayer.rival) for the round and its result.
	 */
	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver() && !ScriptLib.showUserMsg) {
			switch (pointCode) {
			case 1:
				ScreenStack.closeById(id);
				ScreenStack.push(GameFight.FormName, GameFight.uiName, new Object[] { enterForm });
				break;
			case 2:
				ScriptLib.isResumeGame = false;
				ScriptLib.gamePatten = 2;
				ScriptLib.myplayer.setRival(new JSONObject(SeiverData.PK_Rival).toString());
				ScreenStack.closeById(id);
				ScreenStack.open(GameForm.FormName, GameForm.uiName, true, new Object[] { false, enterForm });
				PersonalData.updatePersonCrytal(-PaymentLib.FIGHT_PK_START, null);
				SendLog.addConsumeLog(18, SendLog.getNewConsumeHeroID(1, 18, 0, ScriptLib.myplayer.getPlayerPro(2), 2), 1,
						PaymentLib.FIGHT_PK_START, -9999, SendConstant.FORM_ID_FIGHT_PK);
				break;
			}
			pointCode = -1;
		}
	}

	@Override
	public void paint(t batch, float x, float y) {
		logic_pointEvent();
		logic_getrival();
		logic_showInterTitle();
		refushRival();
		super.paint(batch, x, y);
	}

	/**
	 * 1 back to the lobby, 2 start, 3 another rival (or a new try after a failure), 10 the PK
	 * messages. Clicks wait for the opening animation and for no other action to be pending.
	 */
	public void pointEvent(int index) {
		if (couldPoint && messageformani.inAniOver() && pointCode == -1) {
			switch (index) {
			case 1:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				pointCode = index;
				messageformani.outAni(1);
				break;
			case 2:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				if (getRival) {
					if (getrivalfail) {
						rivalfaildelay = 1000;
						ScreenStack.createScreen(InterTitle.FormName, InterTitle.uiName);
					}
				} else if (PersonalData.personCrytalNum < PaymentLib.FIGHT_PK_START) {
					PaymentLib.showPayment(PaymentLib.CHARGE, SendConstant.FORM_ID_FIGHT_PK, -9999, false);
				} else {
					pointCode = index;
					messageformani.outAni(0);
				}
				break;
			case 3:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				if (getRival) {
					if (getrivalfail) {
						getrivalfail = false;
						getrivalstart = false;
					}
				} else if (pkType != 1) {
					if (PersonalData.personCrytalNum < PaymentLib.FIGHT_PK_REFUSH) {
						PaymentLib.showPayment(PaymentLib.CHARGE, SendConstant.FORM_ID_FIGHT_PK, -9999, false);
					} else {
						PersonalData.updatePersonCrytal(-PaymentLib.FIGHT_PK_REFUSH, null);
						SendLog.addConsumeLog(19, SendLog.getNewConsumeHeroID(1, 19, 0, ScriptLib.myplayer.getPlayerPro(2), 2), 1,
								PaymentLib.FIGHT_PK_REFUSH, -9999, SendConstant.FORM_ID_FIGHT_PK);
						showRival(false);
						getRival = true;
						getrivalstart = false;
					}
				}
				break;
			case 10:
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				NewActivity.openMsg(20);
				break;
			}
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// 4: back key
		if (keycode == 4) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		messageformani = null;
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0)
			pkType = Integer.parseInt(String.valueOf(params[0]));
		if (params.length > 1)
			enterForm = Integer.parseInt(String.valueOf(params[1]));
	}
}
