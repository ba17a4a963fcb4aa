/*
 * When the tween fires, it takes the text last entered through HlgeActivity, trims it and submits
 * it as a CD key on a new thread so the caller is not blocked.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.HlgeActivity;
import com.velbeno.popstar.SeiverData;

class CdKeyListener implements TweenCallback {

    @Override
    public void onEvent(int key, BaseTween tween) {
        if (HlgeActivity.text != null) {
            // The trimmed copy is held in a final local, so the thread uses the text read now even
            // if HlgeActivity.text changes later.
            final String cdKey = HlgeActivity.text.trim();
            new Thread() {
                public void run() {
                    SeiverData.getCDKey(cdKey);
                }
            }.start();
        }
    }
}
