package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Once all stars are in, each earned star lights up in turn.
 */
class GameLevelOver$1 implements TweenCallback {
   final GameLevelOver levelOver;
   private final int index;

   GameLevelOver$1(GameLevelOver levelOver, int index) {
      this.levelOver = levelOver;
      this.index = index;
   }

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      if(this.levelOver.rankstar[this.index] != null) {
         this.levelOver.rankstar[this.index].initlight();
      }
   }
}
