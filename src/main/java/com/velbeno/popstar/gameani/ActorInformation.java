/*
 * Drives a three-actor selection panel whose child sprites are looked up by name on a parent
 * sprite. The panel covers swipe switching, a stats display and one multi-purpose buy button. The
 * constructor wires the sprites and shows the current actor. updateActor redraws the skin and
 * stats and ends in initBuyBtn, which sets buyIndex; pointBuy switches on that value. Touch input
 * must arrive as setPointActor, then checkMove, then upPointActor; a quick horizontal drag starts
 * moveActor, whose tween callback calls changePlayer. playerId is mirrored into
 * ScriptLib.myplayer, and logic is meant to be called every frame.
 */
package com.velbeno.popstar.gameani;

import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.g;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.NumberTexture;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.ActorSelect;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.classic_model.Resume;
import com.velbeno.popstar.state.level_model.GameStart;

public class ActorInformation
{
    /**
     * Chooses what pointBuy does. It is 0 when the actor is locked and 1 when its level is below
     * 5. At level 5 it is 2 or 3, depending on whether PersonalData.person_VIP is below 3. Only
     * initBuyBtn sets it.
     */
    public int buyIndex;
	/**
	 * A value of 0 selects the crystal gift dialog or payment id 1; any other value selects the
	 * coin gift dialog or payment id 3.
	 */
	private int giftType;
	
	private SplashSprite parent;
	
	/**
	 * Index of the shown actor, 0 to 2; changePlayer wraps it into that range.
	 */
	int playerId;
	private SplashSprite[] label_actor;
	private SplashSprite btn_actorleft;
	private SplashSprite btn_actorright;
	
	private SplashSprite label_maxlevel;
	
	private SplashSprite actor_pro_now;
	private SplashSprite actor_pro_next;
	private SplashSprite comp_actor1_lv_num;
	private SplashSprite comp_actor2_lv_num;
	
	public SplashSprite btn_buy;
	private SplashSprite label_needcrytal;
	private SplashSprite label_red_back;
	private SplashSprite label_red_num;
	
	private SplashSprite btn_upmax;
	private SplashSprite label_upmax_crytal;
	
	/**
	 * Four stat rows: rows 0 and 1 show the current level and rows 2 and 3 the next level, so row
	 * i and row i+2 share one stat type.
	 */
	private SplashSprite label_actor_pro[]=new SplashSprite[4];
	private SplashSprite actor_pro_num[]=new SplashSprite[4];
	private SplashSprite label_jia[]=new SplashSprite[4];
	private SplashSprite label_hao[]=new SplashSprite[4];
	private SplashSprite label_up[]=new SplashSprite[4];
	
	/**
	 * Per-actor 0/1 toggle that setSpecialActor flips to alternate between two special animations.
	 */
	public int specialani[]=new int[3];
	
	private SplashSprite label_actor_light;
	
