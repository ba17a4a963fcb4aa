package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Ends one star's 0.3s pause, so logic_starani moves on to the next star.
 */
class GameLevelOver$2 implements TweenCallback {
   final GameLevelOver levelOver;

   GameLevelOver$2(GameLevelOver levelOver) {
      this.levelOver = levelOver;
   }

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      this.levelOver.star_scale = true;
   }
}
