/*
 * One star on the progress ring: it idles on looping animation 0, setTar switches it to animation
 * 1 with a sound, and paint swaps to looping animation 2 once that finishes. The rotation is set
 * again after each change, so the star keeps the angle it was given.
 */
package com.velbeno.popstar.gameani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;

public class LabelProgressRoundStar {
	protected SplashSprite star;
	private boolean _starani;
	float angle;
	final LabelProgressRound round;

	public LabelProgressRoundStar(LabelProgressRound round, int type,
			float angle) {
		this.round = round;
		star = new SplashSprite(null);
		star.setTexture(new SpineActor("4"));
		((SpineActor) star.texture).setAnimation(0, true);
		this.angle = angle;
		star.setRotate(angle);
	}

	public void dispose() {
		if (star != null) {
			star.dispose();
			star = null;
		}
	}

	protected void paint(t batch) {
		if (star != null)
			star.paint(batch, star.x, star.y);

		// _starani is set only by setTar, so this waits for the lit animation to end.
		if (_starani)
			if (((SpineActor) star.texture).isAnimationDone()) {
				_starani = false;
				((SpineActor) star.texture).setAnimation(2, true);
				star.setRotate(angle);
			}
	}

	public void setTar() {
		((SpineActor) star.texture).setAnimation(1, true);
		_starani = true;
		star.setRotate(angle);
		SoundPlayer.getSound(LauncherListener.EFF_TAR_STAR);
	}
}