	public ActorInformation(SplashSprite _paren,int giftType)
	{
		parent=_paren;
		this.giftType=giftType;
		
		// Starts on the actor already selected in the player model.
		playerId=ScriptLib.myplayer.getId();
		
		label_actor=new SplashSprite[3];
		for(int i=0;i<3;i++)
		{
			label_actor[i]=_paren.findByName("label_actor"+(i+1));
			label_actor[i].setTexture(new SpineActor(_Constant.spineActor[i],0,true));
			// Records each slot's layout position. Slot 0 is the centred spot; the x of slot 1 and
			// slot 2 is reused as the entry and parking position for off-screen actors.
			actorXY[i][0]=label_actor[i].x;
			actorXY[i][1]=label_actor[i].y;
		}
		
		btn_actorleft=_paren.findByName("btn_actorleft");
		btn_actorright=_paren.findByName("btn_actorright");
		((ParticleAnimation)btn_actorleft.texture).setMode((byte)4, (short) 0);
		((ParticleAnimation)btn_actorright.texture).setMode((byte)4, (short) 1);
		
		label_maxlevel=_paren.findByName("label_maxlevel");
		
		actor_pro_now=_paren.findByName("actor_pro_now");
		actor_pro_next=_paren.findByName("actor_pro_next");
		
		comp_actor1_lv_num=_paren.findByName("actor1_lv_num");
		
		comp_actor1_lv_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum("guanqia_ready", 1, "left")));
		
		comp_actor2_lv_num=_paren.findByName("actor2_lv_num");
		comp_actor2_lv_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum("guanqia_ready", 1, "left")));
		// The second level number starts hidden.
		comp_actor2_lv_num.setValid(false);
		
		int player_functype[][]=_Constant.player_functype;
		
		for(int i=0;i<4;i++)
		{
			label_actor_pro[i]=_paren.findByName("label_actor_pro"+(i+1));
			label_jia[i]=_paren.findByName("label_jia"+(i+1));
			actor_pro_num[i]=_paren.findByName("actor_pro"+(i+1)+"_num");
			label_hao[i]=_paren.findByName("label_hao"+(i+1));
			label_up[i]=_paren.findByName("label_up"+(i+1));
			
			// Current-level rows use a different frame and number font than next-level rows, and
			// only their up-arrow is hidden.
			if(i<2){
				((ParticleAnimation)label_jia[i].texture).setMode((byte)4, (short) 0);
				actor_pro_num[i].setTexture(new NumberTexture(ScriptLib.setTextrueNum("guanqia_ready", 7, "left")));
				
				label_up[i].setValid(false);
			}
			else{
				((ParticleAnimation)label_jia[i].texture).setMode((byte)4, (short) 1);
				actor_pro_num[i].setTexture(new NumberTexture(ScriptLib.setTextrueNum("guanqia_ready", 10, "left")));
			}
		}
		
		btn_buy=_paren.findByName("btn_buy");
		label_needcrytal=_paren.findByName("label_needcrytal");
		label_red_back=_paren.findByName("label_red_back");
		label_red_num=_paren.findByName("label_red_num");
        
        // A Resume parent uses its own number font for the price.
        if(_paren instanceof Resume){
            label_needcrytal.setTexture(new NumberTexture(ScriptLib.setTextrueNum("guanqia_ready", 23, "left")));
        }
        else{
            label_needcrytal.setTexture(new NumberTexture(ScriptLib.setTextrueNum("anniu_tongyong", 1, "left")));
        }
        label_red_num.setTexture(new NumberTexture(ScriptLib.setTextrueNum("anniu_tongyong", 9, "center")));
        		
		// Kept hidden until initBuyBtn, reached through updateActor, decides whether to show it.
		btn_buy.setValid(false);
		
		btn_upmax=_paren.findByName("btn_upmax");
		label_upmax_crytal=_paren.findByName("label_upmax_crytal");
		label_upmax_crytal.setTexture(new NumberTexture(ScriptLib.setTextrueNum("guanqia_ready", 23, "left")));
		
		
		label_actor_light=_paren.findByName("label_actor_light");
		label_actor_light.setTexture(new SpineActor("28",0,false));
		// The light effect stays hidden until logic triggers it.
		label_actor_light.setValid(false);
		
		//初始化当前角色和强化
		
		updateActor(playerId, ScriptLib.myplayer.getPlayerPro(2));
		
		// Besides refreshing again, this flips the special animation and plays the actor's sound.
		setActorId(playerId);
	}
	
	/**
	 * 切换动画
	 * @param dir 0 左滑 1 右滑
	 */
	boolean actormove;
	/**
	 * Slides the neighbouring actor into slot 0 while the current one leaves. actormove blocks
	 * re-entry until the outgoing tween's callback clears it.
	 */
	private void moveActor(final int dir)
	{	
		if (!actormove) 
		{
			actormove = true;
			if(dir==0)
				pointActorIndex=playerId-1;
			else
				pointActorIndex=playerId+1;
			
			// The target index wraps: with playerId 2, dir 1 gives 3, which becomes 0, and with
			// playerId 0, dir 0 gives -1, which becomes 2.
			if(pointActorIndex>=3)
				pointActorIndex=0;
			
			if(pointActorIndex<0)
				pointActorIndex=2;
			
			label_actor[pointActorIndex].setValid(true);
			if (dir == 1) 
			{
				// The incoming actor starts at slot 1's x and slides to slot 0. The current actor
				// slides to one screen width left of slot 0, both over 0.5.
				label_actor[pointActorIndex].setPosition(actorXY[1][0], actorXY[pointActorIndex][1]);
				TweenHelper.tweenXY(label_actor[pointActorIndex], actorXY[0][0], actorXY[pointActorIndex][1], 0.5f);
				TweenHelper.tweenXY(label_actor[playerId], -(AppConfig.CONF_SCREEN_WIDTH) + actorXY[0][0], actorXY[playerId][1], 0.5f).a(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						actormove = false;
						// changePlayer(1) lands on the same index as pointActorIndex, which was
						// computed as playerId+1, so the model matches the sprite now centred.
						changePlayer(1);
					}
				});
			}
			else 
			{
				// This mirrors the other branch: the incoming actor enters from a screen width to
				// the left, and the current one moves to slot 1's x.
				label_actor[pointActorIndex].setPosition(-(AppConfig.CONF_SCREEN_WIDTH) + actorXY[0][0], actorXY[pointActorIndex][1]);
				TweenHelper.tweenXY(label_actor[pointActorIndex], actorXY[0][0], actorXY[pointActorIndex][1], 0.5f);
				TweenHelper.tweenXY(label_actor[playerId],actorXY[1][0], actorXY[playerId][1], 0.5f).a(new TweenCallback() {

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						actormove = false;
						changePlayer(-1);
					}
				});
			}
		}
	}
	
	public boolean beActorMove()
	{
		// True while a slide tween runs or while a press has been dragged after checkMove.
		return actormove||pointactormove?true:false;
	}
	
	/**
	 * 改变当前角色
	 * 改变地图皮肤和文字
	 * 
	 * @return 角色ID
	 */
	public int changePlayer(int inc)
	{
		// Wraps the id, so 2 + 1 gives 0. It then updates the model, flips the special animation
		// and redraws. The sound is skipped if a previous sound timer is still running.
		playerId+=inc;
		
		if (playerId >= 3) {
			playerId = 0;
		}
		
		if (playerId < 0) {
			playerId = 2;
		}
		
		ScriptLib.myplayer.setId(playerId);
		setSpecialActor();
		updateActor(playerId, ScriptLib.myplayer.getPlayerPro(playerId, 2));
		showActorSound(playerId,false);
		
		return playerId;
	}
	
	int actorlighttime;
	public void logic()
	{
		// Once the one-shot special animation from setSpecialActor reports done, track 0 is set
		// looping.
		if (showSpecilaAni && ((SpineActor) (label_actor[playerId].texture)).isAnimationDone()) 
		{
			((SpineActor)(label_actor[playerId].texture)).setAnimation(0,true);
		}
		
		// Frame counter: on the 301st call since the last reset the light is shown and its
		// animation started. It is hidden again when that animation reports done.
		actorlighttime++;
		if(actorlighttime>300)
		{
			actorlighttime=0;
			label_actor_light.setValid(true);
			((SpineActor)(label_actor_light.texture)).setAnimation(0,true);
		}
		
		if(label_actor_light.isValid()&&((SpineActor)(label_actor_light.texture)).isAnimationDone())
		{
			label_actor_light.setValid(false);
		}
	}
	
	/**
	 * Indexed by [slot][0 = x, 1 = y] and filled in the constructor.
	 */
	float [][] actorXY=new float[3][2];
	
	private Point curpoint = new Point();
	
	private Point endpoint = new Point();
	
	/**
	 * Press start time in milliseconds from System.currentTimeMillis, reset to 0 on release.
	 */
	private float pointtime;
	
	private boolean pointactor;
	
	private boolean pointactormove;
	
	private int pointActorIndex;
	
	/**
	 * Call on drag events; movement is only recorded while a press is active.
	 */
	public void checkMove()
	{
		if(pointactor)
			pointactormove=true;
	}
	
	public void setPointActor(float x,float y)
	{
		// A new press is ignored while one is already active or a slide is running.
		if(!pointactor && !actormove)
		{
			pointactor=true;
			curpoint.set((int)x, (int)y);
			
			pointtime=System.currentTimeMillis();
		}
	}
	
	public void upPointActor(float x,float y)
	{
		if(pointactormove || !actormove)
		{
			// A swipe must be released within 2 seconds and cover more than 100 px horizontally.
			// For example, a press at x=300 released at x=450 after 1.5 s gives dx=150 and calls
			// moveActor(0); a negative dx beyond -100 calls moveActor(1).
			if((System.currentTimeMillis() - pointtime)/1000.0f<2.0f)
			{
				if(x-curpoint.x>100)
					moveActor(0);
				else if(x-curpoint.x<-100)
					moveActor(1);
			}
		}
		
		// Press state is cleared on every release so the next setPointActor can start.
		pointactormove=false;
		pointactor=false;
		pointtime=0;
	}
	
	/**
	 * Picks the button's texture, price and badge from the unlock value (getPlayerPro(1)), the
	 * level (getPlayerPro(2)), the VIP level and the parent type, and records the matching
	 * buyIndex.
	 */
	public void initBuyBtn()
	{
		btn_buy.setValid(true);
		
		int proIndex=ScriptLib.myplayer.getId();
		
		int level=ScriptLib.myplayer.getPlayerPro(2);
		// Level 0 is read as 1 so that the level-1 row index below stays valid.
		if(level<=0)
			level=1;
		
		if(ScriptLib.myplayer.getPlayerPro(1)==0)
		{
			///需要购买这个角色
			buyIndex=0;
            
            if(this.parent instanceof Resume){
                btn_buy.setTexture(new ParticleAnimation("guanqia_ready", 22));
            }
            else{
                btn_buy.setTexture(new ParticleAnimation("anniu_tongyong", 2));
            }
			
			btn_buy.setClickable(true);
			
			((NumberTexture)label_needcrytal.texture).setText(""+_Constant.player_locked[proIndex]);
			
			label_red_back.setValid(false);
			
			label_needcrytal.setValid(true);
		}
		else
		{
			// For example, at level 3 the badge shows 5-3=2 and the price comes from column 3 of
			// row 2.
			if(level<5)
			{
				//升级
				buyIndex = 1;
                
                if (this.parent instanceof Resume) {
                    btn_buy.setTexture(new ParticleAnimation("guanqia_ready", 21));
                    label_red_back.setValid(false);
                }
                else{
                    btn_buy.setTexture(new ParticleAnimation("anniu_tongyong", 0));
                    ((NumberTexture) (label_red_num.texture)).setText("" + (5 - level));
                    (((label_red_back))).setValid(true);
                }
				
				btn_buy.setClickable(true);
				
				((NumberTexture)label_needcrytal.texture).setText(""+_Constant.player_func[proIndex][level-1][3]);
				
				label_needcrytal.setValid(true);
			}
			else
			{
                // Under Resume the button is hidden at level 5, and buyIndex keeps its previous
                // value.
                if(this.parent instanceof Resume){
                    btn_buy.setValid(false);
                }
                else{
                    if(PersonalData.person_VIP<3)
                    {
                        buyIndex = 2;

                        // The frame index follows the VIP level: VIP 1 gives frame 4 and a badge
                        // of 3-1=2.
                        btn_buy.setTexture(new ParticleAnimation("anniu_tongyong", PersonalData.person_VIP+3));

                        ((NumberTexture) (label_red_num.texture)).setText("" + (3 - PersonalData.person_VIP));
                        (((label_red_back))).setValid(true);
                        (((label_needcrytal))).setValid(false);
                    }
                    else{
                        buyIndex = 3;

                        if(giftType==0){
                            btn_buy.setTexture(new ParticleAnimation("anniu_tongyong", 6));
                        }
                        else{
                            btn_buy.setTexture(new ParticleAnimation("anniu_tongyong", 7));
                        }

                        (((label_red_back))).setValid(false);
                        (((label_needcrytal))).setValid(false);
                    }
                }
			}
		}
		
		// GameStart is notified through its static uiForm each time the button is rebuilt.
		if(parent instanceof GameStart)
		{
			GameStart.uiForm.setActorLockTeach();
		}
	}
	
	/**
	 * Returns true for case 0 when the unlock value is not positive and for case 1 when the level
	 * is below 5, whatever the script call returns. Cases 2 and 3 return false. areaIndex is used
	 * only by case 2.
	 */
	public boolean pointBuy(int areaIndex,int subareaIndex,int levelIndex)
	{
		boolean val=false;
		
		int value=ScriptLib.myplayer.getId();
		
		switch (buyIndex) 
		{
		case 0:
			if(ScriptLib.myplayer.getPlayerPro(value, 1)>0)
			{
                NewActivity.setMessage("已解锁！", true);
                break;
			}
			else if(ScriptLib.myplayer.getPlayerPro(value, 1)==0)
			{
				// On success, updateActor reruns initBuyBtn, so buyIndex advances from 0.
				if(ScriptLib.lockActor(value, subareaIndex, levelIndex))
					updateActor(value, ScriptLib.myplayer.getPlayerPro(value, 2));
			}
			
			val=true;
			break;
		case 1:
			if(ScriptLib.myplayer.getPlayerPro(value, 2)<5)
			{
				if(ScriptLib.upGradeActor(value, subareaIndex, levelIndex,false))
				{
					int level=ScriptLib.myplayer.getPlayerPro(value, 2);
					updateActor(value, ScriptLib.myplayer.getPlayerPro(value, 2));
				}
			}
			else
			{
                NewActivity.setMessage("已满级！", true);
                break;
			}
			
			val=true;
			break;
		case 2:
			if(PersonalData.person_VIP<3)
			{
				// The price is column 2 of the next VIP row. If crystals fall short, payment is
				// asked for the shortfall: needing 100 with 30 held requests 70.
				int needcrytalnum=PersonalData.person_vip_info[PersonalData.person_VIP+1][2];
				
				if(PersonalData.personCrytalNum-needcrytalnum<0)
				{
					//需要支付
					//弹出支付框架
					PaymentLib.showPaymentStatice(needcrytalnum-PersonalData.personCrytalNum,levelIndex,subareaIndex,true);
				}
				else{
					ScriptLib.upVIPLevel(btn_buy,areaIndex,subareaIndex);
					// Rebuilds the button from the new person_VIP.
					initBuyBtn();
				}
			}
			
			break;
		case 3:
            // When the check passes, a gift dialog opens. Otherwise the form and level ids are
            // stored on ScriptLib before the payment id is set.
            if(ScriptLib.checkPayChannelId()){
                
                if(giftType==0){
                    GiftBag_Crytals.showGiftCrytal(-1, subareaIndex, levelIndex);
                }
                else{
                    GiftBag_Coins.showGiftCoins(-1,subareaIndex, levelIndex);
                }
            }
            else{
                if(giftType==0){
                    ScriptLib.ChargeFormID=subareaIndex;
                    ScriptLib.ChargeLevelID=levelIndex;
                    PaymentLib.setPaymentID(1);
                }
                else
                {
                    ScriptLib.ChargeFormID=subareaIndex;
                    ScriptLib.ChargeLevelID=levelIndex;
                    PaymentLib.setPaymentID(3);
                }
            }

			break;
		default:
			break;
		}
		
		return val;
	}
	
	/**
	 * Applies only to an unlocked actor. The variable first holds the unlock value and, after a
	 * successful upgrade, the new level.
	 */
	public void pointMaxLevel(int areaIndex,int subareaIndex)
	{
		int level=ScriptLib.myplayer.getPlayerPro(playerId,1);
		
		if(level!=0)
		{
			if(ScriptLib.upGradeActor(playerId, areaIndex, subareaIndex,true))
			{
				level=ScriptLib.myplayer.getPlayerPro(playerId,2);
				updateActor(playerId, level);
			}			
		}
	}
	
	public void updateActor(int indexId,int level)
	{
		// Calls for any actor other than the shown one are ignored.
		if(indexId==playerId)
		{
			////界面皮肤
			//地图皮肤和角色
			if(parent instanceof GameStart || parent instanceof ActorSelect)
			{	
				((ParticleAnimation)(parent.texture)).setMode((byte)4, (short)playerId);
			}
			else if(parent instanceof Resume)
			{
				SplashSprite label_back=parent.findByName("label_back");
				((ParticleAnimation)(label_back.texture)).setMode((byte)4, (short)playerId);
			}
			
			///角色
			//角色PRO
			if (level==0) 
			{
				// Clamps the level so 0 becomes 1 and anything above 5 becomes 5, keeping the
				// level-1 indexing and the shown number in range.
				level=1;
			}
			else if (level>5) 
			{
				level=5;
			}
			for (int i = 0; i < 3; i++) if(i == playerId) {
				// The shown actor sits at slot 0, shifted by (-10, -8) for actor 0. The others are
				// parked at slot 2's x and hidden.
				label_actor[i].setPosition(actorXY[0][0] - (i == 0 ? 10 : 0), actorXY[i][1] - (i == 0 ? 8 : 0));
				label_actor[i].setValid(true);
			} else {
				label_actor[i].setPosition(actorXY[2][0], actorXY[i][1]);
				label_actor[i].setValid(false);
			}
			
			int player_func[][][]=_Constant.player_func;
			int player_functype[][]=_Constant.player_functype;
			// Actors may define fewer than two stat types; rows whose type index is missing are
			// hidden.
			int length=player_functype[playerId].length;
			for(int i=0;i<4;i++)
			{
				int type=-1;
				int value=-1;
				
				int j=i<2?i:i-2;
				
				if(j<length)
					type=player_functype[playerId][j];
				
				if(type!=-1)
				{
					if(type==0||type==2)
					{
						label_hao[i].setTexture(new ParticleAnimation("guanqia_ready",12));
					}
					else
					{
						label_hao[i].setTexture(new ParticleAnimation("guanqia_ready",16));
					}
					
					((ParticleAnimation)(label_hao[i].texture)).setMode((byte)4, (short) (i<2?0:1));
					
					// Current rows read row level-1 and next rows read row level. At level 3 these
					// are rows 2 and 3; at level 5 the next rows get index 5 and are hidden.
					j=i<2?level-1:level;
					if(j<5)
					{
						value=player_func[playerId][j][type];
						((NumberTexture)actor_pro_num[i].texture).setText(""+value);
						
						// Places the suffix 20 px per digit after actor_pro_num[1]'s x, so the
						// value 150 adds 60. The up-arrow follows right after it.
						label_hao[i].setPosition(actor_pro_num[1].x+((""+value).length()*20), label_hao[i].y);
						
						label_up[i].setPosition(label_hao[i].x+label_hao[i].width, label_up[i].y);
						
						label_actor_pro[i].setValid(true);
					}
					else
						label_actor_pro[i].setValid(false);
				}
				else
					label_actor_pro[i].setValid(false);
			}
			
			// Top-row spacing differs for actor 2.
			if (playerId == 0 || playerId == 1) {
				label_actor_pro[0].y = label_actor_pro[1].y - 30;
				label_actor_pro[2].y = label_actor_pro[3].y - 30;
			} else {
				label_actor_pro[0].y = label_actor_pro[1].y - 43;
				label_actor_pro[2].y = label_actor_pro[3].y - 40;
			}
			
			((ParticleAnimation)(actor_pro_now.texture)).setMode((byte)4, (short)(playerId*2));
			((ParticleAnimation)(actor_pro_next.texture)).setMode((byte)4, (short)(playerId*2+1));
			
			((NumberTexture)comp_actor1_lv_num.texture).setText(""+level);
			
			if (level>=5) {
				actor_pro_next.setValid(false);
				label_maxlevel.setValid(true);
				btn_upmax.setValid(false);
			} else {
				actor_pro_next.setValid(true);
				label_maxlevel.setValid(false);
				
				// The max-level button appears only for an unlocked actor, priced from column 4 of
				// row level-1.
				if(ScriptLib.myplayer.getPlayerPro(1)!=0)
				{
					btn_upmax.setValid(true);
					((NumberTexture)label_upmax_crytal.texture).setText(""+_Constant.player_func[playerId][level-1][4]);
				}
				else
				{
					btn_upmax.setValid(false);
				}
			}
			
			// Runs last so the button reflects the level just drawn.
			initBuyBtn();
		}
	}
	
	/**
	 * Unlike changePlayer, this does no wrapping, so id must be 0 to 2.
	 */
	public void setActorId(int id)
	{
		playerId=id;
		ScriptLib.myplayer.setId(playerId);
		
		setSpecialActor();
		
		updateActor(playerId, ScriptLib.myplayer.getPlayerPro(playerId, 2));
		
		showActorSound(playerId,false);
	}
    
    ///////////特殊动作
    private boolean showSpecilaAni;
    
    public void setSpecialActor()
    {
        // Flips the toggle and plays animation 1 for 0 or animation 2 for 1, once. A fresh actor
        // goes from 0 to 1 and plays animation 2.
        if(specialani[playerId]==0)
            specialani[playerId]=1;
        else
            specialani[playerId]=0;
        
        ((SpineActor) (label_actor[playerId].texture)).setAnimation(specialani[playerId]==0?1:2,false);
        showSpecilaAni=true;
    }
	
	/**
	 * Clears the sound timer and pauses the three actor effect sounds.
	 */
	public void dispose()
	{
		if(soundtween!=null)
		{
			soundtween.d();
			soundtween=null;
		}
		
		SoundPlayer.pauseSound(LauncherListener.EFF_ACTOR1);
		SoundPlayer.pauseSound(LauncherListener.EFF_ACTOR2);
		SoundPlayer.pauseSound(LauncherListener.EFF_ACTOR3);
	}
	
	g soundtween;
	
	boolean soundactor;
	
	/**
	 * Plays the actor's effect unless a timer is still running and point is false, and returns
	 * whether it played. The timer passes 3 for actor 0 and 4 otherwise to tweenValue; its
	 * callback clears soundactor.
	 */
	public boolean showActorSound(int id,boolean point)
	{
		if(!soundactor||point)
		{
			soundactor=true;
			
			if(id==0)
				SoundPlayer.getSound(LauncherListener.EFF_ACTOR1);
			else if(id==1)
				SoundPlayer.getSound(LauncherListener.EFF_ACTOR2);
			else if(id==2)
				SoundPlayer.getSound(LauncherListener.EFF_ACTOR3);
			
			// Any earlier timer is replaced, so only the newest callback resets the flags.
			if(soundtween!=null)
			{
				soundtween.d();
				soundtween=null;
			}
			
			float x=0;
			
			if(id==0)
				x=3.0f;
			else
				x=4.0f;
			
			soundtween=(g) TweenHelper.tweenValue(new SplashSprite(null), 0.0f, x).a(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					soundactor=false;
					soundtween=null;
				}
			});
			
			return true;
		}
		
		return false;
	}
}
