/*
 * Plays a one-shot result animation on a sprite placed beneath the parent's other children, then
 * keeps a looping variant; the success flag picks animations 1 then 2, or 3 then 4, and shifts the
 * sprite up or down by 10.
 */
package com.velbeno.popstar.gameani;

import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;

public class LabelActorAni {
	private SplashSprite label_actor;

	private SplashSprite parent;
	private int playerId;

	public LabelActorAni(SplashSprite parent, int playerId, boolean success) {
		this.parent = parent;
		label_actor = new SplashSprite(null);

		parent.addDisplayable_bottom(label_actor);
		label_actor.setPosition(parent.width / 2, success ? -10 : 10);
		this.playerId = playerId;
		this.success = success;
	}

	private boolean ani;
	private boolean aniover;
	private boolean success;

	public boolean beaniover() {
		return aniover;
	}

	public void dispose() {
		if (label_actor != null)
			label_actor.dispose();
		label_actor = null;
	}

	/**
	 * Call once per frame; it returns true only on the frame the opening animation ends, and false
	 * before and after.
	 */
	public boolean logic() {

		if (aniover)
			return false;

		if (!ani) {
			ani = true;
			label_actor.setValid(true);
			label_actor.setTexture(new SpineActor("16", success ? 1 : 3, false));

		}
		if (ani && !aniover) {
			if (((SpineActor) label_actor.texture).isAnimationDone()) {
				((SpineActor) label_actor.texture).setAnimation(
						success ? 2 : 4, true);
				aniover = true;
				return true;
			}
		}
		return false;
	}

}
