package com.garrilio.lib.screen;

import com.garrilio.lib.actor.SplashSprite;

/**
 * The engine's own splash screen, built from the layout "splash" when the engine starts
 * (ScreenStack.splashScreen).
 */
public final class LoaderUI extends Scene {

	public LoaderUI(SplashSprite parent) {
		super(parent);
	}
}
