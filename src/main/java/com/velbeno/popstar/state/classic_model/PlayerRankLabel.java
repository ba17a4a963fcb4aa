/*
 * Drives the classic-mode ranking panel inside a parent scene. It finds the panel's sprites by
 * name and hides them; once setGetRank has been called, each paint call polls a one-time server
 * request through SeiverData. When the data is in, it fills the self-rank label and a scrolling
 * list of player rows, then slides the panel in by tween while paint keeps the two tab buttons
 * attached to it. pointEvent switches between the rank tab and the reward tab. The parent must
 * call paint every frame, forward pointEvent codes and call dispose, after which pending callbacks
 * do nothing.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.utils.u;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.ListView;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.tween.TweenFactory;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.script.ScriptLib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerRankLabel {
	private SplashSprite label_game_rank;
	private SplashSprite btn_reward, btn_rank;
	private SplashSprite label_player_rank;
	private SplashSprite label_player_name;
	private SplashSprite label_player_score;
	public SplashSprite label_game_rank_list;
	private ListView label_listview;
	private SplashSprite label_game_reward_list;
	private SplashSprite[] label_reward_list;
	/**
	 * Offsets of btn_rank (row 0) and btn_reward (row 1) from label_game_rank, taken in the
	 * constructor so paint can move the buttons with the panel.
	 */
	private float[][] position_btn = new float[2][2];
	private SplashSprite label_rank_bg;
	private SplashSprite label_self_rank;
	private float obestx, obesty;
	/**
	 * Layout position of label_game_rank, where the slide-in tween ends.
	 */
	private float[] positionXY = new float[2];
	private Scene parent;
	/**
	 * Set once the list has been loaded, after which logic_getranklist does nothing.
	 */
	private boolean getRankFlag;
	boolean getrank;
	boolean getrankover;
	boolean showInter;
	private boolean startGetRank;
	private int showInterTime;
	/**
	 * Set by dispose; the server callback and initAppear return early once it is true.
	 */
	boolean bedispose;
	public boolean rankAppear;
	public boolean rankAppearOver;
	public PlayerRankLabel(Scene parent, float obestx, float obesty) {
		this.parent = parent;
		this.obestx = obestx;
		this.obesty = obesty;
		label_game_rank = parent.findByName("label_game_rank");
		positionXY[0] = label_game_rank.x;
		positionXY[1] = label_game_rank.y;
		btn_rank = parent.findByName("btn_rank");
		btn_rank.setValid(false);
		btn_reward = parent.findByName("btn_reward");
		btn_reward.setValid(false);
		position_btn[0][0] = btn_rank.x - label_game_rank.x;
		position_btn[0][1] = btn_rank.y - label_game_rank.y;
		position_btn[1][0] = btn_reward.x - label_game_rank.x;
		position_btn[1][1] = btn_reward.y - label_game_rank.y;
		label_self_rank = parent.findByName("label_self_rank");
		TextTexture strikesNum = new TextTexture(ScriptLib.setTextrueNum("jd_paihang", 7,
				"center"));
		label_self_rank.setTexture(strikesNum);

		label_game_rank.setValid(false);

		label_game_rank_list = parent.findByName("label_game_rank_list");

		label_rank_bg = parent.findByName("label_rank_bg");
		label_rank_bg.setValid(false);
		// label_rank_bg and the three player labels are row templates for copyComp. They are
		// adjusted once here, so every copied row gets the taller background and text shifted down
		// by 3.
		label_rank_bg.setWidthHeight(label_rank_bg.width,
				label_rank_bg.height + 6);
		label_player_rank = parent.findByName("label_player_rank");
		strikesNum = new TextTexture(ScriptLib.setTextrueNum("jd_paihang", 7, "center"));
		label_player_rank.setTexture(strikesNum);
		label_player_rank.setPosition(label_player_rank.x,
				label_player_rank.y + 3);
		label_player_name = parent.findByName("label_player_name");
		label_player_name.setPosition(label_player_name.x,
				label_player_name.y + 3);
		label_player_score = parent.findByName("label_player_score");
		strikesNum = new TextTexture(ScriptLib.setTextrueNum("jd_paihang", 8, "left"));
		label_player_score.setTexture(strikesNum);
		label_player_score.setPosition(label_player_score.x,
				label_player_score.y + 3);

		// ListView of rank rows, attached inside label_game_rank_list and sized to it.
		label_listview = new ListView(label_game_rank_list, 50);
		label_listview.setWidth(label_game_rank_list.width);
		label_listview.setHeight(label_game_rank_list.height);
		label_game_rank_list.addDisplayable(label_listview);

		label_game_reward_list = parent.findByName("label_game_reward_list");
		label_reward_list = new SplashSprite[5];
		for (int i = 0; i < 5; i++) {
			label_reward_list[i] = parent.findByName("label_reward_list"
					+ (i + 1));
			strikesNum = new TextTexture(
					ScriptLib.setTextrueNum("jd_paihang", 9, "center"));
			label_reward_list[i].setTexture(strikesNum);
			// Reward label i shows column 1 of NOMAL_RANK_REWARD row i; five rows are read, so the
			// table needs at least five.
			strikesNum.setText("" + SeiverData.NOMAL_RANK_REWARD[i][1]);
		}

		((ParticleAnimation) label_game_rank.texture).setIndex((short) 0);
		// Starts on the rank tab, the same state that pointEvent code 25 restores.
		label_game_reward_list.setValid(false);
		label_game_rank_list.setValid(true);
		((ParticleAnimation) btn_rank.texture).setIndex((short) 2);
		((ParticleAnimation) btn_reward.texture).setIndex((short) 5);
		label_game_rank.setValid(false);
	}

	private SplashSprite copyComp(String sRank, String nickName, String score,
			boolean bSelf) {
		// A non-numeric rank throws NumberFormatException to the caller.
		int rank = Integer.parseInt(sRank);
		// Each row copies the template background; mode 1 marks the player's own row and mode 0
		// marks the others.
		SplashSprite comp = SplashSprite.copyComp(label_rank_bg);
		((ParticleAnimation) comp.texture).setMode(
				(byte) 4, (short) (bSelf ? 1 : 0));

		SplashSprite cRank = SplashSprite.copyComp(label_player_rank);
		comp.addDisplayable(cRank);
		rank = Integer.parseInt(sRank);
		// Ranks 1 to 3 replace the text with cup frame rank - 1 scaled to 0.7 (rank 2 shows cup
		// frame 1); higher ranks show the number as text.
		if (rank <= 3) {
			cRank.setTexture(new ParticleAnimation("cup", (rank - 1) + 0));
			cRank.setScale(0.7f, 0.7f);
		} else {
			((TextTexture) cRank.texture).setText("" + sRank);
		}

		SplashSprite cName = SplashSprite.copyComp(label_player_name);
		cName.setTexture(new TextTexture(ScriptLib.setString(nickName, 0, 30, 0, 0,
				"left", "#ff9b4a19")));
		comp.addDisplayable(cName);

		SplashSprite cScore = SplashSprite.copyComp(label_player_score);
		comp.addDisplayable(cScore);
		((TextTexture) cScore.texture).setText("" + score);
		return comp;
	}

	final void initAppear() {
		if (bedispose) {
			return;
		}
		// Runs at most once, because rankAppear is never reset and later calls skip this block.
		if (!rankAppear && !rankAppearOver) {
			rankAppear = true;
			SoundPlayer.getSound(LauncherListener.EFF_START_LEVEL);
			label_game_rank.setValid(true);
			btn_rank.setValid(true);
			btn_reward.setValid(true);
			// Starts the panel from y = obesty at the layout x, then tweens it back to positionXY.
			// The callback sets rankAppearOver and calls TweenFactory.dispose on the panel.
			label_game_rank.setPosition(positionXY[0], obesty);
			TweenCallback label_gameOverIn_back = new TweenCallback() {
				@Override
				public void onEvent(int i, BaseTween<?> basetween) {
					rankAppearOver = true;
					TweenFactory.dispose(label_game_rank);
				}
			};
			TweenFactory.createTween(label_game_rank,
					positionXY[0], positionXY[1], 1,
					aurelienribon.tweenengine.a.a.c).a(label_gameOverIn_back);
		}
	}

	private void initRank() {
		showInter = false;
		// Element 0 of classicRankList holds the player's own entry, whose myrank value is a JSON
		// string with a rank field; player rows start at element 1 in refushRankList.
		u mapInfo = (u) SeiverData.classicRankList
				.get(0);
		try {
			String myrank = (String) mapInfo.a("myrank");
			JSONObject mf = new JSONObject(myrank);

			if (label_self_rank != null && label_self_rank.texture != null) {
				((TextTexture) label_self_rank.texture).setText(mf
						.getString("rank"));
			}
		} catch (JSONException e) {
			// On a JSON failure the label stays unchanged, but the list is still loaded.
			e.printStackTrace();
		}
		refushRankList();
	}

	private void logic_getranklist() {
		if (!getRankFlag && startGetRank) {
			// getrank keeps one request in flight at a time.
			if (getrank == false) {
				getrank = true;
				SeiverData.getClassicRank(
						new TweenCallback() {
							@Override
							public void onEvent(int result, BaseTween<?> basetween) {
								if (bedispose) {
									return;
								}
								// Result 0 clears getrank, so the next paint sends another
								// request, and it starts the slide-in. Any other result sets
								// getrankover, which the check below turns into loading the list.
								if (result == 0) {
									showInter = true;
									getrank = false;
									initAppear();
								} else {
									getrankover = true;
								}
							}
						});

			}
			// getrank is still true here only when the last request ended with a nonzero result.
			if (getrank == true && getrankover == true) {
				getRankFlag = true;
				// initAppear follows so the panel still appears if no result-0 callback has
				// already started it.
				initRank();
				initAppear();
			}
		}
	}

	private void logic_showInterTitle() {
		if (showInter && ScriptLib.showUserMsg == false) {
			if (parent != null && ScreenStack.currentScreen() != null) {
				if (ScreenStack.currentScreen().id != parent.id) {
					return;
				}
			}
			if (showInterTime > 0) {
				showInterTime--;
			} else {
				showInterTime = 1000;
			}
		}
	}

	public boolean beGetRank() {
		// True once a request has ended with a nonzero result.
		return getrankover;
	}

	public void dispose() {
		// Marked first, so a late server callback returns without touching the sprites.
		bedispose = true;
		if (label_rank_bg != null) {
			label_rank_bg.dispose();
		}
		label_rank_bg = null;
	}

	public void paint() {
		logic_getranklist();
		// Buttons follow the panel using the constructor's offsets: an offset of (20, 30) with the
		// panel at (100, 200) puts btn_rank at (120, 230).
		if (btn_rank.isValid()) {
			btn_rank.setPosition(position_btn[0][0] + label_game_rank.x,
					position_btn[0][1] + label_game_rank.y);
		}
		if (btn_reward.isValid()) {
			btn_reward.setPosition(position_btn[1][0] + label_game_rank.x,
					position_btn[1][1] + label_game_rank.y);
		}
	}

	public void pointEvent(int code) {
		// Taps are ignored until the slide-in has started.
		if (!rankAppear) {
			return;
		}
		switch (code) {
		// Code 13 shows the reward tab (panel frame 1, button frames 3 and 4); code 25 restores
		// the rank tab with frames 0, 2 and 5.
		case 13:
			((ParticleAnimation) label_game_rank.texture).setIndex((short) 1);
			label_game_reward_list.setValid(true);
			label_game_rank_list.setValid(false);
			((ParticleAnimation) btn_rank.texture).setIndex((short) 3);
			((ParticleAnimation) btn_reward.texture).setIndex((short) 4);
			break;
		case 25:
			((ParticleAnimation) label_game_rank.texture).setIndex((short) 0);
			label_game_reward_list.setValid(false);
			label_game_rank_list.setValid(true);
			((ParticleAnimation) btn_rank.texture).setIndex((short) 2);
			((ParticleAnimation) btn_reward.texture).setIndex((short) 5);
			break;
		}
	}

	public void refushRankList() {
		try {
			int size = SeiverData.classicRankList.size();
			// Reads elements 1 to 21, so at most 21 rows: 30 entries give rows from elements 1 to
			// 21, and 5 entries give rows from 1 to 4. Rows are appended, so each call adds to the
			// rows already in the list.
			for (int i = 1; i < size && i <= 21; i++) {
				if (i < size) {
					u max = (u) SeiverData.classicRankList
							.get(i);
					SplashSprite scene = copyComp((String) max.a("rank"),
							(String) max.a("nickname"),
							(String) max.a("score"),
							((String) max.a("uid"))
									.equals(PersonalData.UID));
					label_listview.addDisplayable(scene);
				}
			}
			// Any exception while building rows jumps past these two lines, leaving the rows added
			// so far and the panel's visibility unchanged.
			label_listview.setSpacing(3, false);
			label_game_rank.setValid(true);
		} catch (Exception e) {
		}
	}

	public void setGetRank() {
		// Only arms the request; it is sent on the next paint.
		startGetRank = true;
	}

}
