/*
 * Animates one rescued pet flying from where it was freed to its resting slot beside the
 * character. An invisible comp sprite is tweened, and the pet sprite copies its position on every
 * Paint while carrying a bubble sprite as its child. When the timeline's callback runs, the target
 * becomes free. Paint then pops the bubble, plays a one-shot pet animation, asks the stage for
 * SAVE, and settles the pet into a looping animation.
 */
package com.velbeno.popstar.gameani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.a.i;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.obj.XBox_Pet;

class ActorShowStageTarget {
	final ActorShowStage stage;
	public int petType;
	boolean free;
	boolean freeani;

	SplashSprite target;
	private SplashSprite comp;
	private SplashSprite comp_pao;

	private float x;
	private float y;
	private float ax;
	private float ay;
	boolean move;

	private float move_speed;
	private float move_aspeed;
	private float end_dis;
	private float move_dis;
	private float angle;
	private boolean initani;
	private boolean shadowapp;
	private boolean stand;
	private int standtime;

	public ActorShowStageTarget(ActorShowStage stage, SplashSprite target,
			int petType, float x, float y, float ax, float ay) {
		this.stage = stage;
		this.x = x;
		this.y = y;
		this.ax = ax;
		this.ay = ay;
		this.petType = petType;
		this.target = target;
		move = true;

		float tx = ax - this.x;
		float ty = ay - this.y;

		this.end_dis = (float) Math.sqrt(tx * tx + ty * ty);
		this.angle = (float) Math.atan2(tx, ty);
		move_speed = 8;
		standtime = ResourceReader.nextInt(100, 150);

		comp = new SplashSprite(null);

		comp.setPosition(x, y);
		// The pet starts exactly on comp, so the first frame matches the start of the tween.
		target.setPosition(comp.x, comp.y);

		comp_pao = new SplashSprite(null);
		comp_pao.setTexture(new SpineActor("40", 1, true));
		target.addDisplayable(comp_pao);
	}

	public void Paint(t batch) {
		// The timeline is built on the first Paint rather than in the constructor, so the flight
		// starts when the pet is first drawn.
		if (!initani) {
			initani = true;
			init();
		}

		if (freeani) {
			// stand marks that the pop has begun, so these one-shot animations are set only once.
			if (!stand) {
				((SpineActor) comp_pao.texture).setAnimation(3, false);
				stand = true;
				shadowapp = true;
				((SpineActor) target.texture).setAnimation(
						XBox_Pet.getPetState(petType, 9), false);
			} else if (((SpineActor) comp_pao.texture).isAnimationDone()) {
				comp_pao.setValid(false);
				standtime = ResourceReader.nextInt(100, 150);
				// Not forced, so the stage's priority rules may ignore this request.
				stage.setActorState(ActorShowStage.ANI_ACTOR_SAVE, false, false);
				freeani = false;
			}
		}
		// Independent of the bubble: once the one-shot pet animation ends, the pet switches to its
		// looping one.
		if (shadowapp)
			if (((SpineActor) target.texture).isAnimationDone()) {
				shadowapp = false;
				((SpineActor) target.texture).setAnimation(
						XBox_Pet.getPetState(petType, 10), true);
			}
		target.setPosition(comp.x, comp.y);
	}

	private void init() {
		float tx2 = 150;
		// The first leg moves right by tx2, at most 150; if x is within 150 of the screen's right
		// edge, tx2 shrinks so the leg ends exactly on that edge.
		if (x + tx2 >= AppConfig.CONF_SCREEN_WIDTH) {
			tx2 = AppConfig.CONF_SCREEN_WIDTH - x;
		}

		// The first tween, given 0.5f, follows waypoints to the right and slightly toward ay; the
		// second, given 2f, arcs through points 100 right of the midpoint and of the target before
		// ending at (ax, ay).
		Timeline
				.n()
				.o()
				.a(Tween.a(comp, 0, 0.5f).b(x + tx2 / 5, y + 10).b(x + tx2 * 2 / 5, y).b(x + tx2 * 3 / 5, y + (ay - y) / 10)
								.b(x + tx2 * 4 / 5, y +(ay - y) / 6).a(i.a).a(x + tx2, y + (ay - y) / 5))
				.p()
				.o()
				.a(Tween.a(comp, 0, 2f).b(x + tx2 + (ax - (x + tx2)) / 2 + 100, y + (ay - y) / 2)
								.b(ax + 100, ay - 50).a(i.a).a(ax, ay)).p()
				.a(FeatureFlags.tweenManager).a(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween source) {
						// Setting free is what lets isPlayerOver report true once every target has
						// arrived.
						move = false;
						free = true;
						freeani = true;
						SoundPlayer.getSound("paopao_disappear.mp3");
					}
				});

	}

	public void dispose() {
		if (target != null) {
			target.dispose();
			target = null;
		}
		if (comp != null) {
			comp.dispose();
			comp = null;
		}
		// comp_pao is a child of target but is disposed separately here.
		if (comp_pao != null)
			comp_pao.dispose();
		comp_pao = null;
	}

	public boolean free() {
		return free;
	}
}
