package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.garrilio.lib.actor.NumberTexture;

class GameLevelOver$4 implements TweenCallback {
   final GameLevelOver levelOver;

   GameLevelOver$4(GameLevelOver levelOver) {
      this.levelOver = levelOver;
   }

   @Override
   public void onEvent(int type, BaseTween<?> source) {
      // The experience bar starts after the coin label appears, whether or not there is a bonus.
      this.levelOver.expani = true;
      if(this.levelOver.addCoinsNum != 0) {
         ((NumberTexture)this.levelOver.coins_add_num.texture).setText(this.levelOver.addnum + "");
         this.levelOver.coins_add.setValid(true);
         // Step size for the count-up: half the bonus below 40, otherwise a quarter, and at least
         // 1. For example, 30 takes 2 frames and 100 takes 4 frames.
         this.levelOver.addobest = this.levelOver.addCoinsNum < 40?this.levelOver.addCoinsNum / 2:this.levelOver.addCoinsNum / 4;
         if(this.levelOver.addobest == 0) {
            this.levelOver.addobest = 1;
         }

         this.levelOver.targetani_step = 2;
         this.levelOver.actoradd = true;
      } else {
         // With no bonus the count-up is skipped and the sequence ends.
         this.levelOver.targetani_step = 3;
      }

   }
}
