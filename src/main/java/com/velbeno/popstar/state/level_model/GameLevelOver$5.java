package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * When the buttons have faded in, the exit button shows as well.
 */
class GameLevelOver$5 implements TweenCallback {
   final GameLevelOver levelOver;

   GameLevelOver$5(GameLevelOver levelOver) {
      this.levelOver = levelOver;
   }

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      this.levelOver.leveloverexit.setValid(true);
   }
}
