/*
 * Receives the result of a text entry from HlgeActivity.text, filters it, then stores and displays
 * it in the dialog. It then forwards 0 or 1 to the parked InputDialog.pendingCallback and clears
 * that callback.
 */
package com.garrilio.lib.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.HlgeActivity;

final class InputDialogTextListener implements TweenCallback {

	final InputDialog dialog;

	InputDialogTextListener(InputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onEvent(int type, BaseTween source) { // type =0确认, =1取消,
		if (HlgeActivity.text == null) {
			return;
		}
		String tmp = HlgeActivity.text;
		String newText = "";
		// 纯数字处理
		if (dialog.strStyle == 1) {
			// With strStyle 1 only the characters '0' to '9' are kept, so " 12a3 " becomes "123".
			tmp = tmp.trim();
			if (tmp != null && !"".equals(tmp)) {
				for (int i = 0; i < tmp.length(); i++)
					if (tmp.charAt(i) >= '0' && tmp.charAt(i) <= '9')
						newText = newText + tmp.charAt(i);
			}
		} else {
			newText = tmp;
		}

		if (dialog.masked) { // 文本框容器只作为显示区并用遮挡字符显示文本
			dialog.text = newText;

			// 长度处理
			if (dialog.text.length() > dialog.maxLen && dialog.isLenLimit) {
				// Text is cut to maxLen and the user is warned only when isLenLimit is set.
				dialog.text = dialog.text.substring(0, dialog.maxLen);
				HlgeActivity.setMessage("长度超出限制", false);
			}
			// The display shows one maskChar per stored character, while the real text stays in
			// dialog.text.
			newText = "";
			if (dialog.text != null && !"".equals(dialog.text)) {
				for (int i = 0; i < dialog.text.length(); i++)
					newText = newText + dialog.maskChar;
			}
			dialog.texture.setValue((byte) 1, newText);
		} else {
			dialog.text = newText;

			// 长度处理
			if (dialog.text.length() > dialog.maxLen && dialog.isLenLimit) {
				dialog.text = dialog.text.substring(0, dialog.maxLen);
				HlgeActivity.setMessage("长度超出限制", false);
			}

			dialog.texture.setValue((byte) 1,
					dialog.text);
		}

		if (type == 0) {
			// The first confirm also turns off clearOnOpen, so later opens keep the confirmed
			// text.
			if (!dialog.confirmed) {
				dialog.confirmed = true;
				dialog.clearOnOpen = false;
			}
			if (InputDialog.pendingCallback != null) {
				InputDialog.pendingCallback.onEvent(0, null);
			}
		} else {
			if (InputDialog.pendingCallback != null)
				InputDialog.pendingCallback.onEvent(1, null);

		}
		// Cleared on every path past the null check, so a parked callback runs at most once per
		// entry.
		InputDialog.pendingCallback = null;
	}
}
