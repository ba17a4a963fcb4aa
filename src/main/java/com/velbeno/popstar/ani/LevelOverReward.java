/*
 * Plays the end-of-level bonus display. Reward, remaining-count and VIP banners slide in from the
 * left at the same time; the reward and VIP numbers then fly onto the game's score label, where
 * their values are added to gameform.score, and each banner slides off to the right. Each sequence
 * is a chain of tween callbacks, tracked by its own move flag. initani starts a run, and logic
 * must then be polled until it returns true. The VIP sequence only finishes if logic sees its
 * spine animation end.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.NumberTexture;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameForm;

public class LevelOverReward
{
	/**
	 * Set by initani and never cleared in this class; until the first initani, logic returns
	 * false.
	 */
	public boolean ani;
	/**
	 * Latched true by logic once all three sequences have ended; only initani resets it.
	 */
	public boolean aniover;

	private int rewardscore;
	private int vipscore;
	private int playerscore;
	private int lastnum;

	SplashSprite label_hint_reward;
	SplashSprite label_hint_reward_num;
	SplashSprite label_hint_vip;
	SplashSprite ani_vip;
	SplashSprite label_hint_vip_num;
	SplashSprite label_hint_last;
	private SplashSprite label_hint_last_num;
	GameForm gameform;
	private boolean reminesuccess;
	private boolean reminesuccessover;
	private boolean rewardani;
	/**
	 * Each move flag is true from the start of its sequence until the final slide-out callback;
	 * logic waits for all three to be false.
	 */
	boolean rewardmove;
	boolean vipmove;
	boolean lastmove;
	/**
	 * True while the VIP spine effect plays; logic polls its completion while this is set.
	 */
	boolean vipani;
	float player_grade_num_x;
	float player_grade_num_y;

	/**
	 * Home positions of the two number labels, captured once. They are needed because
	 * lastScoreMove moves those labels onto the score label, and initani puts them back.
	 */
	float reward_num_x;
	float reward_num_y;
	float vip_num_x;
	float vip_num_y;
	// width of one digit, used to center the number labels
	int width = 26;

	/**
	 * Expects gameform to hold the named sprites. All three banners start hidden and are shown
	 * only when their sequence starts.
	 */
	public LevelOverReward(GameForm gameform)
	{
		this.gameform = gameform;

		label_hint_reward = gameform.findByName("label_hint_reward");
		label_hint_reward_num = gameform.findByName("label_hint_reward_num");
		label_hint_reward_num.setTexture(new NumberTexture(
				ScriptLib.setTextrueNum("jd_dz", 25, "left")));
		label_hint_last = gameform.findByName("label_hint_last");
		label_hint_last_num = gameform.findByName("label_hint_last_num");
		label_hint_last_num.setTexture(new NumberTexture(
				ScriptLib.setTextrueNum("jd_dz", 25, "center")));
		label_hint_vip = gameform.findByName("label_hint_vip");
		label_hint_vip_num = gameform.findByName("label_hint_vip_num");
		label_hint_vip_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum(
				"jd_dz", 33, "left")));
		// The VIP spine effect is a child of the VIP banner, centred on it, so it moves with the
		// banner; it stays hidden until vip_move_in's last callback.
		ani_vip = new SplashSprite(null);
		ani_vip.setTexture(new SpineActor("5"));
		label_hint_vip.addDisplayable(ani_vip);
		ani_vip.setPosition(label_hint_vip.width / 2, label_hint_vip.height / 2);
		ani_vip.setValid(false);
		
		label_hint_reward.setValid(false);
		label_hint_last.setValid(false);
		label_hint_vip.setValid(false);
		
		reward_num_x=label_hint_reward_num.x;
		reward_num_y=label_hint_reward_num.y;
		vip_num_x=label_hint_vip_num.x;
		vip_num_y=label_hint_vip_num.y;
	}

	/**
	 * The three sequences start in the same call and run at once, each clearing its own flag; the
	 * stored scores are reused later, for example vipscore by logic.
	 */
	public void initani(int rewardscore, int lastnum, int vipscore,
			int playerscore)
	{
		ani = true;
		aniover = false;
		reminesuccess = false;
		reminesuccessover = false;

		// A previous run left these labels over the score label, so they must be restored before
		// the banners are shown again.
		label_hint_reward_num.setPosition(reward_num_x, reward_num_y);
		label_hint_vip_num.setPosition(vip_num_x, vip_num_y);
		
		this.rewardscore = rewardscore;
		this.lastnum = lastnum;
		this.vipscore = vipscore;
		this.playerscore = playerscore;

		reward_move_in(rewardscore);
		last(lastnum);
		vip_move_in(vipscore);
		
	}

	/**
	 * Centres on the whole banner's width, not on the digit count. It starts one screen width left
	 * of its final spot and adds nothing to the score; it only shows the number and then leaves.
	 */
	public void last(final int num)
	{
		lastmove = true;
		int width = label_hint_last.width;
		int startX = AppConfig.CONF_SCREEN_WIDTH / 2 - width / 2;

		((NumberTexture) label_hint_last_num.texture).setText(num + "");

		label_hint_last.setValid(true);
		label_hint_last_num.setValid(true);
		label_hint_last
				.setPosition(-AppConfig.CONF_SCREEN_WIDTH + startX, label_hint_last.y);
		// slide in, hold, then slide out to the right
		TweenHelper.tweenXY(label_hint_last, startX, label_hint_last.y,.3f)
				.setCallback(new TweenCallback()
				{
					@Override
					public void onEvent(int type, BaseTween source)
					{
						// The tween on a throwaway sprite only drives its callback, so it serves
						// as the hold before the exit.
						TweenHelper.tweenValue(new SplashSprite(null), 1f, 2.4f)
								.setCallback(new TweenCallback()
								{
									@Override
									public void onEvent(int type, BaseTween source)
									{
										TweenHelper.tweenXY(label_hint_last,
												AppConfig.CONF_SCREEN_WIDTH,
												label_hint_last.y, .3f)
												.setCallback(new TweenCallback()
												{
													@Override
													public void onEvent(
															int type, BaseTween source)
													{
														lastmove = false;
														label_hint_last
																.setValid(false);
													}
												});

									}
								});
					}
				});
	}

	/**
	 * The target is given relative to the banner, not the screen. When the tween completes, the
	 * sprite is hidden and score is added once, then the score display is refreshed.
	 */
	public void lastScoreMove(final SplashSprite sprite, final int score, float targetX,
			float targetY)
	{
		Tween t = ((Tween) Tween.a(sprite, 0, 0.5f)
				.a(targetX, targetY));

		// once the number reaches the score label, add it to the score
		t.a(FeatureFlags.tweenManager).setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween source)
			{
				sprite.setValid(false);
				gameform.score += score;
				gameform.showScore();
			}
		});
	}

	/**
	 * Must be called repeatedly: it is the only place vip_move_out starts, so without polling
	 * vipmove stays true and aniover never becomes true.
	 */
	public boolean logic()
	{
		if (!ani)
			return false;

		if (vipani && ((SpineActor) ani_vip.texture).isAnimationDone())
		{
			vipani = false;
			vip_move_out(vipscore);
			ani_vip.setValid(false);
		}

		// Once set, reminesuccessover stays true until initani, so aniover effectively depends
		// only on the three flags.
		if (!rewardmove && !lastmove && !vipmove)
			reminesuccessover = true;
		
		if (ani && !rewardmove && !lastmove && 
				!vipmove && reminesuccessover)
		{
			aniover = true;
		}
		return aniover;
	}

	/**
	 * Centres the banner on the number's end: with score 1500 (4 digits) and a number offset of
	 * 200, width is 4*26+200 = 304, so startX is half the screen width minus 152.
	 */
	public void reward_move_in(final int score)
	{
		rewardmove = true;
		String s = Integer.toString(score);
		float width = s.length() * this.width + label_hint_reward_num.x;
		final float startX = AppConfig.CONF_SCREEN_WIDTH / 2 - width / 2;

		((NumberTexture) label_hint_reward_num.texture).setText(s);

		label_hint_reward.setValid(true);
		label_hint_reward_num.setValid(true);
		label_hint_reward.setPosition(-AppConfig.CONF_SCREEN_WIDTH,
				label_hint_reward.y);
		TweenHelper.tweenXY(label_hint_reward, startX, label_hint_reward.y,.3f)
				.setCallback(new TweenCallback()
				{
					@Override
					public void onEvent(int type, BaseTween source)
					{
						((Tween) ((Tween) Tween
								.a(label_hint_reward_num, 1, 0.2f).a(1.2f, 1.2f).a(1))
								.a(TweenHelper.tweenManager)).setCallback(new TweenCallback()
						{
							@Override
							public void onEvent(int type, BaseTween source)
							{
								// After the number tween, a pause on a throwaway sprite comes
								// before the flight to the score.
								TweenHelper.tweenValue(new SplashSprite(null),
										1.0f, 1.2f).setCallback(new TweenCallback()
								{
									@Override
									public void onEvent(int type, BaseTween source)
									{
										reward_move_out(score);
									}
								});
							}

						});
					}

				});
	}

	public void reward_move_out(final int score)
	{
		// Subtracting the banner's position turns the score label's global position into the
		// banner's coordinates. For example, a banner at x=88 and a label at global x=300 give
		// 212.
		float targetX = -label_hint_reward.x + gameform.label_score_num.globalx();
		float targetY = -label_hint_reward.y + gameform.label_score_num.globaly();

		lastScoreMove(label_hint_reward_num, score, targetX, targetY);

		// The banner's exit starts after a pause while the number flies separately; rewardmove
		// clears only when the banner has left.
		TweenHelper.tweenValue(new SplashSprite(null), 1.0f, 0.8f).setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween source)
			{
				((Tween) Tween.a(label_hint_reward, 0, 0.3f)
						.a(AppConfig.CONF_SCREEN_WIDTH, label_hint_reward.y)
						.a(FeatureFlags.tweenManager)).setCallback(new TweenCallback()
				{
					@Override
					public void onEvent(int type, BaseTween source)
					{
						rewardmove = false;
						label_hint_reward.setValid(false);
					}
				});

			}
		});
	}

	/**
	 * The centring (same formula as reward_move_in) is computed inside the delayed callback, after
	 * the first pause.
	 */
	public void vip_move_in(final int score)
	{
		vipmove = true;
		String s = Integer.toString(score);
		((NumberTexture) label_hint_vip_num.texture).setText(s);

		label_hint_vip.setValid(true);
		label_hint_vip_num.setValid(true);
		label_hint_vip.setPosition(-AppConfig.CONF_SCREEN_WIDTH,
				label_hint_vip.y);
		TweenHelper.tweenValue(new SplashSprite(null), 0.0f, 0.6f).setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween source)
			{
				float f = label_hint_vip_num.x + s.length() * width;
				final float startX = AppConfig.CONF_SCREEN_WIDTH / 2 - f / 2;
				TweenHelper.tweenXY(label_hint_vip, startX, label_hint_vip.y,0.3f)
						.setCallback(new TweenCallback()
						{
							@Override
							public void onEvent(int type, BaseTween source)
							{
								TweenHelper.tweenValue(
										new SplashSprite(null), 1.0f, 0.2f)
										.setCallback(new TweenCallback()
										{
											@Override
											public void onEvent(int type,
													BaseTween source)
											{
												// Setting vipani hands control to logic, which
												// starts vip_move_out when this animation reports it
												// is done.
												vipani = true;
												ani_vip.setValid(true);
												((SpineActor) ani_vip.texture)
														.setAnimation(
																"05jiachang",
																false);
											}

										});
							}
						});
			}
		});
	}

	/**
	 * Called only from logic. It repeats the reward pattern: pause, fly the number to the score,
	 * pause, slide the banner out.
	 */
	public void vip_move_out(final int score)
	{
		TweenHelper.tweenValue(new SplashSprite(null), 1.0f, 0.2f).setCallback(new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween source)
			{

				float targetX = -label_hint_vip.x + gameform.label_score_num.globalx();
				float targetY = -label_hint_vip.y + gameform.label_score_num.globaly();

				lastScoreMove(label_hint_vip_num, score, targetX, targetY);

				TweenHelper.tweenValue(new SplashSprite(null), 1.0f, 0.8f)
						.setCallback(new TweenCallback()
						{
							@Override
							public void onEvent(int type, BaseTween source)
							{
								TweenHelper.tweenXY(label_hint_vip,
										AppConfig.CONF_SCREEN_WIDTH,
										label_hint_vip.y, 0.3f)
										.setCallback(new TweenCallback()
										{
											@Override
											public void onEvent(int type,
													BaseTween source)
											{
												// This is the only place vipmove is cleared, so the
												// VIP sequence counts as finished only after the
												// banner has left the screen.
												vipmove = false;
												label_hint_vip.setValid(false);
											}
										});
							}
						});

			}
		});
	}
}
