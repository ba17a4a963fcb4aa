package com.garrilio.lib.screen;

import com.garrilio.lib.actor.ClickHandler;
import com.garrilio.lib.actor.SplashSprite;

/**
 * The next button of a TextDialog (or the dialog itself): turns to the next page, closing the
 * dialog after the last.
 */
final class DialogClickListener implements ClickHandler {

	final TextDialog dialog;

	DialogClickListener(TextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onClick(SplashSprite component, byte code, String... args) {
		dialog.nextPage();
		return true;
	}
}
