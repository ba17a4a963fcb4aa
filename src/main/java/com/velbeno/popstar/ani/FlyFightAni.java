package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.SpineActor;

public class FlyFightAni {

private SplashSprite ani_background = new SplashSprite(null);


	public FlyFightAni(int type) {
		// Type 0 picks animation 0 of set "17"; every other type picks 1.
		ani_background.setTexture(new SpineActor("17", type == 0 ? 0 : 1, true));
		ani_background.setPosition(AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 2);
	}

	public void Paint(t sb) {
		ani_background.paint(sb);
	}

	public void dispose() {
		if (ani_background != null) {
			ani_background.dispose();
		}
		// Paint after dispose throws, since the sprite is null.
		ani_background = null;

	}

}
