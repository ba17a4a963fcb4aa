/*
 * Tween callback that closes the screen whose id matches the given scene and then calls the
 * optional follow-up callback with key 0 and no tween.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;

class ScreenCloser implements TweenCallback {
    private final Scene form;
    private final TweenCallback callback;

    ScreenCloser(Scene param, TweenCallback param2) {
        form = param;
        callback = param2;
    }

    @Override
    public void onEvent(int key, BaseTween tween) {
        // The scene must be non-null, because its id is read without a check.
        ScreenStack.closeById(form.id);
        if (callback != null) {
            callback.onEvent(0, null);
        }
    }
}
