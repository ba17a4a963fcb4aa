/*
 * Drives the home screen. recvParams finds the UI sprites, hides most of them and starts an intro,
 * after which initCompAni reveals the buttons and starts the reward and tutorial checks. Each
 * frame, paint advances the intro state machine in logic_initani and draws the scene. Once initani
 * is false, paint also runs the seven-day reward check, the reward or centre prompt, the firework
 * cycle and the online-count refresh. pointEvent routes taps by element id to pushed or opened
 * screens, the music toggle, the option menu or exit, while the flags initani, couldPoint, click
 * and ismove drop taps made during animations or too close together.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.effect.EffectManager;
import com.garrilio.lib.tween.TweenFactory;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.garrilio.lib.util.util;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.classic_model.Resume;
import com.velbeno.popstar.state.classic_model.SaveGameRun;
import com.velbeno.popstar.state.level_model.GamePattenLock;
import com.velbeno.popstar.state.level_model.GameSelect;
import com.velbeno.popstar.state.level_model.OnLineReward;
import com.velbeno.popstar.teach.Teach;
import com.velbeno.popstar.teach._Teach;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

// 游戏首页
public class Main extends Scene {
	public static String FormName = "Main";// 窗体名称
	public static String uiName = "main";// 窗体Ui名称

    /**
     * Static, so it survives new Main instances; initCompAni replaces it with the LocalDB value
     * once that key exists, and sets it false after the tutorial starts.
     */
    static private boolean FirstEnterGame = true;// 是否第一次进入游戏
    /**
     * Indexes into main_btn and btnnams; main_btn_move skips BTN_MORE and BTN_KEFU when isShowMore
     * or isShowKefu is false.
     */
    public static int BTN_MUSIC = 1;
    public static int BTN_HELP  = 2;
    public static int BTN_MORE  = 3;
    public static int BTN_KEFU  = 4;
    
    /**
     * Static; set true when SevenDayReward is pushed in test mode, and showSevenDayReward returns
     * early while it is true.
     */
    public static boolean showingSevenDayReward=false;

    /**
     * Entry 0 is the menu toggle; entries 1 to 4 are option buttons that tween out from, and back
     * to, main_btn[0]'s y position.
     */
    public SplashSprite main_btn[] = new SplashSprite[5];
    private SplashSprite play, challenage;
    private SplashSprite main_exit;
    private SplashSprite level;
    private SplashSprite shop;
    private SplashSprite vipbtn;
	/**
	 * Looked up one-to-one into main_btn in initComp, so its length must match main_btn's.
	 */
	private String btnnams[] = { "main_move", "main_option", "helpBtn", "moreGameBtn", "_kefu" };
	private boolean isshowkefu=false;
	private boolean isShowOption = false;
	/**
	 * Vertical step between expanded option buttons: the nth shown button goes to main_btn[0].y +
	 * 80 * n.
	 */
	int OPTION_DIS = 80;
	/**
	 * Request flag consumed by updateOnLineNum. initCompAni sets it when initFirst is false,
	 * logic_showgetreword sets it otherwise, and it is cleared before the worker thread starts, so
	 * each request fetches once.
	 */
	private boolean updatelinenum;
    private boolean initFirst;
	private int pointCode = -1;
	private boolean finger = SeiverData.showFinger;
	private boolean initvip;
	String[] names={"new_ddt1","new_ddt2","new_ddt3","new_ddt4","new_ddt5","new_ddt6","new_ddt7","new_ddt8"
			,"new_yun1","new_yun2"};
	/**
	 * When true, showSevenDayReward skips the server-data check and shows the reward whenever
	 * canReward or debug allows.
	 */
	boolean test=false;
	// 以下是页面开场动画动态出现
    SplashSprite label_show_actor;
    SplashSprite label_show_name;
    SplashSprite label_show_btn;
    private SplashSprite label_reward;
    /**
     * Set from recvParams; chooses whether initAni switches straight to looping animations or runs
     * the staged intro through logic_initani.
     */
    boolean initStartAni;
    /**
     * True while the intro runs; it blocks pointEvent and the per-frame reward, firework and
     * online logic in paint.
     */
    boolean initani;
    /**
     * Enables the logic_initani state machine; initAni's callback sets it when initStartAni is
     * true, and step 4 clears it.
     */
    boolean initFormani;
    boolean shownameani;
    boolean showbtnani;
    boolean showbtnaniover;
    boolean rewardani;
    boolean showgetreword;
    private boolean showSevenDayOver;

    private boolean isShowKefu;
    private boolean isShowMore;

    // for 烟花
	int spaceTime = 0;
	int YanHuaNum = 0;
	int spaceTime_Lun = 0;
	boolean isspacetime = false;

    int action=5;
	public SplashSprite label_email;
	public SplashSprite label_email_num;
	private SplashSprite email;
	private SplashSprite btn_morefuction;
    
    /**
     * Only passes on the parent scene; widgets are looked up later, in recvParams through
     * initComp.
     */
    public Main(Scene scene) {
        super(scene);

    }
    SplashSprite online_num;
    private Teach teach;

	// 每个启动动画结束后，出发事件
    private void initAni() {
    	initani=true;
    	
        // Kept hidden until the delay below ends, so the actor cannot appear before
        // loadingani.outani runs.
        label_show_actor.setValid(false);

        // The throwaway sprite is tweened only as a delay timer; its callback does the real work.
        TweenHelper.tweenValue(new SplashSprite(null), 0, 0.5f).setCallback(new TweenCallback() {
			
			public void onEvent(int type, BaseTween<?> source) {

				NewActivity.loadingani.outani();
				// Without initStartAni the intro is skipped: all three layers switch straight to
				// looping animations and initCompAni runs now. Otherwise logic_initani plays the
				// staged version over later frames.
				if(!initStartAni){
					label_show_actor.setValid(true);
					((SpineActor) label_show_actor.texture).setAnimation(11, true);
					label_show_name.setValid(true);
					((SpineActor) label_show_name.texture).setAnimation(1, true);
					label_show_btn.setValid(true);
					// Locked mode picks animation 9 instead of 3, matching the 8/9 versus 2/3
					// choice logic_initani makes for the same layer.
					if(GamePattenLock.gamePattenLock){
						((SpineActor) label_show_btn.texture).setAnimation(9, true);
						
					}else{
						((SpineActor) label_show_btn.texture).setAnimation(3, true);
						
					}
					initani=false;
					// Input is enabled only here or at the end of logic_initani step 4.
					couldPoint=true;
					initCompAni();
					NewActivity.loadingani.init();
					
				}else{
					initFormani=true;
				}
			}
		});
		
		// Music starts at once on both branches, without waiting for the timer.
		SoundPlayer.playMusic(LauncherListener.MAIN_BACK);
	}
    

    /**
     * Must run before initAni, initCompAni and paint, which all use the sprites found here without
     * null checks.
     */
    private void initComp() {
        play = findByName("play");
        challenage = findByName("challenage");
        level = findByName("level");
        online_num = findByName("online_num");
        label_reward= findByName("label_reward");
        online_num.setValid(false);
        label_reward.setValid(false);

        shop = findByName("main_shop");
        shop.setValid(false);


		// Fills main_btn in btnnams order; all start hidden, and main_btn_move decides which
		// become visible.
		for (int i = 0; i < main_btn.length; i++) {
			main_btn[i] = findByName(btnnams[i]);
			main_btn[i].setValid(false);
		}

        vipbtn = findByName("vipbtn");
        vipbtn.setValid(false);

        main_exit = findByName("main_exit");
        main_exit.setValid(false);
		// For the four listed channel ids the customer service button is left out of the option
		// menu; every other channel shows it.
		if (SdkAPI.getChannelId().equals("1000000") || SdkAPI.getChannelId().equals("2000000")
				|| SdkAPI.getChannelId().equals("3000000") ||SdkAPI.getChannelId().equals("0001582") ) {
			isShowKefu = false;
		} else {
			isShowKefu = true;
		}
		// The more-games entry shows when isHasMoreGame returns true or ScriptLib.GameTest is set.
		isShowMore = PaymentJoy.getInstance(NewActivity.instance).isHasMoreGame() || ScriptLib.GameTest;
		
        email=findByName("btn_email");
        email.setValid(false);
        label_email=findByName("label_email");
		label_email_num=findByName("label_email_num");
		label_email_num.setTexture(new TextTexture(ScriptLib.setTextrueNum("fenmian", 9, "center")));
        label_email.setValid(false);
	    label_show_actor = findByName("label_show_actor");
		label_show_actor.setTexture(new SpineActor("24"));
        label_show_actor.setValid(false);
        // The name and button layers are children of label_show_actor, placed at half its width
        // and height.
        label_show_name =new SplashSprite(null);
        label_show_name.setTexture(new SpineActor("24"));
        label_show_actor.addDisplayable(label_show_name);
        label_show_name.setPosition(label_show_actor.width/2,label_show_actor.height/2);
        label_show_name.setValid(false);
        label_show_btn =new SplashSprite(null);
        label_show_btn.setTexture(new SpineActor("24"));
        label_show_actor.addDisplayable(label_show_btn);
        label_show_btn.setPosition(label_show_actor.width/2,label_show_actor.height/2);
        label_show_btn.setValid(false);
		btn_morefuction=findByName("btn_morefuction");
		btn_morefuction.setValid(false);
    }

    /**
     * name:initCompAni 描述:初始化结束后，各个元素出现动画
     */
    final void initCompAni() {
    	NewActivity.loadingani.init();
        shop.setValid(true);

        online_num.setValid(true);
        // The first count shown is random in this range, until updateOnLineNum replaces it with
        // the summed fetched counts.
        int roomid = util.random(60000, 60010);
        online_num.setTexture(new TextTexture(ScriptLib.setString("在线"+roomid+"人", 0, 22, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
		
        email.setValid(true);
        btn_morefuction.setValid(true);
    	// Only the toggle shows; main_btn_move(0) hides buttons 1 to 4 and stacks them at its y
    	// unless the menu is open.
    	main_btn[0].setValid(true);

		main_btn_move(0);
		
		((ParticleAnimation) main_btn[BTN_MUSIC].texture).setMode(
				(byte) 4,
				(short) (SoundPlayer.enabled ? 0 : 1));
		
        // The vip and reward sprites play one-shot animations 4 and 6; logic_initani step 4 swaps
        // them to loops 5 and 7 and clears initvip and rewardani.
        vipbtn.setValid(true);
        vipbtn.setTexture(new SpineActor("24"));
        ((SpineActor) vipbtn.texture).setAnimation(4,false);
        initvip=true;
        
        main_exit.setValid(true);
        
        label_reward.setValid(true);
        label_reward.setTexture(new SpineActor("24"));
        ((SpineActor) label_reward.texture).setAnimation(6,false);
        rewardani=true;
        
    	updateEmailNum();
	    // When initFirst is false the online count is requested right away; otherwise the request
	    // waits for logic_showgetreword.
	    if(!initFirst){
	    	updatelinenum=true;
	    }

		if (FirstEnterGame) {// 新手引导
			// 先判断配置文件，如果配置文件中没有了，那么才使用进来的值
			if (LocalDB.containsBoolean("FirstEnterGame")) {
				FirstEnterGame = LocalDB
						.getBoolean("FirstEnterGame");
			}
		}
		// teach is created at most once per instance, and pointEvent calls setUnCompelTeach(false,
		// false, null) on every accepted tap.
		if(teach == null)
			if (FirstEnterGame) {
				teach = new Teach();
				teach.setUnCompelTeach(true, false, level);
                
                FirstEnterGame = false;
                LocalDB.putBoolean("FirstEnterGame", FirstEnterGame);
                LocalDB.save();
            
            }
		GiftBag_Coins.beInformtime=true;
		GiftBag_Coins.startFormTime();

    }
    // 七天礼包
    private void showSevenDayReward(){
    	// Runs every frame from paint. The guards make it act only after initFirst and the intro,
    	// and only until showSevenDayOver is set.
    	if(!initFirst)return;
    	if(initani)return;
    	if(showingSevenDayReward)return;
    	if(test){
    		if(SevenDayReward.canReward()||SevenDayReward.debug){
    			ScreenStack.push("SevenDayReward", "sevenDayReward");
    			showingSevenDayReward=true;
    		}
    		showSevenDayOver=true;
    		return;
    	}
		// Waits for ScriptLib.isGetCenterKeyData. It pushes the reward screen only if canReward is
		// true and showCenterFormIndex is not 0, then sets showSevenDayOver so logic_showgetreword
		// can go on; debug lets it act again each frame.
		if (ScriptLib.isGetCenterKeyData) {// 显示完奖励后就没有
			if(!showSevenDayOver||SevenDayReward.debug){
				if(SevenDayReward.canReward()&&ScriptLib.showCenterFormIndex!=0){
					ScreenStack.push("SevenDayReward", "sevenDayReward");
					}else{
						showingSevenDayReward=false;
					}
    				showSevenDayOver=true;
			}
		}
    }
    // 是否需要调用奖励界面，注意，只需要调用一次
    private void logic_showgetreword() {// showCenterFormIndex==1 时调用奖励界面，否则显示中心提示
    	// Acts only after showSevenDayOver and while this screen is on top, so it waits for the
    	// seven-day screen to close. Clearing isGetCenterKeyData makes it fire once per received
    	// data.
    	if(!initFirst)return;
    	if(initani)return;
			if(showSevenDayOver&&ScreenStack.currentScreen()==this){
				if (ScriptLib.isGetCenterKeyData) {
					ScriptLib.isGetCenterKeyData=false; 
					updatelinenum=true;
					// Index 1 with checkShowPayDialog("showactor") or libtest opens GetReward with
					// 0; every other case, for example index 2, shows the centre prompt instead.
					if (ScriptLib.showCenterFormIndex==1&&(PaymentLib.checkShowPayDialog("showactor")||ScriptLib.libtest)) {
    					ScreenStack.push(GetReward.FormName,
    							GetReward.uiName,new Object[]{ 0 });

        			}else {
        				ScriptLib.showCenterPromrt();
        			}
					
					// Reset so that showSevenDayReward's index check fails for later data.
					ScriptLib.showCenterFormIndex = 0;
					showgetreword=true;
				}
			}
    }

	/**
	 * Debounce flag: set on an accepted tap and cleared by a tween-timer callback, and pointEvent
	 * drops taps while it is set.
	 */
	boolean click;
    public void click() {
    	click=true;
        TweenHelper.tweenValue(new SplashSprite(null), 0, 1f).setCallback(new TweenCallback() {
            public void onEvent(final int type, final BaseTween<?> source) {
            	click=false;
            	
            }
        });
    }
    
    /**
     * State 0 collapses the hidden buttons onto the toggle's y, state 1 expands the visible ones
     * in steps of OPTION_DIS, and state 2 tweens them back. For example, with more games hidden
     * and customer service shown, buttons 1, 2 and 4 go to y+80, y+160 and y+240.
     */
    final void main_btn_move(int state){
    	if(state==0){
    		if(!isShowOption){
    			for(int i=1;i<main_btn.length;i++){
    				main_btn[i].setValid(false);
    				main_btn[i].setPosition(main_btn[i].x, main_btn[0].y);
    			}
    		}
    	}else if(state==1){
    		// count advances only for shown buttons, so skipped entries leave no gap.
    		int count=1;
    		for(int i=1;i<main_btn.length;i++){
    			if(i==BTN_MORE&&!isShowMore)continue;// 不显示更多游戏
    			if(i==BTN_KEFU&&!isShowKefu)continue;// 不显示客服
    			main_btn[i].setValid(true);
    			TweenFactory.createTween(main_btn[i], main_btn[i].x, main_btn[0].y+OPTION_DIS*count, 1, aurelienribon.tweenengine.a.a.c);
    			count++;
    		}
    	}else if(state==2){
    			for(int i=1;i<main_btn.length;i++){
    				if(i==BTN_MORE&&!isShowMore)continue;// 不显示更多游戏
    				if(i==BTN_KEFU&&!isShowKefu)continue;// 不显示客服
        			main_btn[i].setValid(true);
        			TweenFactory.createTween(main_btn[i], main_btn[i].x, main_btn[0].y, (state==1?2:1), aurelienribon.tweenengine.a.a.c);
                }
    	}
    	// ismove stays true until this callback, which is what stops pointEvent case 47 from
    	// starting a second tween mid-move. The follow-up state 0 hides the buttons only when the
    	// menu is now closed.
    	if(state==1||state==2){
    		TweenHelper.tweenValue(new SplashSprite(null), 0, 1).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					ismove=false;
					main_btn_move(0);
				}
			});
    	}
    	
    }
    boolean ismove;
    /**
     * Exit is handed to preExitGame. The runnable runs only if that call invokes it, and then it
     * pauses music, records the OnLineReward end time and ends the process.
     */
    private void main_cancle() {

		PaymentJoy.getInstance(NewActivity.instance).preExitGame(NewActivity.instance, new Runnable() {
			public void run() {
				SoundPlayer.pauseMusic();
				OnLineReward.setEndTime();
				System.exit(0);
			}
		});

    }
    /**
     * Each call queries the unread count on a new thread. A count of 0 or any exception leaves the
     * label as it was, and nothing here hides it again.
     */
    public void updateEmailNum(){
    	new Thread() {
			@Override
			public void run() {
				try {
					int msgnum= SdkAPI.getNeverReadMailNum();
					if(msgnum>0){
						label_email.setValid(true);
						((TextTexture)label_email_num.texture).setText(""+msgnum);
					}
				} catch (Exception e) {
				}
			};
		}.start();
    }
    /**
     * Called every frame from paint, but starts a thread only when updatelinenum is set. It sums
     * the counts for ids "11" and "1", so "120" and "35" show 155. Only S is compared with "fail";
     * a non-numeric value throws, the exception is swallowed, and the old text stays.
     */
    public void updateOnLineNum(){
    	if (updatelinenum) {
    		updatelinenum=false;
    		new Thread() {
				@Override
				public void run() {
					
					try {
						String S = SeiverData.getPersonNum("11");
						String S1 = SeiverData.getPersonNum("1");

						if (!S.equals("fail")) {
							int nums = ( Integer.parseInt(S) + Integer.parseInt(S1));
	    					// Skipped once ScriptLib.main is null, which dispose ensures.
	    					if(ScriptLib.main!=null&&online_num!=null){
	    						online_num.setTexture(new TextTexture(ScriptLib.setString("在线"+nums+"人", 0, 22, 0, 0, "left", ScriptLib.COLOR_WITHE_)));
	    					}
						}
					} catch (Exception e) {
					}
				}

			}.start();
    	}
    }   

    /**
     * 当按键点击时触发的点击事件
     */
    public void pointEvent(int page1) {
    	// The tutorial call and the GiftBag_Coins report run before the debounce check, so they
    	// happen even for taps that are then dropped.
    	if(!couldPoint||initani)return;
    	if(teach!=null)teach.setUnCompelTeach(false, false, null);
    	
    	GiftBag_Coins.setPointForm(39, -9999, -1);
    	if(click)return;
    	click();
    	SoundPlayer.getSound(LauncherListener.EFF_SELECT);
        switch (page1) {
            case 39:// 进入 GameFight
            	GiftBag_Coins.changeForm();
            	// ScriptLib.pattenlock overrides the GamePattenLock lock.
            	if (!ScriptLib.pattenlock&&GamePattenLock.gamePattenLock) {
            		NewActivity.setMessage("模式未解锁，无法进入", true);
            		return;
            		
            	}
            	// While music is off, the first such tap pushes the Music screen instead, with a
            	// different int per entry (3 here, 2 for level select, 1 for GameForm).
            	// isShowMusic makes this happen once, so the next tap goes through.
            	if (!ScriptLib.isShowMusic&&!SoundPlayer.musicEnabled) {
        			ScreenStack.push(Music.FormName, Music.uiName,new Object[]{false,3});
    				ScriptLib.isShowMusic=true;
        			return;
    			}
            	ScreenStack.push(GameFight.FormName, GameFight.uiName);
                
                break;
            case 48:// 关卡选择
            	GiftBag_Coins.changeForm();
            	ScriptLib.gamePatten=1;
            	if (!ScriptLib.isShowMusic&&!SoundPlayer.musicEnabled) {
        			ScreenStack.push(Music.FormName, Music.uiName,new Object[]{false,2});
    				ScriptLib.isShowMusic=true;
        			return;
    			}
            	// Input stays off because this screen is closed and replaced by GameSelect rather
            	// than covered by a push.
            	couldPoint=false;
            		ScreenStack.closeById(id);
            		ScreenStack.open(GameSelect.FormName, GameSelect.uiName,true,new Object[]{false});
            		
                break;
            case 44:// 进入 GameForm
                	GiftBag_Coins.changeForm();
                	if (!ScriptLib.pattenlock&&GamePattenLock.gamePattenLock) {
                		NewActivity.setMessage("模式未解锁，无法进入", true);
                		return;
                	}
                	ScriptLib.gamePatten=0;
                    // A saved game routes to Resume; otherwise the player id is reset to 0 when
                    // getPlayerPro(1) is not positive, and GameForm replaces this screen.
                    if (SaveGameRun.getGameScore() != null) {
                      
                        ScreenStack.push(Resume.FormName, Resume.uiName);
                    } else {
                        if (ScriptLib.myplayer.getPlayerPro(1) <= 0) {
                            ScriptLib.myplayer.setId(0);
                        }
                    	if (!ScriptLib.isShowMusic&&!SoundPlayer.musicEnabled) {
                			ScreenStack.push(Music.FormName, Music.uiName,new Object[]{false,1});
            				ScriptLib.isShowMusic=true;
                			return;
            			}
                    	SoundPlayer.getSound(LauncherListener.EFF_START);
                    	ScreenStack.closeById(id);
                    	ScreenStack.open(GameForm.FormName, GameForm.uiName,true,new Object[]{false});
                    }
                break;
            case 42:{// 音乐开关
            	// Both flags flip together, so they stay in step only if they started equal. The
            	// icon mode follows enabled: 0 means on and 1 means off.
            	SoundPlayer.enabled=!SoundPlayer.enabled;
            	SoundPlayer.musicEnabled=!SoundPlayer.musicEnabled;
            	
            	((ParticleAnimation) main_btn[BTN_MUSIC].texture).setMode(
            			(byte) 4,
            			(short) (SoundPlayer.enabled ? 0 : 1));
            	
            	if (!SoundPlayer.musicEnabled) {
            		SoundPlayer.pauseMusic();
            		
            	} else {
            		SoundPlayer.playMusic(LauncherListener.MAIN_BACK);
            	}
            	
        }
				break;
            case 45:// 商店
                	ScreenStack.push(Shop.FormName, Shop.uiName);
                break;
            case 1:// 退出
                main_cancle();
                break;
                
            case 46:// VIP
                NewActivity.openMsg(25);
                break;
                
            case 41:// 帮助
            	ScreenStack.push(GameHelp.FormName, GameHelp.uiName);
                break;
                  
            case 47:{// 展开或收起选项按钮
            	// Ignored while a menu tween is moving; main_btn_move's timer clears ismove.
            	if(!ismove){
            		ismove=true;
            		if(isShowOption){
            				isShowOption=false;
            				main_btn_move(2);
            			
            		}else{
	        			isShowOption=true;
	        			main_btn_move(1);
            		}
        		}
        	}
        		break;
        	case 38:{// 显示更多游戏
        		if(isShowMore){
        			PaymentJoy.getInstance(NewActivity.instance).preEntryMenu(NewActivity.instance);
        			
        		}
        	}
        		break;
        	case 43:{// 客服
        		SdkAPI.showKefu();
        	}
        		break;
        	case 7:{// 更多功能
        		ScreenStack.push(MoreFuction.FormName, MoreFuction.uiName);
        	}
        		break;
        	case 40:{// 奖励
        		ScreenStack.push(GetReward.FormName,
    					GetReward.uiName,new Object[]{1});
        		
        	}
        		break;
		}


    }
    boolean couldPoint;
	/**
	 * Step machine run from paint each frame while initFormani is set. Step 0 starts actor
	 * one-shot 10, and step 1 waits for it, loops 11 and starts the name one-shot plus a 0.8 timer
	 * that sets showbtnani. Step 2 switches the name and button one-shots to loops when each
	 * finishes. Step 3 calls initCompAni, and step 4 waits for the vip and reward one-shots, then
	 * enables input and resets to step 0.
	 */
	public void logic_initani(){
    	if(initFormani){
    		switch(formanistep){
    		case 0:
    			label_show_actor.setValid(true);
    			((SpineActor) label_show_actor.texture).setAnimation(10, false);
				formanistep++;
				break;
    		case 1:
    			if(((SpineActor) label_show_actor.texture).isAnimationDone()){
    				((SpineActor) label_show_actor.texture).setAnimation(11, true);
    				formanistep++;
    				shownameani=true;
    				((SpineActor) label_show_name.texture).setAnimation(0, false);
    				label_show_name.setValid(true);
    				
    				TweenHelper.tweenValue(new SplashSprite(null), 0, 0.8f).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							showbtnani=true;
						}
					});
    			}
    			break;
    		case 2:
    			if(shownameani&&((SpineActor) label_show_name.texture).isAnimationDone()){
    				((SpineActor) label_show_name.texture).setAnimation(1, true);
    				shownameani=false;
    				
    			}
    			
    			if(showbtnani){
    				showbtnani=false;
    				((SpineActor) label_show_btn.texture).setAnimation(GamePattenLock.gamePattenLock?8:2, false);
    				label_show_btn.setValid(true);
    			}
    			if(!showbtnaniover&&((SpineActor) label_show_btn.texture).isAnimationDone()){
    				((SpineActor) label_show_btn.texture).setAnimation(GamePattenLock.gamePattenLock?9:3, true);
    				showbtnaniover=true;

    			}
    			if(!shownameani&&showbtnaniover){
    				formanistep++;
    			}
    			break;
    		case 3:
    			formanistep++;
    			initCompAni();
    			
    			break;
    		case 4:
    			// The texture null check covers the time before initCompAni has set the
    			// SpineActor.
    			if (vipbtn.isValid() && vipbtn.texture != null && initvip) {
    				if(((SpineActor) vipbtn.texture).isAnimationDone()){
    					((SpineActor) vipbtn.texture).setAnimation(5, true);
    					initvip=false;
    				}
    			}
    			if (label_reward.isValid() && rewardani) {
    				if(label_reward.texture != null &&((SpineActor) label_reward.texture).isAnimationDone()){
    					rewardani=false;
    					((SpineActor) label_reward.texture).setAnimation(7, true);
    				}
    			}
    			if(!initvip&&!rewardani){
    				initFormani=false;
    				couldPoint=true;
    				formanistep=0;
    				initani=false;
    			}
    			break;
    		}
    	}
	}
	private int formanistep;
    @Override
    public void paint(t g, float x, float y) {
    	logic_initani();
        super.paint(g, x, y, false);
        if (NewActivity.loadingani != null) {
			NewActivity.loadingani.Paint(g);
        }
        
        _paint_sons(g, x, y);
		if(!initani){
			
			showSevenDayReward();
			logic_showgetreword();// 显示奖励界面
			updateYanHua();
			updateOnLineNum();
			if (teach != null) {
				// The tutorial is drawn only while this screen is on top, so it never paints over
				// pushed screens.
				if (ScreenStack.currentScreen() == this) {
					teach.Paint(g);
				}
			}
	    }
        
    }
    public void showYanHua() {
		// Fires the effect at a random point within 0..480 by 0..300, and plays the sound after a
		// short tween timer.
		EffectManager.play("color", ScriptLib.random(0, 480),
				ScriptLib.random(0, 300));
		TweenHelper.tweenValue(new SplashSprite(null), 1, 0.05f).setCallback(
				new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						SoundPlayer.getSound(LauncherListener.EFF_FIRE_LOTS);
					}
				});

	}

	public void updateYanHua() {
		// Counts only frames where the top screen is named "main". spaceTime_Lun starts a burst
		// every 381 counted frames, and each burst fires a shot whenever spaceTime is 0, every 61
		// frames, until 5 shots.
		if (ScreenStack.currentScreen() != null && ((SplashSprite) ScreenStack.currentScreen()).name.equals("main")) {
			spaceTime_Lun++;
			if (spaceTime_Lun > 380) {
				isspacetime = true;
				spaceTime_Lun = 0;
			}
			if (isspacetime) {
				if (spaceTime == 0) {
					showYanHua();
					YanHuaNum++;
					if (YanHuaNum >= 5) {
						YanHuaNum = 0;
						isspacetime = false;
						
					}
				}
				spaceTime++;
				if (spaceTime > 60) {
					spaceTime = 0;
				}
			}
		}
	}

    @Override
    public void resume() {
        super.resume();

    }
    @Override
    public boolean keyDown(int keyCode) {
    	// Routed through pointEvent(1), so the key is subject to the same couldPoint, intro and
    	// debounce checks as the exit button.
    	if(keyCode==4){
    		// 弹出窗口：是否退出游戏？
    		pointEvent(1);
    	}
    	return super.keyDown(keyCode);
    }
    

    @Override
    public void recvParams(Object... params) {
        // params[0] sets initFirst and params[1] sets initStartAni. Going through String.valueOf
        // accepts both Boolean values and "true" or "false" strings; anything else gives false.
        if (params.length > 0) {
            initFirst = Boolean.valueOf(String.valueOf(params[0]));
        }
        if (params.length > 1) {
            initStartAni = Boolean.valueOf(String.valueOf(params[1]));
        }
        // Sets payment_SMS_Index to 1 for isCT or the listed channel and 0 otherwise, before the
        // UI is built.
        if(PaymentJoy.isCT()||SdkAPI.getChannelId().equals("0002160")){
        		PaymentLib.payment_SMS_Index=1;
		}else{
			PaymentLib.payment_SMS_Index=0;
		}
    	// initComp must come before initAni, which uses label_show_actor.
    	initComp();
        initAni();
    	if(ScriptLib.gameForm != null){
    		ScriptLib.gameForm=null;
    	}
    	 // 主页面加载时，清除某些不必要的变量
        _Teach.dispose();
        setClickable(true);

    }
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
    	boolean touch=super.touchUp(screenX, screenY, pointer, button);
		// Every touch release reports to GiftBag_Coins and restarts its form timer, after the
		// scene has handled the touch.
		GiftBag_Coins.setPointForm(39, -9999, 1);
		GiftBag_Coins.startFormTime();
		return touch;
    }

    @Override
    public void dispose() {
        // Also clears the global ScriptLib.main, which stops pending online-count threads from
        // replacing the texture.
        super.dispose();
        if(teach!=null)
        	teach.dispose();
        teach = null;
        if(ScriptLib.main!=null)ScriptLib.main=null;
    }

    @Override
    public void initialize() {
    	// initCompAni sets this back to true before restarting GiftBag_Coins' form timer.
    	GiftBag_Coins.beInformtime=false;
    	
    }

}
