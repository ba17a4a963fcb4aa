/*
 * Runs the prop bar of a game scene: it builds up to four Prop slots from one row of
 * _Constant.propindex, then draws them every frame together with the active prop animation, a
 * brush box panel and a free-prop reward sequence. The constructor must run first, then
 * init(form), because init looks up the brush sprites that Paint and pointBrush use. propIndex is
 * shared state: checkProp, setPropAni and setPropPromt each overwrite it, and Paint reads it.
 * setPropPromt chooses and places the propani texture, and setPropAni then plays it. Each
 * animation ends by calling the stored event and clearing beprop, so Paint stops drawing it.
 */
package com.velbeno.popstar.manager;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.t;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.l;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.obj.Prop;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach._Teach;

public class PropManager {
	public boolean freepropani;
	public boolean freepropaniover;
	/**
	 * Step of the free-prop sequence: 0 means idle, 1 plays Spine animation "04", 2 plays "05",
	 * and 3 plays "06". When step 3 finishes, the sequence is over.
	 */
	private int freepropanistep;
	/**
	 * Static, so it holds across instances. initUseFreeProp loads it from LocalDB when the key
	 * exists. Otherwise it stores false and leaves this field true for the current run.
	 */
	public static boolean beFreePropFirstShow=true;

	private boolean beFreeProp;
	boolean beprop;
	public TweenCallback event;
	private int[] propIndexList;
	private Scene form;
	private int propIndex;
	private boolean useBrush;
	private boolean useBrush_check;
	private Prop[] proplist;
	public static int ANI_HUMMER_ANI=8;
	public static int ANI_BRUSH_ANI=9;

	private int ANI_PROP_INDEX=3;
	
	SplashSprite propani;
	SplashSprite _propani;
	Texture t;
	SplashSprite test;
	SplashSprite test1;
	int testtime;
	
	/**
	 * Remind cycle state used by logic_remindUse. remindexindex is the slot being reminded, or -1.
	 * remindtime counts Paint calls down from 100 before the next reminder starts.
	 */
	private int remindexindex = -1;
	private boolean reminduse = false;
	private boolean remindover = false;
	private int remindtime = 100;
	
	private SplashSprite label_brushBox;
	private SplashSprite label_brushBox_jian;
	private SplashSprite brushBox_cancle;
	private int btnBrush_W = 72;
	/**
	 * Filled by initBrush from the scene sprites named brushBox_1 to brushBox_5, and kept hidden
	 * until pointBrush shows them.
	 */
	public SplashSprite[] brushBox = new SplashSprite[5];
	/**
	 * Centre point of the masked cell that Paint draws under the brush panel. pointBrush sets it.
	 */
	public float[] brushPosition=new float[2];
	private SplashSprite freeactor;
	private SplashSprite freeani;
	/**
	 * touchDelayTime must be a valid row index of _Constant.propindex. That row gives the prop id
	 * for each slot.
	 */
	public PropManager(int touchDelayTime){
		propIndexList=_Constant.propindex[touchDelayTime];
		proplist=new Prop[4];
		propani=new SplashSprite(null);
		_propani = new SplashSprite(null);
	}
		
	/**
	 * Slot i gets a Prop with position i+1 and the id from the row. Slots past the row length stay
	 * null, so every other loop stops at propIndexList.length.
	 */
	public void init(Scene form){
		this.form=form;
		for(int i=0;i<4;i++){
			if(i<propIndexList.length){
				int propid=propIndexList[i];
				proplist[i]=new Prop(form,i+1,propid);
				proplist[i].init();
			}
		}
		initBrush();
		
	}
	
	private void initBrush(){
		for(int i=0;i<brushBox.length;i++){
			// Each sprite is hidden here so that nothing shows before pointBrush(..., true) is
			// called.
			brushBox[i]=form.findByName("brushBox_"+(i+1));
			brushBox[i].setValid(false);
			if(ScriptLib.gamePatten==1)
				((ParticleAnimation)brushBox[i].texture).setMode((byte)4, (short)2);
		}

		label_brushBox=form.findByName("label_brushBox");
		label_brushBox_jian = form.findByName("label_brushBox_jian");
		brushBox_cancle=form.findByName("brushBox_cancle");
	}
	
