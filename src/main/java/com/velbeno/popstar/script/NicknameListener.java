/*
 * Handles the result of a nickname prompt: key 0 accepts the entered text, trims it, strips emoji
 * characters and caps it at eight characters, and key 1 cancels; the wrapped callback gets 1 when
 * the name was kept whole, or 0 when it was cut or cancelled.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.HlgeActivity;

class NicknameListener implements TweenCallback {

    private final TweenCallback callback;

    NicknameListener(TweenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onEvent(int key, BaseTween tween) {
        String cdKey;
        switch (key) {
            case 0:
                if (HlgeActivity.text != null) {
                    cdKey = HlgeActivity.text.trim();
                    // The nickname is rebuilt from empty, so no character of an earlier name
                    // survives.
                    ScriptLib.nickname = "";
                    for (int i = 0, len = cdKey.length(); i < len; i++) {
                        char ch = cdKey.charAt(i);
                        if (!ScriptLib.isEmojiCharacter(ch)) {
                            ScriptLib.nickname += ch;
                        }
                    }
                    // For example, a ten-character input with no emoji is cut to its first eight
                    // characters, a length warning is shown and the callback gets 0; the callback
                    // is not null-checked.
                    if (ScriptLib.nickname.length() > 8) {
                        ScriptLib.nickname = ScriptLib.nickname.substring(0, 8);
                        HlgeActivity.setMessage("长度超出限制", true);
                        this.callback.onEvent(0, null);
                    } else {
                        this.callback.onEvent(1, null);
                    }
                }
                break;
            case 1:
                this.callback.onEvent(0, null);
                break;
        }
    }
}
