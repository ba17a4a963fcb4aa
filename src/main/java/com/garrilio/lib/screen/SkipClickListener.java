package com.garrilio.lib.screen;

import com.garrilio.lib.actor.ClickHandler;
import com.garrilio.lib.actor.SplashSprite;

/**
 * The skip button of a TextDialog: closes it whatever page it is on.
 */
final class SkipClickListener implements ClickHandler {

	final TextDialog dialog;

	SkipClickListener(TextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onClick(SplashSprite component, byte code, String... args) {
		dialog.close();
		return true;
	}
}
