/*
 * Runs the level start screen: from a level id it builds the Level, shows the level number and, in
 * mode 0, the collect target, lets the player switch, hear and upgrade actors, and on start spends
 * one energy and opens the play screen. Input handlers (keyDown, touch events, pointEvent) only
 * queue an action in pointCode and start the out animation. paint then runs that action in
 * logic_pointEvent once the out animation has finished, so it takes effect on a later frame.
 * recvParams must run before drawing, because it creates the Level, the sprites and the actor
 * panel that the handlers use. A tutorial layer and a breathing tween on the start or buy button
 * steer the player toward an actor on certain early levels.
 */
package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.g;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.NumberTexture;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.effect.Effect;
import com.garrilio.lib.effect.EffectManager;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.gameani.ActorInformation;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.teach.Teach;
import com.velbeno.popstar.teach._Teach;

public class GameStart extends Scene {
	public static GameStart uiForm;
	public static String FormName = "GameStart";
	public static String uiName = "gamestart";
	private static boolean showActorSound = true;

	SplashSprite comp_heart;
	private SplashSprite comp_level_num, target_collect_num, comp_start,
			target_collect;
	public Teach teach;
	public int levelId;
	public Level level;
	private boolean openselect; // on close, return to level select instead
								// of resuming the game
	private SplashSprite comp_level;
	private Effect target_particleani;
	public ActorInformation actorinformation;
	MessageFormAni messageformani;

	private boolean heartscale;
	g scaletween; // breathing highlight tween

	int teachActorIndex; // the teached actor
	int TeachActorPoint = 0; // the actor teach step
	boolean beTeach = true; // the actor teach is show only one time
	/**
	 * Set false when start is accepted and set true again by the delay callback in loadlevel; it
	 * gates clicks, drags and actor picks.
	 */
	boolean couldPoint;
	boolean chooseself;

	public GameStart(SplashSprite plat) {
		super(plat);
	}

	/**
	 * Must run after initComp, because setActorLockTeach reads comp_start and the actor panel that
	 * initComp creates.
	 */
	private void initAni() {
		couldPoint = true;

		messageformani = new MessageFormAni();
		messageformani.initAni(this, 0);

		setActorLockTeach();
	}

	/**
	 * The heart is hidden here and stays hidden until loadlevelheart shows it.
	 */
	private void initComp() {
		comp_level_num = findByName("level_num");
		comp_level_num
				.setTexture(new NumberTexture(ScriptLib.setTextrueNum(
						"guanqia_ready", 6, "center")));

		target_collect = findByName("target_collect");
		target_collect_num = findByName("target_collect_num");
		target_collect_num.setTexture(new NumberTexture(ScriptLib
				.setTextrueNum("guanqia_ready", 13, "center")));

		comp_heart = findByName("heart");
		comp_start = findByName("start");
		comp_heart.setValid(false);

		actorinformation = new ActorInformation(this,1);
	}

	private boolean compani;

	/**
	 * Plays the heart effect at the heart's far corner in screen space: form origin plus start
	 * button offset plus heart offset plus heart size. It then waits 0.5 s, using a tween on an
	 * unstored sprite only for its end callback. That callback queues pointCode 2 and starts the
	 * out animation, so logic_pointEvent opens the play screen once that animation completes.
	 */
	final void loadlevel() {
		EffectManager.play("heart", x + comp_start.x + comp_heart.x
				+ comp_heart.width, y + comp_start.y + comp_heart.y
				+ comp_heart.height);
		float duration = 0.5f;
		TweenCallback callback = new TweenCallback() {
			// after the delay, leave the form and start the level
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				pointCode = 2;
				couldPoint = true;
				messageformani.outAni(0);
			}
		};

