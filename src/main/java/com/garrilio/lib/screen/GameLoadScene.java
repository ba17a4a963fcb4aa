/*
 * Scene that, on entry while feature flag 16 is on, pushes the "GameLoad" screen once; loaded
 * stops later entries from pushing it again.
 */
package com.garrilio.lib.screen;

import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.SplashSprite;

public final class GameLoadScene extends Scene {

	boolean loaded;

	public GameLoadScene(SplashSprite parent) {
		super(parent);
	}
	
	@Override
	public final void _enter() {
		super._enter();
		if (FeatureFlags
				.isFeatureEnabled(16)
				&& !loaded) {
			loaded = true;
			ScreenStack.push("GameLoad", "loading", new Object[] {
					0, true });
		}
	}
}
