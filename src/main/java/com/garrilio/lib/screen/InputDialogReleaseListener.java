/*
 * Tween callback that clears the dialog's busy flag when the tween started in
 * InputDialog.onTouchUp fires, which allows another entry.
 */
package com.garrilio.lib.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class InputDialogReleaseListener implements TweenCallback {

	final InputDialog dialog;

	InputDialogReleaseListener(InputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onEvent(int type, BaseTween source) {
		dialog.busy = false;
	}
}