		TweenHelper
				.tweenValue(new SplashSprite(null), 0, duration)
				.a(callback);
	}

	/**
	 * Both branches call loadlevel when their tween ends. With heartscale set, the heart grows
	 * from zero scale where it is; otherwise it flies from a fixed point to its layout position.
	 */
	private void loadlevelheart() {
		SoundPlayer.play(LauncherListener.EFF_MOVE_HEART);
		if (heartscale) {
			comp_heart.setValid(true);
			comp_heart.setScale(0f, 0f);
			TweenHelper.tweenXYRelative(comp_heart, 1.3f, 1.3f, 0.6f).a(
					new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							loadlevel();
						}
					});
		} else {
			float heartX = comp_heart.x;
			float heartY = comp_heart.y;
			// The heart's position is relative to the start button inside the form, so the offsets
			// are subtracted to put it at screen point (128, 34); for example, form x 100 and
			// button x 50 give startX = -150 + 128 = -22.
			float startX = -comp_start.x - x + 128;
			float startY = -comp_start.y - y + 34;
			comp_heart.setPosition(startX, startY);
			comp_heart.setValid(true);
			TweenHelper.tweenXY(comp_heart, heartX, heartY, 1f).a(
					new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							loadlevel();
						}
					});
		}
	}

	/**
	 * Runs once, on the first frame after the in animation ends; compani stops it from repeating.
	 */
	private void logic_initcompani() {
		if (!compani && messageformani.inAniOver()) {
			compani = true;

			// Forced tutorial step 12 frames the start button's screen rectangle when this level
			// matches the level stored for that step, the step is not done, and the select screen
			// asked for a first-time tutorial.
			if (level.id == _Teach.TeachInfo[12][2]
					&& !teach.getTeachOver(12) && ScriptLib.gameselect!=null && ScriptLib.gameselect.beTeachFirst) {
				teach.setTeach(12,
						x + comp_start.x, y
								+ comp_start.y, x
								+ comp_start.x + comp_start.width, y
								+ comp_start.y + comp_start.height, true,
						AppConfig.CONF_SCREEN_WIDTH / 2,
						AppConfig.CONF_SCREEN_HEIGHT / 4);
			} else if (SaveData.openLevelIndex + 2 == 1
					&& levelId == 1) {
				teach.setUnCompelTeach(true, false, comp_start);
			} else {
				setActorLockTeach();
			}
			// initialize turned the gift-bag timer off; it starts only now that the form has
			// finished entering.
			GiftBag_Coins.beInformtime = true;
			GiftBag_Coins.startFormTime();
		}
	}

	/**
	 * The queued action runs only when input is open and the out animation has finished; pointCode
	 * returns to -1 afterwards, so each action runs once.
	 */
	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:
				// Back: closes this form, then either returns to level select and drops the Level,
				// or unpauses the running game if there is one.
				ScreenStack.closeById(id);
				if (openselect) {
					ScreenStack.open(GameSelect.FormName, GameSelect.uiName,
							true, false, false);
					if(level!=null)
					level=null;
						
				} else {
						if(	ScriptLib.gameplay!=null && ScriptLib.gameplay.gamemanager!=null)
					{	ScriptLib.gameplay.gamemanager.dogame=true;
					ScriptLib.gameplay.setPause(false);
					}
				}
				if(ScriptLib.gameselect!=null)
				ScriptLib.gameselect.initAni();
				break;

			case 2:
				// Start: spends one energy and saves the player before closing; any running game
				// manager is exited and cleared, so the play screen begins fresh with this Level.
				ScriptLib.myplayer.calEnergy(-1);
				SaveData.setDB("player");
				LocalDB.save();

				ScreenStack.closeById(id);
				if(	ScriptLib.gameplay!=null && ScriptLib.gameplay.gamemanager!=null)
				{
					ScriptLib.gameplay.gamemanager.exit();
					ScriptLib.gameplay.gamemanager=null;
				}
				ScreenStack.open(GamePlay.FormName, GamePlay.uiName,true, new Object[]{ level});
				break;

			default:
				break;
			}
			pointCode = -1;
		}
	}

	/**
	 * -1 means nothing is pending; 1 is back and 2 is start.
	 */
	int pointCode = -1;

	@Override
	protected void initialize() {
		// Clears effects left from earlier screens; teach is created only on the first call and
		// kept after that.
		EffectManager.clear();
		if (teach == null)
			teach = new Teach();

		ScriptLib.gamePatten = 1;
		GiftBag_Coins.beInformtime = false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// back key
		if (keycode == 4) {
			pointEvent(1);
		}
		return super.keyDown(keycode);
	}

	@Override
	public void paint(t batch, float x, float y) {
		// The pending action and the one-time setup run before the children are drawn.
		logic_pointEvent();
		logic_initcompani();

		super.paint(batch, x, y);

		if(actorinformation!=null) {
			actorinformation.logic();
		}

		/** 新手指导 */
		if (teach != null && ScreenStack.currentScreen().id==id)
			teach.Paint(batch);
	}

	/**
	 * Button codes: 1 back, 2 start, 3 and 7 switch actor forward and back, 4 to 6 actor sounds, 8
	 * max level, 9 buy. Clicks are ignored while an action is pending, while the in animation
	 * runs, while input is locked, or while an actor is dragged.
	 */
	public void pointEvent(int i) {
		if (pointCode == -1 && messageformani.inAniOver() && couldPoint
				&& !actorinformation.beActorMove()) {
			// while teaching, only the current teach step may be clicked
			if (teach.teaching && (level.id != 1 || teach.getTeachIndex() != 12)) {
				// During a tutorial only start is accepted, and only at step 4, which it then
				// ends; level 1 at step 12 skips this filter, so start can close that step below.
				if (i != 2 || teach.getTeachIndex() != 4) {
					return;
				}
				teach.teachOver(false, null);
			}
			switch (i) {
			case 1:
				SoundPlayer.play(LauncherListener.EFF_SELECT);
				pointCode = i;
				messageformani.outAni(0);
				teach.setUnCompelTeach(false, false, null);
				GiftBag_Coins.changeForm();
				break;
			case 2:
				SoundPlayer.play(LauncherListener.EFF_SELECT);
				GiftBag_Coins.changeForm();
				// Pressing start while the step-1 hint shows ends the actor tutorial for good.
				if (TeachActorPoint == 1) {
					setActorTeachClear();
				}
				// A property-1 value of zero or less opens the ActorLock dialog, passing the level
				// id and chooseself, instead of starting.
				if (ScriptLib.myplayer.getPlayerPro(1) <= 0) {
					ScreenStack.openDialog(ActorLock.FormName, ActorLock.uiName,
							new Object[]{Integer.valueOf(levelId), Boolean.valueOf(chooseself)});
					break;
				}
				// With no energy a message shows and the buy-energy dialog opens; no energy is
				// spent.
				if (ScriptLib.myplayer.energy <= 0) {
					NewActivity.setMessage("\u5f53\u524d\u6ca1\u6709\u4f53\u529b\u4e86", true);
					ScreenStack.openDialog(BuyEnergy.FormName, BuyEnergy.uiName,
							new Object[]{Integer.valueOf(2)});
					break;
				}
				// Locks input until the callback in loadlevel unlocks it, so start cannot fire
				// twice.
				couldPoint = false;
				loadlevelheart();
				if (level.id == 1 && teach.getTeachIndex() == 12) {
					teach.teachOver(false, null);
				}
				teach.setUnCompelTeach(false, false, null);
				break;
			case 3:
				SoundPlayer.play(LauncherListener.EFF_SELECT);
				changePlayer(1);
				break;
			case 4:
			case 5:
			case 6:
				// Buttons 4, 5 and 6 map to sound index 0, 1 and 2.
				int soundIndex = i - 4;
				if (actorinformation.showActorSound(soundIndex, false)) {
					actorinformation.setSpecialActor();
				}
				break;
			case 7:
				SoundPlayer.play(LauncherListener.EFF_SELECT);
				changePlayer(-1);
				break;
			case 8:
				SoundPlayer.play(LauncherListener.EFF_SELECT);
				actorinformation.pointMaxLevel(2, levelId);
				GiftBag_Coins.changeForm();
				break;
			case 9:
				SoundPlayer.play(LauncherListener.EFF_SELECT);
				// The actor tutorial ends only if the purchase succeeds while step 2 shows and
				// buyIndex is 1.
				if (actorinformation.pointBuy(1, 2, levelId) && TeachActorPoint == 2
						&& actorinformation.buyIndex == 1) {
					setActorTeachClear();
				}
				GiftBag_Coins.changeForm();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		GiftBag_Coins.startFormTime();
		// Touches pass through only while the form is not leaving; actor picking is skipped during
		// a tutorial or while input is locked.
		if (messageformani != null && !messageformani.out) {
			if (!teach.teaching) {
				if (couldPoint)
					actorinformation.setPointActor(screenX, screenY);
			}
			return super.touchDown(screenX, screenY, pointer, button);
		} else
			return false;
	}

	//this is for drag the actor choose give freedom
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		GiftBag_Coins.startFormTime();
		if (pointCode == -1 && messageformani.inAniOver() && couldPoint) {
			float width = FeatureFlags.viewportWidth;
			float height = FeatureFlags.viewportHeight;
			actorinformation.checkMove();
		}
		// Always returns false, so drags are never consumed here.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		GiftBag_Coins.startFormTime();
		if (messageformani != null && !messageformani.out) {
			if (couldPoint && !teach.teaching) {
				actorinformation.upPointActor(screenX, screenY);
			}
			boolean v = super.touchUp(screenX, screenY, pointer, button);
			if (couldPoint) {
				// Each accepted release is reported to the gift-bag logic with this form's level.
				GiftBag_Coins.setPointForm(2, levelId,
						1);
			}
			return v;
		} else
			return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		if (teach != null)
			teach.dispose();
		teach = null;

		if (target_particleani != null) {
			EffectManager.remove(target_particleani);
			target_particleani = null;
		}
		if (actorinformation != null)
			actorinformation.dispose();
		actorinformation = null;

		
		// Clears the static uiForm reference along with the tutorial, effect and actor panel
		// released above.
		if (uiForm != null)
			uiForm = null;
	}

	@Override
	public void recvParams(Object... params) {
		// Params are the level id, then optional openselect and heartscale flags, each parsed from
		// its string form; with no params levelId keeps its earlier value.
		if (params.length > 0) {
			levelId = Integer.parseInt(String.valueOf(params[0]));
		}
		{
			// A new Level is built on every call.
			level = new Level(levelId, false);
		}
		if (params.length > 1)
			openselect = Boolean.valueOf(String.valueOf(params[1]));
		if (params.length > 2)
			heartscale = Boolean.valueOf(String.valueOf(params[2]));

		// curLevelId is zero-based, so level 5 stores 4.
		SaveData.curLevelId = levelId - 1;

		// On levels that offer an actor, that actor becomes both the taught actor and the current
		// one; otherwise the current actor is the taught one.
		int useUnLockPlayer=useUnLockPlayer(levelId);
		if(useUnLockPlayer!=-1)
			teachActorIndex =useUnLockPlayer;
		else
		teachActorIndex =ScriptLib.myplayer.getId();
		
		if(useUnLockPlayer!=-1)
			ScriptLib.myplayer.setId(useUnLockPlayer);

		// Order matters: initComp creates the sprites and actor panel that init and initAni use.
		initComp();
		init();
		initAni();
		actorinformation.showActorSound(ScriptLib.myplayer.getId(), false);
		}
		
		
		
	/**
	 * Returns the actor id to switch to, or -1, and only when the showactor pay check or test mode
	 * passes. Levels 2, 6 and 10 try actor 2 then 1; levels 3, 7 and 11 try actor 1 then 2. An
	 * actor qualifies when its property 1 is 0. Example: level 6 with actor 2 at 1 and actor 1 at
	 * 0 returns 1.
	 */
	public static int useUnLockPlayer(int level)
	{
		int useUnLockPlayer = -1;
		if ((PaymentLib.checkShowPayDialog("showactor") || ScriptLib.libtest)) {
			if (level == 2||level == 6||level == 10) {
				if (ScriptLib.myplayer.getPlayerPro(2, 1) == 0) {
					useUnLockPlayer = 2;
				}
				 else  if (ScriptLib.myplayer.getPlayerPro(1, 1) == 0) {
						useUnLockPlayer = 1;
					}
			}
			else if (level == 3||level == 7||level == 11) {
				 if (ScriptLib.myplayer.getPlayerPro(1, 1) == 0) {
						useUnLockPlayer = 1;
					}
				 else  if (ScriptLib.myplayer.getPlayerPro(2, 1) == 0) {
						useUnLockPlayer = 2;
					}
			}
		}
		return useUnLockPlayer;
	}
		public void changePlayer(int i) {
		actorinformation.changePlayer(i);
	}
		
		public void init() {
			updateActor(ScriptLib.myplayer.getId(),ScriptLib.myplayer.getPlayerPro(2));
			
			// Single-digit levels get a leading zero, so 7 shows as 07 and 12 as 12.
			if (levelId < 10) {
				((NumberTexture) comp_level_num.texture).setText("0"
						+ levelId);
			} else
				((NumberTexture) comp_level_num.texture).setText(""
						+ levelId);

			switch (level.gameMode) {
			case 0:
				((NumberTexture) target_collect_num.texture).setText(""
						+ level.collectPetNum);
				break;

			default:
				break;
			}
		}

	public void updateActor(int index,int level) {
		actorinformation.updateActor(index, level);
	}

	
	/**
	 * Stops any old tween before starting a new one, so only one button breathes at a time; the
	 * buy button breathes while property 2 is below 5. The tutorial runs only while beTeach is
	 * set, on levels 2 to 11 when the pay check or test mode passes.
	 */
	public void setActorLockTeach() {
		if(actorinformation!=null) {
			int index=ScriptLib.myplayer.getId();
			int useUnLockPlayer =ScriptLib.myplayer.getPlayerPro(index, 1);
			int altplayerlvl = ScriptLib.myplayer.getPlayerPro(index, 2);

			if(scaletween!=null)
			{
				scaletween.d(); 
				scaletween=null;
			}
			
			if(altplayerlvl<5)
			{
				actorinformation.btn_buy.setScale(1,1);
				scaletween=PublicAni.breathAni(actorinformation.btn_buy, 0.5f);
			}
			
			if (beTeach) {
				if (levelId != 1 && levelId<=11&&(((PaymentLib.checkShowPayDialog("showactor") || ScriptLib.libtest)))) {
					{
						// Switching away from the taught actor hides the hint and resets the step.
						if(index!=teachActorIndex)
						{
							teach.setUnCompelTeach(false, false,null);
							TeachActorPoint = 0;
						}
						else
						{
							if(levelId==2||levelId==3||levelId==6||levelId==7||levelId==10||levelId==11)
							{
								// On offer levels, property 1 at zero or below starts step 1,
								// which points at start and makes it breathe.
								if (useUnLockPlayer<=0) {
									TeachActorPoint = 1;
									comp_start.setScale(1f, 1f);
									teach.setUnCompelTeach(true, false,comp_start);
									if(scaletween!=null)
									{
										scaletween.d(); 
										scaletween=null;
									}
									scaletween=PublicAni.breathAni(comp_start, 0.5f);
								}
								else
								{
									teach.setUnCompelTeach(false, false,null);
									TeachActorPoint = 0;
									if(scaletween!=null)
									{
										scaletween.d(); 
										scaletween=null;
									}
								}
							}
							else
							{
								// On the other levels, step 2 points at the buy button while
								// property 2 is below 5 and property 1 is positive.
								if (!(altplayerlvl >=5) && useUnLockPlayer>0)
								{
									TeachActorPoint = 2;
									actorinformation.btn_buy.setScale(1,1);
									teach.setUnCompelTeach(true, false,actorinformation.btn_buy);
									if(scaletween!=null)
									{
										scaletween.d(); 
										scaletween=null;
									}
									scaletween=PublicAni.breathAni(actorinformation.btn_buy, 0.5f);
								}else
								{
									teach.setUnCompelTeach(false, false,null);
									TeachActorPoint = 0;
									if(scaletween!=null)
									{
										scaletween.d(); 
										scaletween=null;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * beTeach false keeps setActorLockTeach from showing the tutorial again on this form; the hint
	 * is hidden and the highlight tween stopped.
	 */
	public void setActorTeachClear() {
		beTeach = false;
		teach.setUnCompelTeach(false, false,null);
		TeachActorPoint = 0;
		if(scaletween!=null)
		{
			scaletween.d(); 
			scaletween=null;
		}
	}
}
