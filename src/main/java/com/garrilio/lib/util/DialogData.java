package com.garrilio.lib.util;

import aurelienribon.tweenengine.TweenCallback;

/**
 * What waits for the answer of the next DialogHelper dialog: the callback gets the type of the
 * button pressed (1, 2, 8, 16 or 32).
 */
public final class DialogData {
    public TweenCallback callback;

    public DialogData(TweenCallback callback) {
        this.callback = callback;
    }
}