	public void initani(float delta){
		for(int i=0;i<propIndexList.length;i++){
				proplist[i].initani();
		}
	}
	
	public int getPropIndex(int key){
		if(key>=propIndexList.length) return -1;
		return propIndexList[key];
	}
	
	/**
	 * Per-frame order: reminder logic, slot logic, the prop animation, the brush panel, then the
	 * free-prop overlay. _propani is drawn at propani's position so that it overlays propani.
	 */
	public void Paint(t g){
		logic_remindUse();
		for(int i=0;i<propIndexList.length;i++){
			proplist[i].logic();
		}
		if(beprop){
			propani.paint(g,propani.x,propani.y);
			if(_propani.isValid())
				_propani.paint(g, propani.x, propani.y);
		}
		
		// The brush panel needs the brush selected, a box chosen through pointBrush, and no prop
		// animation running.
		if(propIndex==1&&useBrush&&useBrush_check&&!beprop){
			// The dimming mask is skipped only during teach step 19 in teachState 2.
			if( ScriptLib.gameplay == null || ScriptLib.gameplay.teach == null ||
					!ScriptLib.gameplay.teach.teaching || ScriptLib.gameplay.teach.getTeachIndex()!=19 || ScriptLib.gameplay.teach.teachState!=2 ) {
				// In mode 1 the mask is 86x69 and starts 43 px left of the point. Otherwise it is
				// a 69x69 square centred on the point.
				if( ScriptLib.gamePatten == 1 )
					ResourceReader.drawMaskRect(brushPosition[0]-38-5, brushPosition[1]-32, 86, 69, 0.7f);
				else
					ResourceReader.drawMaskRect(brushPosition[0]-34, brushPosition[1]-34, 69, 69, 0.7f);
			}
			label_brushBox.paint(g);
			label_brushBox_jian.paint(g);
			brushBox_cancle.paint(g);
			for(int i=0;i<brushBox.length;i++){
				brushBox[i].paint(g);
			}
		}
		
		paintFreeProp(g);
	}
	
	public void paintFreeProp(t g){
		// The screen is dimmed only in steps 1 and 2. Once setFreeAniOver sets freepropaniover,
		// this whole block stops drawing.
		if(!freepropaniover&&beFreeProp&&freepropanistep!=0){
			if(freepropanistep==1||freepropanistep==2){
				ResourceReader.drawScreenMask(0.5f);
			}
			if(((SpineActor)freeani.texture).isAnimationDone() ){
				if(freepropanistep==1){
					((SpineActor)freeani.texture).setAnimation("05", false);
					freepropanistep=2;
					SoundPlayer.getSound("prop_fly.mp3");
				}
				else if(freepropanistep==2){
					((SpineActor)freeani.texture).setAnimation("06", false);
					freepropanistep=3;
				}
				else if(freepropanistep==3){
					setFreeAniOver(true);
				}
			}
			
			// freeactor hides itself when its own animation ends, apart from the freeani steps.
			if(((SpineActor)freeactor.texture).isAnimationDone()){
				freeactor.setValid(false);
			}
			
			if(freeactor!=null&&freeactor.isValid())
				freeactor.paint(g);
			if(freeani!=null)
				freeani.paint(g);
		}
	}

