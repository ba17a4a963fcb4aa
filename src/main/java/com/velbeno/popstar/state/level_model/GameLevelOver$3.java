package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * After the first 0.2s of the coin steps, step 1 shows the level's coins.
 */
class GameLevelOver$3 implements TweenCallback {
   final GameLevelOver levelOver;

   GameLevelOver$3(GameLevelOver levelOver) {
      this.levelOver = levelOver;
   }

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      this.levelOver.targetani_step = 1;
   }
}
