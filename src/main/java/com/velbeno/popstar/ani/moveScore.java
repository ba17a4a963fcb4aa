/*
 * Animates a floating score number, advanced one step per call to paint. The constructor measures
 * the distance and angle to a target point and builds the sprite according to mode t and the
 * special flag b. Mode 0 pops the number in with a scale bounce, then flies it toward the target
 * in straight steps. Mode 1 shows it, plays digit and spine animations in the special case, then
 * starts tweens. Both paths end by setting bemoveover, after which paint stops drawing and
 * beMoveOver reports true.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.g;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.NumberDisplay;
import com.garrilio.lib.actor.NumberLabel;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.tween.TweenFactory;
import com.velbeno.popstar.script.ScriptLib;

public class moveScore {
	float x, y;//分数动画的坐标。
	float scale = 0.1f;//缩放系数
	public int _score;
	public SplashSprite score;//分数的精灵
	boolean appear;
	public SplashSprite score_fen;//十倍分数的精灵
	public float move_dis;//距离
	public float move_angle;//角度
	public int state;//状态，0为上升状态，1为移动状态
	boolean bemove;//是否开始移动。
	boolean scaleani;//缩放动画
	boolean bemoveover;
	private boolean bespecial;
	boolean specialani;//十倍分数的动画
	boolean fenani;//十倍分数的动画
	float move_speed = 0.0f;
	g tween;
	public moveScore(int s, int t, boolean b, float tx, float ty, float ex, float ey) {
		_score = s;
		x = tx;
		y = ty;
		bespecial = b;
		float dx = ex - x;
		float dy = ey - y;
		move_dis = (float) Math.sqrt(dx * dx + dy * dy);
		// With dx first, the angle is measured from the Y axis, so move1 takes sin for x and cos
		// for y; a target straight above (dx 0) gives angle 0 and pure y steps.
		move_angle = (float) Math.atan2(dx, dy);//以Y轴为Axis
		state = t;
		score = new SplashSprite(null);
		if (!b) {
			if (t == 0) {
				score.setTexture(new NumberLabel(ScriptLib.setTextrueNum("jd_dz", 29, "center")));
			} else if (t == 1) {
				score.setTexture(new NumberLabel(ScriptLib.setTextrueNum("jd_dz", 28, "center")));
				score.setAlpha(0.0f);
			}
			((NumberLabel) score.texture).setText(s + "");
		} else {
			if (t == 0) {
				score.setTexture(new NumberLabel(ScriptLib.setTextrueNum("jd_dz", 28, "center")));
				((NumberLabel) score.texture).setText(s + "");
			} else if (t == 1) {
				score.setTexture(new NumberDisplay("29", 54, 80));
				((NumberDisplay) score.texture).setNumber(s);
				score_fen = new SplashSprite(null);
				score_fen.setTexture(new SpineActor("29"));
				score.addDisplayable(score_fen);
				float w = ((NumberDisplay) score.texture).getTotalWidth() ;
				// Puts the marker to the right of the digits: half their total width plus 30.
				score_fen.setPosition(w / 2f + 30, score.height / 2);
			}
		}
		score.setPosition(tx, ty);
		// Only mode 0 starts small with appear set; mode 1 leaves appear false so move2 runs its
		// setup on its first call.
		if (t == 0) {
			appear = true;
			score.setScale(0.1f, 0.1f);
		}
	}
	private void move1() {//上升的状态
		if(appear==true){
		if (!scaleani) {
			// From 0.1, adding 0.07 per frame passes 1.1 after about 15 frames, then 0.03 per
			// frame brings it to 0.8 in about 12 more.
			scale += 0.07f;
			if (scale >= 1.1f) {
				scaleani = true;
			}
		} else {
			scale -= 0.03f;
			if (scale <= 0.8f) {
				appear = false;
				bemove = true;
			}
		}
		score.setScale(scale, scale);
		}
		if (bemove) {
			// Speed runs 3, 6 … 18, then stays at 20; the distance is reduced first, so the sprite
			// is hidden once 20 or less remains rather than landing exactly.
			move_speed += 3.0f;
			if (move_speed > 20.0f)//if move over limit speed, clamp it
				move_speed = 20.0f;
			move_dis -= move_speed;
			if (move_dis > 20.0f) {
				float dx = (float) (move_speed * Math.sin(move_angle));
				float dy = (float) (move_speed * Math.cos(move_angle));
				x += dx;
				y += dy;
			} else {
				score.isDraw = false;
				bemoveover = true;

			}
		}
		score.setPosition(x, y);
	}
	private void move2() {
		if (appear == false) {
			appear = true;
			score.setAlpha(1.0f);
			score.setScale(1f, 1f);
			if (!bespecial) {
				bemove = true;
			} else {
				specialani = true;
				fenani = true;
				((NumberDisplay) score.texture).setDigitState(0, false);
				((SpineActor) score_fen.texture).setAnimation("10", false);//如果是十倍分数那么就需要播放分数的动画。
			}
		}
		// Both flags are polled every frame, but only the digit state gates the move.
		if (specialani) {
			if (((NumberDisplay) score.texture).isAllDone()) {
				bemove = true;
				specialani = false;
				((NumberDisplay) score.texture).setDigitState(1, true);
			}

		}
		if (fenani) {
			if (((SpineActor) score_fen.texture).isAnimationDone()) {
				fenani = false;
				((SpineActor) score_fen.texture).setAnimation("10_1", false);
			}
		}
		if (bemove) {//上移，稍后缩放
			// Cleared at once so the tweens are created a single time.
			bemove = false;
			TweenFactory.createTween(score, x, y - 150f, 0.8f, aurelienribon.tweenengine.a.e.b);
			tween = (g) TweenHelper.tweenXY(new SplashSprite(null), 0, 0, 0.7f).a(new TweenCallback() {
				public void onEvent(int eventType, final BaseTween source) {
					// dispose may already have cleared score; marking the move over lets paint and
					// callers stop waiting.
					if (score == null || score.texture == null) {
						bemoveover = true;
						return;
					}
					TweenHelper.tweenValue(score, 0, 1.2f);
					tween = (g) TweenHelper.tweenXYRelative(score, 0.85f, 0.85f, 1.2f).a(new TweenCallback() {
						public void onEvent(int eventType, final BaseTween source) {
							bemoveover = true;
						}
					});
				}
			});
		}
	}
	public boolean beMoveOver() {
		return bemoveover;
	}
	public void dispose() {
		if (score != null)
			score.dispose();
		score = null;
		if (tween != null)
			tween.d();
		tween = null;
	}
	public void paint(t batch) {
		// Each call both advances the animation and draws it.
		if (score != null && !bemoveover) {
			if (state == 0) {
				move1();
			} else if (state == 1) {
				move2();
			}
			score.paint(batch);
		}
	}


}