	/**
	 * If have is false, only beprop is cleared. Prop 3 also clears beprop and never calls the
	 * event. The hammer (0), the brush (1) and any other prop call the event from their own
	 * completion callbacks.
	 */
	public void setPropAni(TweenCallback event_tween,boolean have,float x,float y,int propIndex){
		this.propIndex=propIndex;
		
		event=event_tween;
		if(!have){
			beprop=false;
		}else{
			beprop=true;
			
			if(propIndex==3){//局部
				beprop=false;
			}else if(propIndex==1){//刷子
				doPropBrushAni();
			}else if(propIndex==0){//锤子
				doPropHammerAni();
			}else{
				TweenHelper.tweenXYRelative(propani,2.5f,2.5f,0.5f).a(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						event.onEvent(0, null);
						beprop=false;
					}
				});
			}
		}
	}
	
	/**
	 * Plays animation ANI_HUMMER_ANI of Spine "26" once. The listener's complete callback restarts
	 * the texture, calls the stored event, and clears beprop.
	 */
	private void doPropHammerAni(){
		propani.setTexture(new SpineActor("26"));
		((SpineActor)propani.texture).setAnimation(ANI_HUMMER_ANI, false);
		
		((SpineActor)propani.texture).setRenderer(new l() {
			@Override
			public void start(int trackIndex) {
			}
			@Override
			public void event(int trackIndex, Event event) {
			}
			@Override
			public void complete(int trackIndex, int loopCount) {
				if(propani!=null&&propani.texture!=null)
					((SpineActor)propani.texture).start();
				if(PropManager.this.event!=null)
					PropManager.this.event.onEvent(0,null);
				beprop = false;
			}
			@Override
			public void end(int trackIndex) {
			}
		});
	}
	
	/**
	 * ANI_BRUSH_ANI loops, so its end is not used to finish. A 0.4 s tween on propani does that
	 * instead: it calls the event, clears beprop and hides _propani.
	 */
	private void doPropBrushAni(){
				_propani.setValid(true);
				_propani.setTexture(new SpineActor("26"));
				((SpineActor)_propani.texture).setAnimation(ANI_BRUSH_ANI, true);
				
				TweenHelper.tweenXYRelative(propani, 1, 1, .4f).a(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						if(event!=null)
							event.onEvent(0,null);
						beprop=false;
						_propani.setValid(false);
					}
				});
	}
	
	/**
	 * Here playerIndex overwrites propIndex. 2 uses animation 5 of "21". 4 uses animation propId2
	 * of "21". 0 uses the hammer animation. 1 uses particle "liti_ui" with mode width. 3 keeps the
	 * current texture and is only moved.
	 */
	public void setPropPromt(int playerIndex,int propId2,int width,float x,float y){
		propIndex=playerIndex;
		if(playerIndex==2){
			propani.setTexture(new SpineActor("21"));
			((SpineActor)propani.texture).setAnimation(5, true);
			propani.setScale(2, 2);
		}else if(playerIndex == 4){
			propani.setTexture(new SpineActor("21"));
			((SpineActor)propani.texture).setAnimation(propId2+0, true);
			propani.setScale(2, 2);
		}else if(playerIndex!=3){ 
			if(playerIndex==0){
				propani.setTexture(new SpineActor("26"));
				((SpineActor)propani.texture).setAnimation(ANI_HUMMER_ANI, false);
			}else if(playerIndex==1){
				propani.setTexture(new ParticleAnimation("liti_ui",propId2+0));
				((ParticleAnimation) propani.texture).setMode((byte)4,(short)width);
				propani.setScale(2.5f, 2.5f);
			}
		}
		propani.setPosition(x,y);
	}
	
	/**
	 * Runs only while no prop is selected. It picks a slot and sets its remind flag, waits until
	 * that slot's remindani turns false, clears it, then waits 100 Paint calls before picking
	 * again.
	 */
	public void logic_remindUse(){
		if(!checkprop){
			if(remindover){
				--remindtime;
				if(remindtime <= 0){
					remindtime=100;
					remindover = false;
				}
			}
			else{
				if(!reminduse){
					reminduse = true;
					// Picks one of the slots that init filled.
					remindexindex = ResourceReader.randomInt(0,propIndexList.length-1);
					proplist[remindexindex].setRemind(true);
				}else{
					if(!proplist[remindexindex].remindani){
						proplist[remindexindex].setRemind(false);
						reminduse = false;
						remindexindex = -1;
						remindtime=100;
						remindover = true;
					}
				}
			}
		}
	}
	
	
	/**
	 * True while checkProp has a prop selected. It pauses the remind cycle.
	 */
	private boolean checkprop =false;
	/**
	 * -1 deselects every slot with setCheck(-1) and hides the brush panel. Any other id marks the
	 * matching slot with 1 and the rest with 0. Id 1 also turns on useBrush. reminduse is reset so
	 * that a fresh slot is drawn when reminders resume.
	 */
	public void checkProp(int  propIndex){
		this.propIndex = propIndex;
		reminduse=false;
		if(this.propIndex == -1){
			useBrush = false;
			pointBrush(0, 0, 0, false);
			checkprop=false;
		}else{
			checkprop=true;
		}
		if(this.propIndex == 1 ){
			useBrush = true;
		}else {
			useBrush = false;
			pointBrush(0, 0, 0, false);
		}
		for(int i=0;i<propIndexList.length;i++){
			int propid=propIndexList[i];
			if(this.propIndex == propid ){
				proplist[i].setCheck(1);
			}else if (this.propIndex == -1){
				proplist[i].setCheck(-1);
			}else {
				proplist[i].setCheck(0);
			}
		}
	}
		
	/**
	 * Shows each slot's count or price again, after a prop was used or bought.
	 */
	public void update(){
		for(int i=0;i<propIndexList.length;i++){
			proplist[i].updatenum();
		}
	}

	public boolean isUseBrush() {
		return useBrush;
	}
	
	public boolean isUseBrush_check() {
		return useBrush_check;
	}


	/**
	 * Each sprite is nulled after disposal, so a second call does nothing.
	 */
	public void dispose(){
		if(propani!=null){
			propani.dispose();
			propani=null;
		}
		if(_propani!=null){
			_propani.dispose();
			_propani = null;
		}
		
		if(freeactor!=null)
			freeactor.dispose();
		freeactor=null;
		
		if(freeani!=null)
			freeani.dispose();
		freeani=null;
	}

	public void outani(){
	}
	
	public void movePropIndex(float pX,float pY){
		propani.setPosition(pX,pY);
	}

	/**
	 * The boxes other than indexPoint go in one row 150 px above by, 112 px apart (72 + 40). With
	 * ix 20 they sit at x = 30, 142, 254 and 366. The chosen box and any hidden boxes are parked
	 * at screen width + 100.
	 */
	public void pointBrush(int indexPoint,float bx,float by,boolean have){
		useBrush_check=have;
		if(!have){
			useBrush_check = false;
			for(int i=0;i<brushBox.length;i++){
				brushBox[i].setValid(false);
				brushBox[i].setPosition(AppConfig.CONF_SCREEN_WIDTH + 100, brushBox[i].y);
			}
			label_brushBox.setValid(false);
			label_brushBox_jian.setValid(false);
			brushBox_cancle.setValid(false);
		}else{
			brushPosition[0]=bx;
			brushPosition[1]=by;
			int ix=20;
			// The panel's left edge moves from 20 to width - 590 when bx is within 501 px of the
			// right edge.
			if(bx>AppConfig.CONF_SCREEN_WIDTH-501)
				ix=AppConfig.CONF_SCREEN_WIDTH-590;
			int li=0;
			for(int i=0;i<brushBox.length;i++){
				if(i!=indexPoint){
					brushBox[i].setValid(true);
					brushBox[i].setPosition(ix+10+(btnBrush_W+40)*li, by-150);
					li++;
				}else{
					brushBox[i].setValid(false);
					brushBox[i].setPosition(AppConfig.CONF_SCREEN_WIDTH + 100, brushBox[i].y);
				}
			}
			label_brushBox.setValid(true);
			label_brushBox_jian.setValid(true);
			brushBox_cancle.setValid(true);
			
			// The label starts 25 px left of the first box and 10 px above it. The arrow sits at
			// bx - 30, just under the label. The cancel button sits 20 px inside the label's right
			// edge and 10 px down.
			label_brushBox.setPosition(ix-15, by-150-10);
			label_brushBox_jian.setPosition(bx-30, label_brushBox.y+label_brushBox.height-5);
			brushBox_cancle.setPosition(label_brushBox.x+label_brushBox.width-brushBox_cancle.width-20, label_brushBox.y+10);
			
			// In mode 1, during teach step 19 state 1, the box indexed by the type from
			// checkExist(2, 3) becomes the teach rectangle, and the teach sound plays.
			if( ScriptLib.gamePatten == 1 && ScriptLib.gameplay.useBrushTeach
					&& ScriptLib.gameplay.teach.getTeachIndex() == 19 && ScriptLib.gameplay.teach.teachState == 1 ){
				_Teach.useBrushActionID = ScriptLib.gameplay.gamemanager.checkExist(2, 3).getType();
				float b_x = brushBox[_Teach.useBrushActionID].globalx();
				float b_y = brushBox[_Teach.useBrushActionID].globaly();
				float b_xy = b_x+brushBox[_Teach.useBrushActionID].width;
				float b_yx = b_y+brushBox[_Teach.useBrushActionID].height;
				ScriptLib.gameplay.teach.setTeachRect(2, b_x, b_y, b_xy, b_yx, true, 0);
				SoundPlayer.getSound(LauncherListener.EFF_BRIUSH_TEACH);
			}
		}
	}
	
	public void setFreeProp(boolean visible){
		if(visible){
			beFreeProp=true;
			for(int i=0;i<propIndexList.length;i++){
				proplist[i].setFree(true);
			}
		}
		else{
			beFreeProp=false;
			for(int i=0;i<propIndexList.length;i++){
				proplist[i].setFree(false);
			}
		}
	}
	
	/**
	 * Always sets freepropani. When canFreeProp passes, it starts step 1: "14"/"04" plays at
	 * screen centre and actor "47" plays 100 px above it. Otherwise the sequence is marked over
	 * without giving free props.
	 */
	public void initUseFreeProp(){
		freepropani=true;
		if(canFreeProp()){
			if(LocalDB.containsBoolean("beFreePropFirstShow")){
				beFreePropFirstShow=LocalDB.getBoolean("beFreePropFirstShow");
			}else{
				LocalDB.putBoolean("beFreePropFirstShow", false);
				LocalDB.save();
			}
			beFreeProp=true;
			if(freeactor==null)
				freeactor=new SplashSprite(null);
			freeactor.setValid(true);
			freeactor.setTexture(new SpineActor("47",0,false));
			freeactor.setPosition(AppConfig.CONF_SCREEN_WIDTH/2,AppConfig.CONF_SCREEN_HEIGHT/2-100);
			if(freeani==null)
				freeani=new SplashSprite(null);
			freepropanistep=1;
			freeani.setTexture(new SpineActor("14","04",false));
			freeani.setPosition(AppConfig.CONF_SCREEN_WIDTH/2,AppConfig.CONF_SCREEN_HEIGHT/2);
		}else{
			setFreeAniOver(false);
		}
	}
	
	public boolean checkFreeProp(){
		return beFreeProp;
	}

	/**
	 * Always marks the sequence over. Only over=true switches every slot to free.
	 */
	public void setFreeAniOver(boolean over){
		freepropaniover=true;
		if(over)
			setFreeProp(true);
	}
	
	// Free props are granted only in game modes 2 and 3, for player 1 with the matching property set
	public boolean canFreeProp() {
		// Has a side effect: a passing check also sets beFreeProp, so a simple query turns the
		// flag on.
		if( (ScriptLib.gamePatten==2
				||ScriptLib.gamePatten==3)
				&& ScriptLib.myplayer.getId()==1
				&& ScriptLib.myplayer.getPlayerPro(1)!=0 ){
			beFreeProp=true;
			return true;
		}
		return false;
	}
}
