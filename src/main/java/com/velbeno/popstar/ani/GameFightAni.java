/*
 * Runs the head-to-head overlay on a GameForm. initComp fills named form sprites from the rival
 * record (head image, vip, name, score). initAni slides in a round banner, plays a hint animation,
 * then slides the banner out and sets initaniover. updateAni compares the live score with the
 * rival or the PK ranking, updates the gap number and starts the overtaken sequence. Paint must
 * run each frame to move the banner phases and the overtaken animation forward.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.utils.u;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.actor.EffectActor;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameForm;

public class GameFightAni {

	public boolean initani;
	private SplashSprite ani_rival_head;
	private SplashSprite label_rival_head;
	private SplashSprite label_rival_name;
	private SplashSprite label_rival_vip;

	private SplashSprite label_dis_score;
	private SplashSprite label_dis_scorenum;

	private SplashSprite label_round_num;

	private int rivalscore;
	private GameForm form;
	private SplashSprite label_classic_particle;
	public boolean initaniover;
	private int stage;
	private SplashSprite ani_player_over;
	SplashSprite ani_hintround;
	private SplashSprite label_hint_round;
	private int playeroverstep = 0;
	private boolean playeroverani;

	boolean roundani;
	private u rival_player;
	boolean scoreup;
	private int MyRank;
	private boolean roundaniover;

	/**
	 * The rival record's headimg, vip and score fields are parsed as integers and uid is compared
	 * with equals, so a missing or non-numeric field throws. rank is the player's current
	 * position, where 1 is the top.
	 */
	public GameFightAni(GameForm actorscreen, u rival_player, int rank) {
		this.form = (GameForm) actorscreen;
		this.rival_player = rival_player;
		MyRank = rank;
		initComp();
	}

	/**
	 * Every name looked up must exist in the form, and label_rival_head must already carry a
	 * ParticleAnimation texture, or the cast throws.
	 */
	private void initComp() {

		label_classic_particle = (SplashSprite) form
				.findByName("label_fight_particle");
		label_classic_particle.setTexture(new EffectActor("cloud_c", 0.0f, 0.0f, true));
		label_hint_round = (SplashSprite) form.findByName("label_hint_round");
		label_rival_head = (SplashSprite) form.findByName("label_rival_head");
		int headimg = Integer
				.parseInt((String) rival_player.a("headimg"));
		((ParticleAnimation) label_rival_head.texture).setMode(
				(byte) 4, (short) headimg);
		ani_rival_head = new SplashSprite(null);
		ani_rival_head.setTexture(new SpineActor("14", 
				"00", true));
		ani_rival_head.setPosition(label_rival_head.width / 2,
				label_rival_head.height / 2);
		label_rival_head.addDisplayable(ani_rival_head);

		label_rival_vip=(SplashSprite) form.findByName("label_rival_vip");
		ScriptLib.setVip(Integer.parseInt((String) rival_player
				.a("vip")), label_rival_vip);
		label_rival_name = (SplashSprite) form.findByName("label_rival_name");
		String rivalname = (String) rival_player.a("nickname");
		String uid =(String) rival_player.a("uid");
		// When the rival entry is the local player, the locally stored name is shown instead of
		// the record's nickname.
		if(uid.equals(PersonalData.UID))
			rivalname=PersonalData.personName;
		label_rival_name.setTexture(new TextTexture(ScriptLib.setString(
				rivalname, 0, 30, 0, 0, "center", ScriptLib.COLOR_WITHE_)));
		label_dis_score = (SplashSprite) form.findByName("label_dis_score");
		label_dis_scorenum = (SplashSprite) form
				.findByName("label_dis_scorenum");
		label_dis_scorenum.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"jd_dz", 21, "center")));

		rivalscore = Integer.parseInt((String) rival_player
				.a("score"));

		((TextTexture) label_dis_scorenum.texture).setText("" + rivalscore);

		label_round_num = (SplashSprite) form.findByName("label_round_num");
		label_round_num.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"jd_dz", 19, "center")));

		label_hint_round.setValid(false);
		ani_hintround = new SplashSprite(null);
		ani_hintround.setTexture(new SpineActor("5"));
		((SpineActor) ani_hintround.texture)
				.setAnimation("05jiachang", false);
		ani_hintround.setPosition(label_hint_round.width / 2,
				label_hint_round.height / 2);
		label_hint_round.addDisplayable(ani_hintround);
	}

	/**
	 * roundani turns on only after the slide-in tween ends. Once the hint animation is done, the
	 * banner slides off to x = screen width + 300 over 1 s. roundaniover makes sure that tween
	 * starts only once.
	 */
	public void Paint(t sb) {
		if (roundani && !roundaniover) {
			if (((SpineActor) ani_hintround.texture)
					.isAnimationDone()) {
				roundaniover=true;
				TweenHelper.tweenXY(label_hint_round,
						AppConfig.CONF_SCREEN_WIDTH + 300,
						label_hint_round.y, 1f).a(new TweenCallback() {

					@Override
					public void onEvent(int Type, BaseTween<?> source) {
						initaniover = true;
					}
				});

			}
		}
		logic_playerover(sb);
	}

	public void dispose() {
		form = null;
		if (ani_player_over != null) {
			ani_player_over.dispose();
		}
		ani_player_over = null;
	}

	/**
	 * Stage 1 uses frame 22 and round "1"; any other stage uses frame 23 and "2". The banner
	 * starts at x = -500 and tweens to the screen centre over 1 s, and its callback restarts the
	 * hint animation that Paint waits on.
	 */
	public void initAni(int stage) {
		this.stage = stage;
		initani = true;
		initaniover = false;
		roundani = false;
		roundaniover=false;
		label_hint_round.setPosition(-500, label_hint_round.y);
		if (stage == 1) {
			label_hint_round.setTexture(new ParticleAnimation("jd_dz",
					22));
			((TextTexture) label_round_num.texture).setText("1");
		} else {
			label_hint_round.setTexture(new ParticleAnimation("jd_dz",
					23));
			((TextTexture) label_round_num.texture).setText("2");
		}

		label_hint_round.setValid(true);
		TweenHelper
				.tweenXY(label_hint_round,
						AppConfig.CONF_SCREEN_WIDTH / 2
								- label_hint_round.width / 2,
						label_hint_round.y, 1f).a(new TweenCallback() {

					@Override
					public void onEvent(int Type, BaseTween<?> source) {
						roundani = true;
						((SpineActor) ani_hintround.texture)
								.setAnimation("05jiachang", false);
					}
				});

	}

	/**
	 * The overtaken sequence is created lazily with one sound, then plays "01" centred. When "01"
	 * is done it starts the splash and plays "02". When "02" is done it loops "03", and step -1
	 * keeps it there.
	 */
	public void logic_playerover(t sb) {
		if (playeroverani) {
			if (ani_player_over == null) {
				ani_player_over = new SplashSprite(null);
				ani_player_over.setTexture(new SpineActor("14"));
				SoundPlayer.getSound(LauncherListener.EFF_OVER_PLAYER);
			}
			if (playeroverstep == 0) {
				((SpineActor) ani_player_over.texture)
						.setAnimation("01", false);
				playeroverstep = 1;
				ani_player_over.setPosition(AppConfig.CONF_SCREEN_WIDTH / 2,
						AppConfig.CONF_SCREEN_HEIGHT / 2);
			}
			if (playeroverstep != 0) {
				if (((SpineActor) ani_player_over.texture)
						.isAnimationDone()) {
					if (playeroverstep == 1) {
						HlgeLauncher.startSplash();
						((SpineActor) ani_player_over.texture)
								.setAnimation("02", false);
						playeroverstep = 2;
					} else if (playeroverstep == 2) {
						((SpineActor) ani_player_over.texture)
								.setAnimation("03", true);
						playeroverstep = -1;
					}
				}
			}
		}
		if (playeroverani) {
			ani_player_over.paint(sb);
		}

	}

	/**
	 * Saves only in pattern 2, and only when the score beats the stored PK best.
	 */
	public void saveBestScore(int score) {
		if (ScriptLib.gamePatten != 2) {
			return;
		}
		if (score > PersonalData.bestScore_PK) {
			PersonalData.bestScore_PK = score;
			PersonalData.savePlayerDataOnFile();
		}
	}

	/**
	 * The gap shown is |rival - score|, forced to 0 once the score is ahead. Rival 1000 and score
	 * 800 shows 200; score 1200 shows 0. scoreup makes the overtaken sequence start only on the
	 * first pass.
	 */
	public void updateAni(int score, boolean b) {
		int finalscore = Math.abs(rivalscore - score);
		((TextTexture) label_dis_scorenum.texture).setText(Integer
				.toString(finalscore));
		if (score > rivalscore) {
			((TextTexture) label_dis_scorenum.texture).setText(Integer
					.toString(0));
		}

		if (score > rivalscore && !scoreup) {
			scoreup = true;
			form.actorshowstage.setActorState(1, false, false);
			playeroverani = true;
		}
		if (ScriptLib.gamePatten == 2) {
			if (score > rivalscore && !scoreup) {
				form.overPlayerAni.initAni((String) rival_player.a("nickname"));
			}
		} else if (ScriptLib.gamePatten == 3 && !scoreup) {

			SeiverData.PK_Rank.size();
			// Rank 1 has nobody above to overtake.
			if (MyRank <= 1) {
				return;
			}
			boolean islegal = false;// 是否需要更新
			// The list is read with index i as rank i + 1, so the walk starts at the player just
			// above. Example: MyRank 5 and score 900, with ranks 4, 3 and 2 scoring 850, 880 and
			// 950. Ranks 4 and 3 are passed and MyRank ends at 3.
			for (int i = Math.min(MyRank - 2, SeiverData.PK_Rank.size() - 1); i >= 0; i--) {
				if (MyRank <= 1) {
					break;
				}

				u player = (u) SeiverData.PK_Rank
						.get(i);
				int playerscore = Integer
						.parseInt((String) player.a("score"));
				if (score > playerscore) {
					MyRank = Integer
							.parseInt((String) player.a("rank"));
					islegal = true;

					form.actorshowstage.setActorState(1,
							false, false);
				}
			}

			// Index MyRank - 1 is the entry now just below, the last one passed. Its name is shown
			// unless it is the local player or b is true.
			if (islegal && (MyRank - 1) < SeiverData.PK_Rank.size()) {

				u nextplayer = (u) SeiverData.PK_Rank
						.get(MyRank - 1);
				String nextuid = (String) nextplayer
						.a("uid");
				if (!nextuid.equals(PersonalData.UID)
						&& !b) {
					form.overPlayerAni.initAni((String) nextplayer
							.a("nickname"));
				}
			}
		}
	}
}
