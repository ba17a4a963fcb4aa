/*
 * Static helpers that start tween-engine animations on SplashSprite objects and keep no state of
 * their own. Some helpers add one repeating tween to FeatureFlags.tweenManager and others build a
 * Timeline. tweenBtn, comp_updownAni and comp_Breath loop by chaining TweenHelper callbacks and
 * calling themselves again when each cycle ends. Several helpers tween a new SplashSprite(null)
 * that is never drawn, only to get a delay before the next step. Target positions are read from
 * comp.x and comp.y when each tween is created.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.ResourceReader;

public class PublicAni {

	/**
	 * Calls the two-argument breathAni with 0.2 for each sprite in turn; an empty argument list
	 * does nothing.
	 */
	public static void breathAni(final SplashSprite... comps) {
		for (SplashSprite comp : comps) {
			breathAni(comp, 0.2f);
		}
	}

	/**
	 * One cycle is five chained steps of 0.1, 0.2, 0.08, 0.08 and 0.08 s, 0.54 s in all, then a
	 * pause of da seconds before the method calls itself again. With da = 1, a cycle lasts 1.54 s.
	 * The loop stops only when a restart finds comp.texture null.
	 */
	public static void tweenBtn(final SplashSprite comp,final float da)
	{
		if (comp.texture != null)
			TweenHelper.tweenXYRelative(comp, 0.9f, 1.1f, 0.1f).setCallback(
					new TweenCallback() {
		
						@Override
						public void onEvent(int type, BaseTween<?> source) {
								TweenHelper.tweenXYRelative(comp, 1.1f, 0.9f, 0.2f)
										.setCallback(new TweenCallback() {

											@Override
											public void onEvent(int type,
													BaseTween<?> source) {
												TweenHelper.tweenXYRelative(comp, 0.95f, 1.05f, 0.08f)
												.setCallback(new TweenCallback() {

													@Override
													public void onEvent(int type,
															BaseTween<?> source) {
														TweenHelper.tweenXYRelative(comp, 1.05f, 0.95f, 0.08f)
												.setCallback(new TweenCallback() {

													@Override
													public void onEvent(int type,
															BaseTween<?> source) {
												TweenHelper.tweenXYRelative(comp, 1, 1, 0.08f)
												.setCallback(new TweenCallback() {

													@Override
													public void onEvent(int type,
															BaseTween<?> source) {
														// wait for the delay, then start over
														TweenHelper.tweenValue(new SplashSprite(null), 0, da)
													    .setCallback(new TweenCallback() {

														@Override
														public void onEvent(int type,
																BaseTween<?> source) {
														tweenBtn(comp, da);
															}
															});
													}
												});
													}
												});
														}
													});
											}
										});
						}
					});
		
	}
	public static void scaleAni(final SplashSprite comp, float da) {
		// Starts from scale 0, 0 before the 0.5 s tween toward 1.1, 1.1 and the 0.2 s follow-up
		// toward 1, 1; da is not read.
		comp.setScale(0, 0);
		TweenHelper.tweenXYRelative(comp, 1.1f, 1.1f, 0.5f).setCallback(
				new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// settle back to normal size
						TweenHelper.tweenXYRelative(comp, 1f, 1f, 0.2f);
					}
				});
	}

	public static void shakeAni(final SplashSprite comp) {

		Tween.a(comp, 2, 0.15f).c(15)
				.a(FeatureFlags.tweenManager)
				.setCallback(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						// rotate back to rest
						Tween.a(comp, 2, 0.15f).c(0)
								.a(FeatureFlags.tweenManager);
					}
				});
	}

	/**
	 * Runs scaleAni with 0.2 on each given sprite, one after another.
	 */
	public static void shakeAni(final SplashSprite... comps) {
		for (SplashSprite comp : comps) {
			scaleAni(comp, 0.2f);
		}
	}

	public static void updownAni(final SplashSprite comp) {

		// The offset is a twentieth of the height, so a sprite 100 high targets a point 5 further
		// along y.
		float dis = comp.height / 20;
		Tween.a(comp, 0, 1).a(comp.x, comp.y + dis).a(-1)
				.a(FeatureFlags.tweenManager);
	}

	public static void updownTanAni(final SplashSprite comp) {
		// The starting scale is set before the repeating tween toward 0.98, 1.03. The y offset is
		// 3 percent of the height, for example 6 for a height of 200, taken off the current y.
		comp.setScale(1.02f, 0.98f);

		Tween.a(comp, 1, 0.8f).a(0.98f, 1.03f).a(-1)
				.a(FeatureFlags.tweenManager);
		float dis = comp.height * 0.03f;
		Tween.a(comp, 0, 0.8f).a(comp.x, comp.y - dis)
				.a(-1).a(FeatureFlags.tweenManager);
	}

	public static Tween breathAni(SplashSprite comp, float delay) {
		return Tween.a(comp, 1, 0.8f).a(1.1f, 1.1f).a(-1)
				.a(FeatureFlags.tweenManager);

	}

	public static void dirshakeAni(final SplashSprite comp) {
		Tween.a(comp, 1, 1f).a(1.05f, 1).a(-1)
				.a(FeatureFlags.tweenManager);
		comp.setRotate(-1f);
		Tween.a(comp, 2, 1.5f).c(1).a(-1)
				.a(FeatureFlags.tweenManager);
	}

	public static void updownAppearAni(final SplashSprite comp) {

		comp.setRotate(-2f);
		Tween.a(comp, 2, 1f).c(2).a(-1)
				.a(FeatureFlags.tweenManager);
		// The first Timeline entry tweens a throwaway sprite for randomInt(0, 10) * 0.03 s; a roll
		// of 4, for example, gives 0.12 s. The entries on comp then pass through 1/0.8, 0.8/1.15,
		// 1.1/0.9, 0.9/1.1 and 1.05/0.95 before ending at 1/1.
		comp.setScale(0.02f, 0.01f);

		// random start delay, then a squash-and-stretch pop-in
		Timeline
				.n()
				.o()
				.a(
						Tween.a(new SplashSprite(null), 1, ResourceReader.randomInt(0, 10) * 0.03f)
								.a(1f, 0.8f)).p()
				.o()
				.a(
						Tween.a(comp, 1, 0.2f)
								.a(1f, 0.8f)).p()
				.o()
				.a(
						Tween.a(comp, 1, 0.08f).a(0.8f,
								1.15f)).p()
				.o().a(
						Tween.a(comp, 1, 0.08f).a(1.1f,
								0.9f)).p()
				.o().a(
						Tween.a(comp, 1, 0.06f).a(0.9f,
								1.1f)).p()
				.o().a(
						Tween.a(comp, 1, 0.06f).a(1.05f,
								0.95f)).p().o().a(
						Tween.a(comp, 1, 0.03f).a(1f, 1f))
				.p().a(FeatureFlags.tweenManager);
	}

	public static void comp_updownAni(final SplashSprite comp) {
		// Returns at once when comp or its texture is null. The same check inside the callback
		// ends the loop once the sprite loses its texture.
		if (comp == null || comp.texture == null)
			return;

		// dis is captured once, so the up and down legs of every cycle cover the same distance.
		// Each leg takes its target from comp.x and comp.y when that leg starts.
		final float dis = comp.height / 20;
		TweenHelper.tweenXY(comp, comp.x, comp.y + dis, 1f).setCallback(
				new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (comp != null && comp.texture != null)
							TweenHelper.tweenXY(comp, comp.x, comp.y - dis, 1f)
									.setCallback(new TweenCallback() {

										@Override
										public void onEvent(int type,
												BaseTween<?> source) {
											comp_updownAni(comp);
										}
									});
					}
				});
	}

	public static void comp_Breath(final SplashSprite comp) {
		if (comp == null || comp.texture == null)
			return;
		// Alternates 0.8 s tweens toward 0.95 and 1.05, giving a 1.6 s cycle, and restarts itself
		// until comp or its texture is null.
		TweenHelper.tweenXYRelative(comp, 0.95f, 0.95f, 0.8f).setCallback(
				new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if (comp != null && comp.texture != null)
							TweenHelper.tweenXYRelative(comp, 1.05f, 1.05f,
									0.8f).setCallback(new TweenCallback() {

								@Override
								public void onEvent(int type,
										BaseTween<?> source) {
									comp_Breath(comp);
								}
							});
					}
				});
	}

	public static void shakeRemineAni(final SplashSprite comp, float time,
			final TweenCallback callback) {
		// Both offsets scale with the sprite size: width 100 and time 0.1 give a 10-unit swing
		// each way, then 5. Every target uses comp.x and comp.y as they are at this call, so the
		// sprite ends where it began.
		float dirV = comp.width * time;
		float udirV = comp.height * time;
		Timeline
				.n()
				.o()
				.a(
						Tween.a(comp, 1, 0.15f).a(0.95f,
								1.05f)).a(
						Tween.a(comp, 0, 0.15f).a(
								comp.x - dirV, comp.y)).p()
				.o().a(
						Tween.a(comp, 0, 0.15f).a(
								comp.x + dirV, comp.y)).p()
				.o().a(
						Tween.a(comp, 0, 0.1f).a(
								comp.x - dirV / 2, comp.y)).p()
				.o().a(
						Tween.a(comp, 0, 0.1f).a(
								comp.x + dirV / 2, comp.y)).p()
				.o()
				.a(
						Tween.a(comp, 1, 0.15f).a(1.05f,
								0.95f)).a(
						Tween.a(comp, 0, 0.15f).a(comp.x,
								comp.y - udirV)).p()
				.o().a(
						Tween.a(comp, 0, 0.1f).a(comp.x,
								comp.y)).a(
						Tween.a(comp, 1, 0.1f).a(1f, 1f))
				.p().a(FeatureFlags.tweenManager).setCallback(
						new TweenCallback() {

							@Override
							public void onEvent(int type, BaseTween<?> source) {
								// The callback is invoked with type 0 and a null source, so
								// callback must not be null.
								callback.onEvent(0, null);
							}
						});
	}

}
