/*
 * Tween callback that, whatever event arrives, pushes the PK fight screen onto the screen stack
 * using that class's form and UI names with argument 1.
 */
package com.velbeno.popstar.script;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.state.classic_model.GameFight_PK;

class ScreenOpenListener implements TweenCallback {

    @Override
    public void onEvent(int key, BaseTween tween) {
        ScreenStack
                .push(GameFight_PK.FormName, GameFight_PK.uiName, 1);
    }
}
