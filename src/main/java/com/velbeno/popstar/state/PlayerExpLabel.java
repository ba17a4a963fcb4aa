/*
 * Drives the player level and experience panel inside a parent screen sprite. The constructor
 * looks up child sprites by name, fills in the level, grade and gained-experience text, and works
 * out the starting bar values from the player's total experience minus the amount just gained.
 * paintExpProgress is meant to run every frame. It first advances a small step machine
 * (logic_initani), then draws the bar clipped to Exp/max_Exp of its width. The step machine runs
 * only after initani() is called. It reveals the backgrounds one at a time, fades in the
 * gained-experience label, then counts the bar up to the player's max_exp while a spine effect
 * plays. PersonInformation parents skip all of this and show the final state at once.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.TweenHelper;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.Fight_PK_Over;
import com.velbeno.popstar.state.classic_model.GameSettle;

public class PlayerExpLabel {
	/**
	 * Set by initani(); the step machine advances only while this is true and initaniover is
	 * false.
	 */
	public boolean initani;
	public boolean ani;
	/**
	 * True once the animation has finished, or when init skipped it for a PersonInformation
	 * parent; after that logic_initani only handles the actor-add swap.
	 */
	public boolean initaniover;
	private boolean show_actoradd_ani;
	/**
	 * True while the one-shot spine on label_actoradd_ani plays; when it ends, logic_initani
	 * replaces it with a looping spine.
	 */
	private boolean actoradd_ani;
	/**
	 * Experience gained in this round; it is shown on label_exp and added onto the bar during step
	 * 5.
	 */
	private int exp;
	private SplashSprite parent;
	private SplashSprite label_game_exp;
	private SplashSprite label_player_lv_bg;
	private SplashSprite label_player_lv;
	private SplashSprite label_player_grade_bg;
	private SplashSprite label_player_grade;
	private SplashSprite label_get_exp;
	private SplashSprite label_exp;
	private SplashSprite label_actoradd_ani;
	private SplashSprite label_player_exp_bg;
	private SplashSprite label_exp_progress;
	private SplashSprite label_top;
	private SplashSprite label_back;
	private SplashSprite label_back_exp;
	private SplashSprite label_player_exp;
	private SplashSprite label_player_maxexp;
	/**
	 * initAniStep is the current step from 0 to 5, and -1 means waiting for a tween callback to
	 * pick the next one. Max_Exp is the running total being counted up. Exp and max_Exp are the
	 * in-level value and level cap that are shown as text and used for the bar fraction.
	 */
	int initAniStep, exp_level, Exp, max_Exp = 0, Max_Exp = 0;
	private SplashSprite label_exp_ani;

	public PlayerExpLabel(SplashSprite parent, int exp) {
		this.exp = exp;
		this.parent = parent;
		label_game_exp = parent.findByName("label_game_exp");
		label_player_lv_bg = parent.findByName("label_player_lv_bg");
		label_player_lv = parent.findByName("label_player_lv");
		label_player_lv.setTexture(new TextTexture(
				ScriptLib.setTextrueNum("chengwei", 2, "left")));
		((TextTexture) label_player_lv.texture).setText(ScriptLib.myplayer.exp_level + "");
		label_player_grade_bg = parent.findByName("label_player_grade_bg");
		label_player_grade = parent.findByName("label_player_grade");
		// A grade of 0 hides the grade sprite under Fight_PK_Over and swaps in a text texture
		// elsewhere; any other grade reuses the layout's ParticleAnimation at frame grade - 1.
		if (ScriptLib.myplayer.grade == 0) {
			if (parent instanceof Fight_PK_Over) {
				label_player_grade.setValid(false);
			} else
				label_player_grade.setTexture(new TextTexture(ScriptLib.setString("无",
						0, 35, 0, 0, "left", "#ffce7750")));
		} else {
			((ParticleAnimation) label_player_grade.texture).setMode(
					(byte) 4, (short) (ScriptLib.myplayer.grade - 1));
		}
		// PersonInformation parents leave label_get_exp and label_exp null; the step code that
		// uses label_get_exp without a null check is never reached there, because init marks the
		// animation as over.
		if (!(parent instanceof PersonInformation)) {
			label_get_exp = parent.findByName("label_get_exp");
			label_exp = parent.findByName("label_exp");
			label_exp.setTexture(new TextTexture(ScriptLib.setTextrueNum("chengwei", 8,
					"left")));
			((TextTexture) label_exp.texture).setText(exp + "");
		}
		// Only a GameSettle parent with player id 0 gets the actor-add spine, and it stays hidden
		// until step 3.
		if (parent instanceof GameSettle
				&& ScriptLib.myplayer.getId() == 0) {
			show_actoradd_ani = true;
			label_actoradd_ani = parent.findByName("label_actoradd_ani");
			label_actoradd_ani.setValid(false);
		}
		label_player_exp_bg = parent.findByName("label_player_exp_bg");
		label_exp_progress = parent.findByName("label_exp_progress");
		label_top = parent.findByName("label_top");
		label_top.setValid(false);
		label_back = parent.findByName("label_back");
		label_back.setValid(false);
		label_back_exp = parent.findByName("label_back_exp");
		label_player_exp = parent.findByName("label_player_exp");
		label_player_maxexp = parent.findByName("label_player_maxexp");
		// The bar starts from the total before this round's gain: max_exp 1200 and exp 200 give a
		// Max_Exp of 1000. Element 0 of setExpLevel's result is used as the in-level experience
		// and element 1 as the level passed to getLvMaxExp.
		Max_Exp = ScriptLib.myplayer.max_exp - exp;
		int[] level_data = Player.setExpLevel(Max_Exp);
		int[] level_data_back = Player.setExpLevel(ScriptLib.myplayer.last_max_exp);
		exp_level = ScriptLib.myplayer.exp_level;
		// When exp_level is 60 and last_max_exp also maps to 60 or more, the bar is pinned full:
		// Exp equals max_Exp, so paintExpProgress draws the whole top sprite.
		if (!(exp_level == 60 && level_data_back[1] >= 60)) {
			Exp = level_data[0];
			max_Exp = Player.getLvMaxExp(level_data[1]);
		} else {
			Max_Exp = ScriptLib.myplayer.max_exp;
			max_Exp = Player.getLvMaxExp(exp_level - 1);
			Exp = max_Exp;
		}
		label_player_exp.setTexture(new TextTexture(ScriptLib.setTextrueNum("chengwei",
				5, "right")));
		((TextTexture) label_player_exp.texture).setText(Exp + "");
		label_player_maxexp.setTexture(new TextTexture(ScriptLib.setTextrueNum(
				"chengwei", 5, "left")));
		((TextTexture) label_player_maxexp.texture).setText(max_Exp + "");
		// The effect sprite has no parent, so it is placed in global coordinates at the centre of
		// label_back_exp, painted directly by paintExpProgress and released in dispose.
		label_exp_ani = new SplashSprite(null);
		label_exp_ani.setTexture(new SpineActor("16", 0, false));
		label_exp_ani.setValid(false);
		label_exp_ani.setPosition(label_back_exp.globalx()
				+ label_back_exp.width / 2, label_back_exp.globaly()
				+ label_back_exp.height / 2);
		init();
	}

	/**
	 * For PersonInformation the panel is shown complete and both flags are set so logic_initani
	 * never runs; other parents start with the backgrounds hidden so the steps can reveal them.
	 */
	private void init() {
		if (parent instanceof PersonInformation) {
			initani = true;
			initaniover = true;
			if (label_get_exp != null) {
				label_get_exp.setValid(false);
			}
			label_player_grade_bg.setValid(true);
			label_player_lv_bg.setValid(true);
			label_player_exp_bg.setValid(true);
			label_exp_progress.setValid(true);
		} else {
			label_back_exp.setValid(true);
			if (label_get_exp != null) {
				label_get_exp.setValid(false);
			}
			label_player_grade_bg.setValid(false);
			label_player_lv_bg.setValid(false);
			label_player_exp_bg.setValid(false);
			label_exp_progress.setValid(false);
		}
	}

	/**
	 * Called from paintExpProgress, so it advances at most one step per painted frame.
	 */
	private void logic_initani() {
		if (actoradd_ani && label_actoradd_ani != null
				&& ((SpineActor) label_actoradd_ani.texture).isAnimationDone()) {
			actoradd_ani = false;
			label_actoradd_ani.setTexture(new SpineActor("28", 6, true));
		}
		if (!initaniover && initani) {
			initani = true;
			// Steps 0 to 2 each reveal one background, park at -1, and start a short tween on a
			// throwaway sprite whose completion callback sets the next step, which staggers the
			// reveals.
			switch (initAniStep) {
			case 0:
				label_player_grade_bg.setValid(true);
				initAniStep = -1;
				SplashSprite ss = new SplashSprite(null);
				TweenHelper.tweenValue(ss, 1, .1f).setCallback(new DelayCallback() {
					@Override
					public void onDelay(boolean isOver) {
						if (isOver) {
							initAniStep = 1;
						}
					}
				});
				break;
			case 1:
				label_player_lv_bg.setValid(true);
				initAniStep = -1;
				ss = new SplashSprite(null);
				TweenHelper.tweenValue(ss, 1, .1f).setCallback(new DelayCallback() {
					@Override
					public void onDelay(boolean isOver) {
						if (isOver) {
							initAniStep = 2;
						}
					}
				});
				break;
			case 2:
				label_player_exp_bg.setValid(true);
				initAniStep = -1;
				ss = new SplashSprite(null);
				TweenHelper.tweenValue(ss, 1, .1f).setCallback(new DelayCallback() {
					@Override
					public void onDelay(boolean isOver) {
						if (isOver) {
							initAniStep = 3;
						}
					}
				});
				break;
			case 3:
				// With no gain there is nothing to fade in, so the machine goes straight to step
				// 4.
				if (exp <= 0) {
					initAniStep = 4;
					label_get_exp.setValid(false);
				} else {
					label_get_exp.setValid(true);
					// The label starts nearly transparent, and the tween to 1 fades it in; only
					// the callback moves on to step 4.
					label_get_exp.setAlpha(0.01f);
					initAniStep = -1;
					if (label_actoradd_ani != null) {
						label_actoradd_ani.setValid(true);
						actoradd_ani = true;
						label_actoradd_ani.setTexture(new SpineActor("28", 5,
								false));
					}
					TweenHelper.tweenValue(label_get_exp, 1, .6f).setCallback(
							new DelayCallback() {
								@Override
								public void onDelay(boolean isOver) {
									if (isOver) {
										initAniStep = 4;
									}
								}
							});
				}
				break;
			// Restarts the spine effect and fades the gained label back out, then moves to step 5
			// at once without waiting for the fade.
			case 4:
				label_exp_ani.setValid(true);
				label_exp_ani.setTexture(new SpineActor("16", 0, false));
				label_exp_ani.setPosition(label_back_exp.globalx()
						+ label_back_exp.width / 2, label_back_exp.globaly()
						+ label_back_exp.height / 2);
				initAniStep = 5;
				if (exp > 0) {
					if (label_get_exp.isValid()) {
						TweenHelper.tweenValue(label_get_exp, 0.01f, 0.8f);
					}
				}
				break;
			case 5:
				// Each frame adds exp / 15 and clamps to max_exp: an exp of 300 adds 20 per frame
				// and reaches the target in 15 frames. With exp below 15 the step is 0, so only
				// the final snap below moves the bar.
				if (exp > 0) {
					if (Max_Exp < ScriptLib.myplayer.max_exp) {
						Max_Exp = Max_Exp + (exp / 15);
						if (Max_Exp > ScriptLib.myplayer.max_exp) {
							Max_Exp = ScriptLib.myplayer.max_exp;
						}

						int[] level_data = Player.setExpLevel(Max_Exp);
						Exp = level_data[0];
						max_Exp = Player.getLvMaxExp(level_data[1]);
						((TextTexture) label_player_exp.texture).setText(Exp + "");
						((TextTexture) label_player_maxexp.texture).setText(max_Exp + "");
					}
				}
				// When the spine ends, the values snap to the final total whether or not the
				// count-up finished; from level 60 the bar is shown full. Resetting initAniStep to
				// 0 has no effect, because initaniover now blocks the machine.
				if (((SpineActor) label_exp_ani.texture).isAnimationDone()) {
					Max_Exp = ScriptLib.myplayer.max_exp;
					int[] level_data = Player.setExpLevel(Max_Exp);
					max_Exp = Player.getLvMaxExp(level_data[1]);
					if (exp_level >= 60) {
						Exp = max_Exp;
					} else {
						Exp = level_data[0];
					}
					((TextTexture) label_player_exp.texture).setText(Exp + "");
					((TextTexture) label_player_maxexp.texture).setText(max_Exp + "");
					label_exp_ani.setValid(false);
					initaniover = true;
					label_back_exp.setValid(true);
					initAniStep = 0;
				}
				break;
			}
		}
	}

	public void dispose() {
		if (label_exp_ani != null) {
			label_exp_ani.dispose();
		}
		label_exp_ani = null;
	}


	/**
	 * Starts the sequence; it does nothing visible if initaniover is already true.
	 */
	public void initani() {
		initani = true;
	}

	public void paintExpProgress(t batch) {
		logic_initani();
		// Nothing is drawn until the experience background is revealed (step 2, or at once for
		// PersonInformation).
		if (label_player_exp_bg.isValid()) {
			label_back.paint(batch);
			if (Exp == max_Exp) {
				label_top.paint(batch);
			} else {
				float x = label_top.globalx();
				float y = label_top.globaly();
				// Bar width is the fraction of the top sprite: Exp 30 of max_Exp 120 on a 200-wide
				// sprite gives 50. It is clamped to the sprite width and to at least 1.
				float max_width = (float) ((1.0f *Exp / max_Exp) * label_top.width);
				float width = max_width>label_top.width?label_top.width:max_width;
				width =width<1?1: width;
				// The clip keeps only the left part of the top sprite visible, and it is reset
				// straight after so later drawing is not clipped.
				FeatureFlags
						.clipRect(batch, x, y, width, label_top.height);
				label_top.paint(batch);
				FeatureFlags.resetClipState(batch);
			}
			if (label_back_exp.isValid()) {
				label_back_exp.paint(batch);
			}
		}
		// The effect is drawn last, above the bar.
		if (label_exp_ani != null && label_exp_ani.isValid()) {
			label_exp_ani.paint(batch);
		}
	}

}
