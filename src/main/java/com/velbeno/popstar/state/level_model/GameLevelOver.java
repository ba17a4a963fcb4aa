/*
 * Shows the end-of-level result panel and runs its staged animations one frame at a time from
 * paint. recvParams reads the outcome, the opened-next flag, the star count and the experience
 * gain. It then builds the components, works out the coin bonus, starts the panel's in-animation
 * and logs the settlement. Each paint runs the logic steps in a fixed order: queued button action,
 * character label, star reveal, star lighting, coin count-up, upgrade check and experience bar.
 * Tween callbacks move these steps forward by setting shared flags and step fields. A button press
 * is stored in pointCode and carried out only after the out-animation ends, so the panel closes
 * before the next screen opens.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.g;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.EffectActor;
import com.garrilio.lib.actor.NumberTexture;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.FireWorksAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.gameani.LabelActorAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.PlayerExpLabel;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.teach._Teach;

public class GameLevelOver extends Scene {
   /**
    * Reset to null in dispose.
    */
   public static GameLevelOver uiForm;
   public static String FormName = "GameLevelOver";
   public static String uiName = "gamelevelover";
   /**
    * -1 means no pending action. pointEvent sets it to 1, 3 or 7, and logic_pointEvent resets it
    * once the out-animation has finished.
    */
   private int pointCode = -1;
   private SplashSprite comp_level;
   private SplashSprite comp_level_num;
   private SplashSprite comp_star_table;
   public SplashSprite comp_level_resume;
   public SplashSprite comp_level_next;
   private SplashSprite level_coins;
   private SplashSprite level_coins_num;
   SplashSprite coins_add;
   SplashSprite coins_add_num;
   private SplashSprite btn_buy;
   private SplashSprite label_needcrytal;
   private SplashSprite label_red_back;
   private SplashSprite label_red_num;
   private MessageFormAni messageformani;
   private FireWorksAni fireworkani;
   /**
    * One slot per possible star, filled by initComp. Slot index is the 0-based star number.
    */
   RankStar[] rankstar = new RankStar[3];
   boolean rankstarani;
   private boolean starani;
   private SplashSprite star3_particleani;
   /**
    * Star reveal state: 1 to 3 is the next star to start, 0 waits for the pause tween, and -1
    * means the reveal is done.
    */
   private int starindex;
   private int starspine;
   /**
    * Number of the star most recently started, used by logic_starani to pick the next one.
    */
   private int starindex_pre;
   /**
    * Set by StarPauseEnd when a star's 0.3s pause ends; logic_starani waits for it while starindex
    * is 0.
    */
   boolean star_scale;
   private int levelstar;
   public int curlevelId;
   private boolean couldPoint;
   public int levelscore;
   private boolean success;
   private boolean opennext;
   private boolean targetani;
   /**
    * Coin step machine: 0 starts, 1 shows coins, 2 counts up, 3 ends. -1 means waiting for a tween
    * callback to write the next step.
    */
   int targetani_step;
   /**
    * Bonus value currently displayed. It grows by addobest each frame in step 2, up to
    * addCoinsNum.
    */
   int addnum = 0;
   int coins_num;
   int addobest;
   int addCoinsNum = 0;
   /**
    * One-shot request, consumed in paint, to play the character bonus animation.
    */
   boolean actoradd;
   SplashSprite leveloverexit;
   private boolean actoradd_ani;
   private boolean actoradd_aniover;
   /**
    * Set when the experience bar finishes; checkUpGrade consumes it on the next frame.
    */
   private boolean upgrade = false;
   /**
    * Chosen offer: 1 upgrade the character, 2 raise VIP, 3 buy coins. initBuyBtn sets it and
    * pointBuy acts on it.
    */
   public int buyIndex;
   private PlayerExpLabel playerexplabel;
   int _exp;
   private int playerId;
   boolean expani;
   private boolean playerExpaniover;
   private boolean playerExpani;
   private SplashSprite label_actoradd_ani;
   LabelActorAni labelactorani;

   public GameLevelOver(SplashSprite sprite) {
      super(sprite);
   }

   /**
    * Runs once after the experience bar finishes. It either opens the UpGrade screen or reveals
    * the result buttons. The flag is cleared first so this does not fire again on every frame.
    */
   private void checkUpGrade() {
      if(this.upgrade) {
         this.upgrade = false;
         if(UpGrade.beUpGrade()) {
            ScreenStack.open(UpGrade.FormName, UpGrade.uiName);
         } else {
            this.initBtn();
         }
      }

   }

   /**
    * Starts the panel's in-animation and plays the win or loss sound. With one or more stars, the
    * reveal begins at star 1. With none, the reveal is skipped and taps are allowed at once.
    */
   private void initAni() {
      this.messageformani = new MessageFormAni();
      this.messageformani.initAni(this, 1);
      this.fireworkani = new FireWorksAni();
      if(this.success) {
         SoundPlayer.getSound(LauncherListener.EFF_FORM_SUC);
      } else {
         SoundPlayer.getSound(LauncherListener.EFF_FORM_FAIL);
      }

      if(this.levelstar > 0) {
         this.starani = true;
         this.starindex = 1;
      } else {
         this.starindex = -1;
         this.couldPoint = true;
      }

   }

   /**
    * Once the panel is in, ticks every star each frame; a star whose item flag is true is still
    * busy. When no star is busy and the reveal has finished, the earned stars light once, and
    * rankstarani keeps this from repeating.
    */
   private void logicRankStar() {
      if(this.messageformani.inAniOver() && this.rankstar != null) {
         boolean allIdle = true;

         for(int index = 0; index < 3; ++index) {
            if(this.rankstar[index] != null) {
               this.rankstar[index].logic();
               if(this.rankstar[index].item) {
                  allIdle = false;
               }
            }
         }

         if(allIdle && !this.rankstarani && !this.starani) {
            this.rankstarani = true;
            if(this.success) {
               SoundPlayer.getSound(LauncherListener.EFF_LEVEL_STAR4);
            }

            // The throwaway sprite tween acts only as a timer. With levelstar 3 the delays are 0,
            // 0.1 and 0.2s for stars 2, 1 and 0, so the highest earned star lights first.
            for(int index = this.levelstar - 1; index >= 0; --index) {
               TweenHelper.tweenValue(new SplashSprite((Scene)null), 0.0F, 0.1F * (float)(this.levelstar - 1 - index)).a(new LightEarnedStar(this, index));
            }
         }

      }
   }

   /**
    * The && order means the character label only starts ticking after the panel is in. On a loss,
    * the label finishing starts the experience bar. On a win, StartCoinBonusAndExp sets expani
    * instead.
    */
   private void logic_actorshowani() {
      if(this.messageformani.inAniOver() && this.labelactorani.logic() && !this.success) {
         this.expani = true;
      }

   }

   /**
    * Starts the experience bar animation once and then waits for it. When it finishes, this flags
    * the upgrade check and fires the fireworks. On a win with 3 or more stars, it also creates a
    * centred particle effect that paint draws. playerExpaniover stops the whole block from running
    * again.
    */
   private void logic_playerExpLabelani() {
      if(this.messageformani.inAniOver()) {
         if(this.expani && !this.playerExpaniover) {
            if(!this.playerExpani) {
               this.playerexplabel.initani();
               this.playerExpani = true;
            }

            if(this.playerexplabel.initaniover) {
               this.playerExpaniover = true;
               this.upgrade = true;
               if(this.fireworkani != null) {
                  this.fireworkani.starani(100, 0, -1);
               }

               if(this.star3_particleani == null && this.success && this.levelstar >= 3) {
                  this.star3_particleani = new SplashSprite((Scene)null);
                  this.star3_particleani.setPosition((float)(AppConfig.CONF_SCREEN_WIDTH / 2), (float)(AppConfig.CONF_SCREEN_HEIGHT / 2));
                  this.star3_particleani.setTexture(new EffectActor("jiesuan_hou", AppConfig.CONF_SCREEN_WIDTH / 2, AppConfig.CONF_SCREEN_HEIGHT / 2, true));
               }
            }
         }

      }
   }

   /**
    * Carries out the queued press only after the out-animation ends. When the played level's
    * number matches teach entry 3's level and the level was won, teach 3 is not over and the press
    * was not 7, the level select opens whatever button was pressed.
    */
   private void logic_pointEvent() {
      if(this.pointCode != -1 && this.couldPoint && this.messageformani.outAniOver()) {
         if(this.curlevelId + 1 == _Teach.TeachInfo[3][2] && this.success && !ScriptLib.gameplay.teach.getTeachOver(3) && this.pointCode != 7) {
            ScreenStack.closeById(this.id);
            ScreenStack.open(GameSelect.FormName, GameSelect.uiName, true, new Object[]{Boolean.valueOf(this.opennext), Boolean.valueOf(false)});
         } else {
            // 1 returns to level select and passes whether the level was lost. 3 records this
            // level as current and opens the select screen. 7 pushes GameStart with curlevelId +
            // 1, the number the level label shows.
            switch(this.pointCode) {
            case 1:
               ScreenStack.closeById(this.id);
               ScreenStack.open(GameSelect.FormName, GameSelect.uiName, true, new Object[]{Boolean.valueOf(this.opennext), Boolean.valueOf(false), Boolean.valueOf(!this.success)});
               break;
            case 3:
               ScreenStack.closeById(this.id);
               SaveData.curLevelId = this.curlevelId;
               if(this.opennext) {
                  ScreenStack.open(GameSelect.FormName, GameSelect.uiName, true, new Object[]{Boolean.valueOf(this.opennext), Boolean.valueOf(true)});
               } else {
                  ScreenStack.open(GameSelect.FormName, GameSelect.uiName, true, new Object[]{Boolean.valueOf(this.opennext), Boolean.valueOf(true)});
               }
               break;
            case 7:
               ScreenStack.closeById(this.id);
               ScreenStack.push(GameStart.FormName, GameStart.uiName, new Object[]{Integer.valueOf(this.curlevelId + 1), Boolean.valueOf(true), Boolean.valueOf(true)});
            }

            this.pointCode = -1;
         }
      }

   }

   /**
    * Runs the coin steps. For example, with addCoinsNum 10 and addobest 5, step 2 shows 5, then
    * 10, then clamps and moves to step 3.
    */
   private void logic_targetani() {
      if(this.targetani) {
         switch(this.targetani_step) {
         case 0:
            this.targetani_step = -1;
            // Waits 0.2s; ShowLevelCoins then sets step 1.
            TweenHelper.tweenValue(new SplashSprite((Scene)null), 1.0F, 0.2F).a(new ShowLevelCoins(this));
            break;
         case 1:
            this.level_coins.setValid(true);
            this.targetani_step = -1;
            // Another 0.2s wait, after which StartCoinBonusAndExp starts the bonus count and the
            // experience bar.
            TweenHelper.tweenValue(new SplashSprite((Scene)null), 1.0F, 0.2F).a(new StartCoinBonusAndExp(this));
            break;
         case 2:
            this.addnum = this.addnum + this.addobest;
            if(this.addnum >= this.addCoinsNum) {
               this.targetani_step = 3;
               this.addnum = this.addCoinsNum;
            }

            ((NumberTexture)this.coins_add_num.texture).setText(this.addnum + "");
            break;
         case 3:
            this.targetani = false;
         }

      }
   }

   /**
    * Begins revealing the star at 0-based index. It stores the 1-based number in starspine, saves
    * starindex to starindex_pre and parks starindex at 0, so logic_starani waits. The 0.3s tween
    * on the shared manager ends with StarPauseEnd setting star_scale.
    */
   private void starCompAni(int index) {
      this.starspine = index + 1;
      this.starindex_pre = this.starindex;
      this.starindex = 0;
      this.star_scale = false;
      if(this.rankstar[index] != null) {
         this.rankstar[index].initani(index);
      }

      g tween = (g)TweenHelper.tweenValue(new SplashSprite((Scene)null), 1.0F, 0.3F).a(FeatureFlags.tweenManager);
      tween.a(new StarPauseEnd(this));
   }

   /**
    * Frees the fireworks, the particle effect and the experience label, and clears the static
    * handle. The null checks let it run even when those parts were never created.
    */
   @Override
   public void dispose() {
      super.dispose();
      if(this.fireworkani != null) {
         this.fireworkani.dispose();
         this.fireworkani = null;
      }

      if(this.star3_particleani != null) {
         this.star3_particleani.dispose();
         this.star3_particleani = null;
      }

      if(uiForm != null) {
         uiForm = null;
      }

      if(this.playerexplabel != null) {
         this.playerexplabel.dispose();
         this.playerexplabel = null;
      }

   }

   /**
    * Needs initComp first, because it writes into textures created there. The bonus applies only
    * to character id 2 and is credited at once, before the animation shows it. Its percentage
    * comes from player_func at the character's level minus one, so that level must be at least 1.
    */
   public void init() {
      ((NumberTexture)this.comp_level_num.texture).setText(this.curlevelId + 1 + "");
      this.coins_num = ScriptLib.gameplay.gamemanager.coinsAni.level_coins;
      int playerPro = ScriptLib.myplayer.getPlayerPro(2);
      if(this.playerId == 2 && this.coins_num != 0) {
         // For example, 150 coins at 20 gives 150*20/100 = 30. 3 coins at 20 gives 0, which is
         // then raised to 1.
         this.addCoinsNum = this.coins_num * _Constant.player_func[this.playerId][playerPro - 1][2] / 100;
         if(this.addCoinsNum == 0) {
            this.addCoinsNum = 1;
         }

         ScriptLib.myplayer.ModifyCoinsNumProcess(this.addCoinsNum);
      }

      if(this.coins_num != 0) {
         ((NumberTexture)this.level_coins_num.texture).setText(this.coins_num + "");
         if(this.addCoinsNum != 0) {
            // Places the bonus after the coin digits at 20 px per digit plus 5, so "150" moves it
            // 65 px right of the number.
            this.coins_add.setPosition(this.level_coins_num.x + (float)((this.coins_num + "").length() * 20) + 5.0F, this.coins_add.y);
         }
      }

      // The bonus stays hidden until step 1 of the coin steps. A win hides level_coins until step
      // 1 shows it, and a loss hides the star table.
      this.coins_add.setValid(false);
      if(this.success) {
         this.level_coins.setValid(false);
      } else {
         this.comp_star_table.setValid(false);
      }

      this.couldPoint = true;
      this.playerexplabel = new PlayerExpLabel(this, this._exp);
   }

   /**
    * A won last level (curlevelId + 1 at or above level_count) offers resume instead of next. Both
    * buttons start transparent and fade to full over 0.3s. When the resume fade ends, the exit
    * button appears.
    */
   public void initBtn() {
      if(this.success) {
         if(this.curlevelId + 1 >= SaveData.level_count) {
            this.comp_level_resume.setValid(true);
            this.comp_level_next.setValid(false);
         } else {
            this.comp_level_next.setValid(true);
            this.comp_level_resume.setValid(false);
         }
      } else {
         this.comp_level_next.setValid(false);
         this.comp_level_resume.setValid(true);
      }

      this.initBuyBtn();
      this.comp_level_resume.setAlpha(0.0F);
      this.comp_level_next.setAlpha(0.0F);
      TweenHelper.tweenValue(this.comp_level_next, 1.0F, 0.3F);
      TweenHelper.tweenValue(this.comp_level_resume, 1.0F, 0.3F).a(new ShowExitButton(this));
   }

   /**
    * Looks up the buy widgets, gives the labels number textures and hides the button until
    * initBuyBtn shows an offer.
    */
   public void initBuy() {
      this.btn_buy = this.findByName("btn_buy");
      this.label_needcrytal = this.findByName("label_needcrytal");
      this.label_red_back = this.findByName("label_red_back");
      this.label_red_num = this.findByName("label_red_num");
      this.label_needcrytal.setTexture(new NumberTexture(ScriptLib.setTextrueNum("anniu_tongyong", 1, "left")));
      this.label_red_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum("anniu_tongyong", 9, "center")));
      this.btn_buy.setValid(false);
   }

   /**
    * Picks the offer from the player's state and is called again after a purchase to refresh it.
    * For example, at character level 2 the upgrade offer shows its crystal cost from player_func
    * and a badge of 3 levels left. VIP 1 shows frame 4 and a badge of 2.
    */
   public void initBuyBtn() {
      this.btn_buy.setValid(true);
      int actorId = ScriptLib.myplayer.getId();
      int playerPro = ScriptLib.myplayer.getPlayerPro(2);
      if(playerPro < 5) {
         this.buyIndex = 1;
         this.btn_buy.setTexture(new ParticleAnimation("anniu_tongyong", 0));
         ((NumberTexture)this.label_needcrytal.texture).setText(_Constant.player_func[actorId][playerPro - 1][3] + "");
         ((NumberTexture)this.label_red_num.texture).setText(5 - playerPro + "");
         this.label_red_back.setValid(true);
         this.label_needcrytal.setValid(true);
      } else if(PersonalData.person_VIP < 3) {
         this.buyIndex = 2;
         int vipFrame = PersonalData.person_VIP + 3;
         this.btn_buy.setTexture(new ParticleAnimation("anniu_tongyong", vipFrame));
         ((NumberTexture)this.label_red_num.texture).setText(3 - PersonalData.person_VIP + "");
         this.label_red_back.setValid(true);
         this.label_needcrytal.setValid(false);
      } else {
         this.buyIndex = 3;
         this.btn_buy.setTexture(new ParticleAnimation("anniu_tongyong", 7));
         this.label_red_back.setValid(false);
         this.label_needcrytal.setValid(false);
      }

   }

   /**
    * Binds named children, picks the win or loss background and creates the three stars and the
    * character label. Buttons, exit and the bonus animation start hidden until later steps reveal
    * them.
    */
   public void initComp() {
      this.comp_level = this.findByName("level");
      this.comp_level_num = this.findByName("level_num");
      this.comp_level_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum("guanqia_cg", 3, "center")));
      if(this.success) {
         this.setTexture(new ParticleAnimation("guanqia_cg", 0));
      } else {
         this.setTexture(new ParticleAnimation("guanqia_sb", 0));
      }

      this.labelactorani = new LabelActorAni(this, ScriptLib.myplayer.getId(), this.success);
      this.comp_star_table = this.findByName("star_table");

      for(int index = 0; index < 3; ++index) {
         this.rankstar[index] = new RankStar(this, index);
      }

      this.comp_level_resume = this.findByName("level_resume");
      this.comp_level_next = this.findByName("level_next");
      this.leveloverexit = this.findByName("leveloverexit");
      this.comp_level_resume.setValid(false);
      this.comp_level_next.setValid(false);
      this.leveloverexit.setValid(false);
      this.level_coins = this.findByName("level_coins");
      this.level_coins_num = this.findByName("level_coins_num");
      this.level_coins_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum("guanqia_cg", 4, "left")));
      this.coins_add = this.findByName("coins_add");
      this.coins_add_num = this.findByName("coins_add_num");
      this.coins_add_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum("guanqia_cg", 5, "left")));
      this.label_actoradd_ani = this.findByName("label_actoradd_ani");
      this.label_actoradd_ani.setTexture(new SpineActor("28"));
      this.label_actoradd_ani.setValid(false);
      this.initBuy();
   }

   @Override
   protected void initialize() {
   }

   /**
    * Key code 4 is the Android back key, which is handled like button 1.
    */
   @Override
   public boolean keyDown(int keyCode) {
      if(keyCode == 4) {
         this.pointEvent(1);
      }

      return super.keyDown(keyCode);
   }

   /**
    * Runs only while the panel is in and not leaving. With levelstar 2: 1 starts star 0. After the
    * pause, starindex_pre becomes 2 and star 1 starts. After the next pause, starindex_pre is 3,
    * which is above 2, so starindex becomes -1 and the coin steps begin.
    */
   public void logic_starani() {
      if(this.starani && this.messageformani.inAniOver() && !this.messageformani.out) {
         switch(this.starindex) {
         case -1:
            this.starani = false;
            this.couldPoint = true;
            this.targetani = true;
            break;
         case 0:
            if(this.star_scale) {
               ++this.starindex_pre;
               this.starindex = this.starindex_pre;
               if(this.starindex > this.levelstar) {
                  this.starindex = -1;
                  this.star_scale = false;
                  this.targetani = true;
                  this.starindex_pre = this.levelstar - 1;
               }
            }

            return;
         case 1:
            this.starCompAni(0);
            SoundPlayer.getSound(LauncherListener.EFF_LEVEL_STAR1);
            return;
         case 2:
            this.starCompAni(1);
            SoundPlayer.getSound(LauncherListener.EFF_LEVEL_STAR2);
            return;
         case 3:
            this.starCompAni(2);
            SoundPlayer.getSound(LauncherListener.EFF_LEVEL_STAR3);
            return;
         }
      }

   }

   /**
    * Logic steps run before drawing, so their changes show in the same frame. Overlays are drawn
    * after the panel in this order: experience bar, fireworks, bonus animation, particle effect.
    */
   @Override
   public void paint(t batch, float x, float y) {
      this.logic_pointEvent();
      this.logic_actorshowani();
      this.logic_starani();
      this.logicRankStar();
      this.logic_targetani();
      this.checkUpGrade();
      this.logic_playerExpLabelani();
      super.paint(batch, x, y);
      if(this.playerexplabel != null) {
         this.playerexplabel.paintExpProgress(batch);
      }

      if(this.fireworkani != null) {
         this.fireworkani.Paint(batch);
      }

      // Spine animation 3 plays once. When it is done, animation 4 loops, and actoradd_aniover
      // keeps it from restarting.
      if(this.actoradd) {
         this.actoradd = false;
         this.actoradd_ani = true;
         this.label_actoradd_ani.setValid(true);
         ((SpineActor)this.label_actoradd_ani.texture).setAnimation(3, false);
      }

      if(this.actoradd_ani && !this.actoradd_aniover && ((SpineActor)this.label_actoradd_ani.texture).isAnimationDone()) {
         ((SpineActor)this.label_actoradd_ani.texture).setAnimation(4, true);
         this.actoradd_aniover = true;
      }

      if(this.star3_particleani != null && this.star3_particleani.isValid()) {
         this.star3_particleani.paint(batch);
      }

   }

   /**
    * Acts on the offer chosen by initBuyBtn. On a successful upgrade or VIP raise, the button is
    * refreshed.
    */
   public void pointBuy() {
      int actorId = ScriptLib.myplayer.getId();
      int crystalLeft;
      switch(this.buyIndex) {
      case 1:
         if(ScriptLib.myplayer.getPlayerPro(actorId, 2) >= 5) {
            NewActivity.setMessage("\u5df2\u6ee1\u7ea7\uff01", true);
         } else if(ScriptLib.upGradeActor(actorId, 29, this.curlevelId + 1, false)) {
            this.initBuyBtn();
         }
         break;
      case 2:
         if(PersonalData.person_VIP < 3) {
            // Crystals minus the next VIP level's cost. For example, 50 crystals against a cost of
            // 80 gives -30, so payment opens for the missing 30.
            crystalLeft = PersonalData.personCrytalNum - PersonalData.person_vip_info[PersonalData.person_VIP + 1][2];
            if(crystalLeft < 0) {
               PaymentLib.showPaymentStatice(-crystalLeft, this.curlevelId + 1, 29, true);
            } else {
               ScriptLib.upVIPLevel(this.btn_buy, 1, 29);
               this.initBuyBtn();
            }
         }
         break;
      case 3:
         if(ScriptLib.checkPayChannelId()) {
            GiftBag_Coins.showGiftCoins(-1, 29, this.curlevelId + 1);
         } else {
            ScriptLib.ChargeFormID = 29;
            ScriptLib.ChargeLevelID = this.curlevelId + 1;
            PaymentLib.setPaymentID(3);
         }
      }

   }

   /**
    * Accepts one press at a time, only after the panel is in and taps are allowed. 1, 3 and 7 are
    * queued and start the out-animation. 9 buys at once without queuing.
    */
   public void pointEvent(int pointCode) {
      if(this.pointCode == -1 && this.couldPoint && this.messageformani.inAniOver()) {
         SoundPlayer.getSound(LauncherListener.EFF_SELECT);
         switch(pointCode) {
         case 1:
            this.pointCode = pointCode;
            this.messageformani.outAni(1);
            break;
         case 3:
         case 7:
            this.pointCode = pointCode;
            this.messageformani.outAni(0);
            break;
         case 9:
            this.pointBuy();
         }

      }
   }

   /**
    * Parameter order is success, opennext, levelstar, exp. Each goes through String.valueOf, so
    * Boolean, Integer or String values all parse, and missing ones keep their defaults. initComp,
    * init and initAni must run in this order.
    */
   @Override
   public void recvParams(Object... params) {
      if(params.length > 0) {
         this.success = Boolean.valueOf(String.valueOf(params[0])).booleanValue();
      }

      if(params.length > 1) {
         this.opennext = Boolean.valueOf(String.valueOf(params[1])).booleanValue();
      }

      if(params.length > 2) {
         this.levelstar = Integer.parseInt(String.valueOf(params[2]));
      }

      if(params.length > 3) {
         this._exp = Integer.parseInt(String.valueOf(params[3]));
      }

      this.playerId = ScriptLib.myplayer.getId();
      this.curlevelId = ScriptLib.gameplay.levelId - 1;
      this.levelscore = ScriptLib.gameplay.curScore;
      this.initComp();
      this.init();
      this.initAni();
      // Play time in milliseconds since the level started, logged with result 1 for a win and 0
      // for a loss.
      long elapsed = System.currentTimeMillis() - ScriptLib.gameplay.gameStartTime;
      int stars = this.levelstar;
      int coins = this.coins_num;
      byte result;
      if(this.success) {
         result = 1;
      } else {
         result = 0;
      }

      SendLog.addSettleLog(result, ScriptLib.gameplay.curScore, ScriptLib.gameplay.levelId, ScriptLib.reliveTime, ScriptLib.propuse, 1, stars, coins, elapsed);
   }

   /**
    * Once all stars are in, each earned star lights up in turn.
    */
   private static class LightEarnedStar implements TweenCallback {
      final GameLevelOver levelOver;
      private final int index;

      LightEarnedStar(GameLevelOver levelOver, int index) {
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

   /**
    * Ends one star's 0.3s pause, so logic_starani moves on to the next star.
    */
   private static class StarPauseEnd implements TweenCallback {
      final GameLevelOver levelOver;

      StarPauseEnd(GameLevelOver levelOver) {
         this.levelOver = levelOver;
      }

      @Override
      public void onEvent(int type, BaseTween<?> source) {
         this.levelOver.star_scale = true;
      }
   }

   /**
    * After the first 0.2s of the coin steps, step 1 shows the level's coins.
    */
   private static class ShowLevelCoins implements TweenCallback {
      final GameLevelOver levelOver;

      ShowLevelCoins(GameLevelOver levelOver) {
         this.levelOver = levelOver;
      }

      @Override
      public void onEvent(int type, BaseTween<?> source) {
         this.levelOver.targetani_step = 1;
      }
   }

   /**
    * Starts the experience bar and, if there is a coin bonus, reveals it and starts step 2's
    * count-up and the bonus animation. With no bonus it jumps to step 3.
    */
   private static class StartCoinBonusAndExp implements TweenCallback {
      final GameLevelOver levelOver;

      StartCoinBonusAndExp(GameLevelOver levelOver) {
         this.levelOver = levelOver;
      }

      @Override
      public void onEvent(int type, BaseTween<?> source) {
         this.levelOver.expani = true;
         if(this.levelOver.addCoinsNum != 0) {
            ((NumberTexture)this.levelOver.coins_add_num.texture).setText(this.levelOver.addnum + "");
            this.levelOver.coins_add.setValid(true);
            // Under 40 the step is half, otherwise a quarter. For example, 30 counts up in steps
            // of 15, 100 in steps of 25, and 1 gives 0, which is raised to 1.
            this.levelOver.addobest = this.levelOver.addCoinsNum < 40?this.levelOver.addCoinsNum / 2:this.levelOver.addCoinsNum / 4;
            if(this.levelOver.addobest == 0) {
               this.levelOver.addobest = 1;
            }

            this.levelOver.targetani_step = 2;
            this.levelOver.actoradd = true;
         } else {
            this.levelOver.targetani_step = 3;
         }

      }
   }

   /**
    * When the buttons have faded in, the exit button shows as well.
    */
   private static class ShowExitButton implements TweenCallback {
      final GameLevelOver levelOver;

      ShowExitButton(GameLevelOver levelOver) {
         this.levelOver = levelOver;
      }

      @Override
      public void onEvent(int type, BaseTween<?> source) {
         this.levelOver.leveloverexit.setValid(true);
      }
   }
}
