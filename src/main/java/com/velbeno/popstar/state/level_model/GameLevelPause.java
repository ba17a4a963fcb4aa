/*
 * Shows the pause panel during a level, with resume, restart, quit to level select and a music
 * toggle. Presses 1, 3 and 7 are stored in pointCode and carried out only after the out-animation
 * ends. When that happens, the time spent paused is added to the game's start time, so measured
 * play time leaves out the pause.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class GameLevelPause extends Scene {
   public static GameLevelPause uiForm;
   public static String FormName = "GameLevelPause";
   public static String uiName = "levelpause";
   private int pointCode = -1;
   public int levelId;
   private MessageFormAni messageformani;
   private boolean couldPoint;
   private SplashSprite comp_over_success;
   private SplashSprite comp_music;
   private boolean success;

   public GameLevelPause(SplashSprite sprite) {
      super(sprite);
   }

   /**
    * Expects gamePauseTime to hold the moment the pause began and turns it into a duration. For
    * example, pausing at 10,000 ms and acting at 13,000 ms moves gameStartTime 3,000 ms later.
    */
   private void logic_pointEvent() {
      if(this.pointCode != -1 && this.couldPoint && this.messageformani.outAniOver()) {
         ScriptLib.gameplay.gamePauseTime = System.currentTimeMillis() - ScriptLib.gameplay.gamePauseTime;
         ScriptLib.gameplay.gameStartTime += ScriptLib.gameplay.gamePauseTime;
         // 1 resumes play and closes the panel. 3 restarts by pushing GameStart with the current
         // level id. 7 logs a settlement with result 2 and zero stars and coins, then opens level
         // select.
         switch(this.pointCode) {
         case 1:
            ScriptLib.gameplay.gamemanager.dogame = true;
            ScriptLib.gameplay.setPause(false);
            ScreenStack.closeById(this.id);
            break;
         case 3:
            ScreenStack.closeById(this.id);
            ScreenStack.push(GameStart.FormName, GameStart.uiName, new Object[]{Integer.valueOf(ScriptLib.gameplay.level.id), Boolean.valueOf(false), Boolean.valueOf(true)});
            break;
         case 7:
        	long elapsed = System.currentTimeMillis() - ScriptLib.gameplay.gameStartTime;
            SendLog.addSettleLog(2, ScriptLib.gameplay.curScore, ScriptLib.gameplay.levelId, ScriptLib.reliveTime, ScriptLib.propuse, 1, 0, 0, elapsed);
            ScreenStack.closeById(this.id);
            ScreenStack.open(GameSelect.FormName, GameSelect.uiName, true, new Object[]{Boolean.valueOf(false)});
         default:
         }

         this.pointCode = -1;
      }

   }

   @Override
   public void dispose() {
      super.dispose();
      if(uiForm != null) {
         uiForm = null;
      }

   }

   public void initAni() {
      this.couldPoint = true;
      this.messageformani = new MessageFormAni();
      this.messageformani.initAni(this, 4);
   }

   public void initComp() {
      this.comp_music = this.findByName("music");
      // Frame 0 shows music on and frame 1 shows it off, matching the current setting.
      if(SoundPlayer.musicEnabled) {
         ((ParticleAnimation)this.comp_music.texture).setMode((byte)4, (short)0);
      }else{
    	  ((ParticleAnimation)this.comp_music.texture).setMode((byte)4, (short)1);
      }
   }

   @Override
   protected void initialize() {
      this.initComp();
      this.initAni();
   }

   @Override
   public boolean keyDown(int keyCode) {
      if(keyCode == 4) {
         this.pointEvent(1);
      }

      return super.keyDown(keyCode);
   }

   @Override
   public void paint(t batch, float x, float y) {
      this.logic_pointEvent();
      super.paint(batch, x, y);
   }

   /**
    * Buttons 1, 3 and 7 all start the same out-animation. Button 9 acts at once: it flips both
    * sound flags, then pauses or restarts the game music and updates the icon to match.
    */
   public void pointEvent(int pointCode) {
      if(this.pointCode == -1 && this.couldPoint && this.messageformani.inAniOver()) {
         SoundPlayer.getSound(LauncherListener.EFF_SELECT);
         switch(pointCode) {
         case 1:
            this.pointCode = pointCode;
            this.messageformani.outAni(4);
            break;
         case 3:
            this.pointCode = pointCode;
            this.messageformani.outAni(4);
            break;
         case 7:
            this.pointCode = pointCode;
            this.messageformani.outAni(4);
            break;
         case 9:
        	 SoundPlayer.musicEnabled=!SoundPlayer.musicEnabled;
         	 SoundPlayer.enabled = !SoundPlayer.enabled;
        	 if(!SoundPlayer.musicEnabled){
        		 SoundPlayer.pauseMusic();
        		 ((ParticleAnimation)comp_music.texture).setMode((byte)4, (short)1);
        	 }else{
        		 SoundPlayer.playMusic(LauncherListener.S_GAME);
        		 ((ParticleAnimation)comp_music.texture).setMode((byte)4, (short)0);
        	 }
         }

      }
   }

   @Override
   public void recvParams(Object... params) {
   }
}
