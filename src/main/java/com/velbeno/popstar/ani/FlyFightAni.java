package com.velbeno.popstar.ani;

import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.TweenHelper;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GamePlay;

import java.util.ArrayList;

public class FlyFightAni {

private SplashSprite ani_background = new SplashSprite(null);
	/** One Fly per prop, indexed by the prop (GamePlay.propIndex 0 to 5). */
	public ArrayList flys = new ArrayList();

	/**
	 * A prop flying onto the level board: setStart flies it up from the touch, setEnd down onto
	 * it. On landing the prop takes effect on the board cell (col, row) and the prop use ends, as
	 * GamePlay's prop callbacks do.
	 */
	public class Fly {
		private SplashSprite fly = new SplashSprite(null);

		Fly() {
			fly.setTexture(new SpineActor("17", 2, true));
			fly.setValid(false);
		}

		public void setStart(float col, float row, float x, float y) {
			flyTo(col, row, x, y, y, y - 300);
		}

		public void setEnd(float col, float row, float x, float y) {
			flyTo(col, row, x, y, y - 300, y);
		}

		private void flyTo(final float col, final float row, final float x, final float y, float fromY, float toY) {
			fly.setPosition(x, fromY);
			fly.setValid(true);
			TweenHelper.tweenXY(fly, x, toY, 0.3f).a(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					fly.setValid(false);
					GamePlay gameplay = ScriptLib.gameplay;
					if (gameplay != null) {
						gameplay.gamemanager.doProp(gameplay.propIndex, x, y, new Point((int) col, (int) row));
						gameplay.usePropAni = false;
						gameplay.useProp(true);
					}
				}
			});
		}
	}


	public FlyFightAni(int type) {
		// Type 0 picks animation 0 of set "17"; every other type picks 1.
		ani_background.setTexture(new SpineActor("17", type == 0 ? 0 : 1, true));
		ani_background.setPosition(AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 2);
		for (int i = 0; i < 6; i++)
			flys.add(new Fly());
	}

	public void Paint(t sb) {
		ani_background.paint(sb);
		for (int i = 0; i < flys.size(); i++) {
			SplashSprite fly = ((Fly) flys.get(i)).fly;
			if (fly.isValid())
				fly.paint(sb);
		}
	}

	public void dispose() {
		if (ani_background != null) {
			ani_background.dispose();
		}
		for (int i = 0; i < flys.size(); i++)
			((Fly) flys.get(i)).fly.dispose();
		// Paint after dispose throws, since the sprite is null.
		ani_background = null;

	}

}
