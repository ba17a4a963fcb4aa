/*
 * Runs a 10-by-10 grid of colored boxes that the player clears by touching groups of two or more
 * matching neighbors or by using props. Each call to paint first advances the logic, then draws.
 * Finished boxes are removed, gravity pulls columns down toward row 9, and empty columns close up
 * to the left. When no matching pair remains, the end sequence runs and ends in celRewardScore.
 * boxArray, the parallel clearBoxList/clearBoxListLen queues and the move_drop, box_clear and
 * gameover flags are shared by all these steps, so init must run before paint and input only takes
 * effect once dogame is true.
 */
package com.velbeno.popstar.state.classic_model;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.actor.ITweenListen;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.manager.PropManager;
import com.velbeno.popstar.obj.Box;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;

import java.util.ArrayList;

public class GameRun {
	
	// 存放整个方块组的数组
	public Box boxArray[][] = new Box[10][10];
	/**
	 * Five color ids set by initActionID: slots 0..3 hold the four ids other than slot 4, and
	 * getActionID returns slot 4 more often as the stage or revive count grows.
	 */
	public int[] ActionID = new int[5];
	/**
	 * Last color returned by getAction; -1 makes its next call pick a fresh uniform color.
	 */
	public int actionID = -1;
	/**
	 * How many times getAction has run since it last changed color; once it exceeds 5, a change is
	 * forced on early stages.
	 */
	public int actionNum = 0;

	public boolean gameover;// 游戏是否结束
	private boolean clearlastbox;// 最后一组方块开始消失
	private boolean clearlastboxover;// 最后一组方块消失完毕
	private int lastboxnum;// 剩余方块的个数
	private SplashSprite prompnum;// 显示剩余方块的数量
	private boolean promptani;// 显示剩余方块数量的动画开始
	private boolean promptaniover;// 显示剩余方块数量的动画结束
	private int removeBox;// 本次消除的方块数

	boolean moveover = false;// 是否移动完毕

	boolean move_drop = false;// 开始往下掉
	boolean move_left = false;// 开始往左移
	private boolean box_clear = false;// 开始消失
	public boolean dogame = false;// 执行游戏的逻辑
	/**
	 * Queue of groups being cleared, each an ArrayList of Box; logic_destroy removes boxes as they
	 * finish and drops each group once it is empty.
	 */
	private ArrayList clearBoxList = new ArrayList();// 存放被选中的消除的那一组
	/**
	 * Runs parallel to clearBoxList by index and holds {group size, touch x, touch y}.
	 * addClearList skips it when check is true, so readers guard every access with a size test.
	 */
	private ArrayList clearBoxListLen = new ArrayList();// 存放每组消除的数量和坐标
	private SplashSprite label_boxlist;// 放方块
	
	public GameForm gameform;
	public int bonusScore = 0;
	public int vipscore = 0;
	public int playerscore = 0;
	private ArrayList boomAni;
	// 连消
	boolean comb = true;
	int combaniindex = 0;
	
	// 复活的次数
	public int reliveTime;
	
	/**
	 * init must still be called to fill the grid; the constructor only stores the form and the
	 * board sprite and creates the animation lists.
	 */
	public GameRun(GameForm gameform,SplashSprite boxlist){
		this.gameform = gameform;
		label_boxlist = boxlist;
		this.boomAni = new ArrayList();
		spineAniManager = new ArrayList();
		prompnum = new SplashSprite(null);
		
	}
	
	/*连消*/
	void addComb(final int removeBoxNum){
		// Only groups of five or more react, and only after a 0.1 s delay tween: sizes 5-6 give
		// actor state 0, 7-8 give state 1, 9-10 give state 2, and larger groups fall through with
		// no effect.
		if(comb){
			if(removeBoxNum >= 5){
				SplashSprite comSp = new SplashSprite(null);
				TweenHelper.tweenValue(comSp, 1, 0.1f)
				.setCallback(new ITweenListen(){
					@Override
					public void Tweenover() {
						if(combaniindex == 0){
							switch (removeBoxNum) {
							case 5:
							case 6:
								gameform.actorshowstage.setActorState(0, false, true);
								break;
							case 7:
							case 8:
								gameform.actorshowstage.setActorState(1, false, true);
								break;
							case 9:
							case 10:
								gameform.actorshowstage.setActorState(2, false, true);
								break;
							default:
								break;
							}
						}
					}
					
				});
				
			}
		}

	}
	
	/*
	 * 	画提示的方块
	 */
	private void PaintRemind(t batch){
		// Walks rows from the bottom row up, so hint overlays on lower rows are drawn first.
		for(int i = 9;i>=0;i--){
			for(int j = 0;j<10;j++){
				if(boxArray[i][j] != null){
					if(boxArray[i][j].isValid()){
						boxArray[i][j].PaintRemind(batch);
					}
				}
			}
		}	
	}
	
	/*
	 * 	被包含盒子
	 */
	private boolean beConBox(ArrayList dis,Box b){
		// Stops boxNotice from flood-filling a box that already belongs to a group it has
		// recorded.
		for (int i = dis.size()-1; i >= 0; i--) {
			ArrayList list = (ArrayList)dis.get(i);
			if(list.contains(b)){
				return true;
			}
		}
		return false;
	}
	
	private boolean canMacth(Box box,Box boxT){
		// A neighbor matches only if it exists, has the same color id, and is neither clearing nor
		// moving, so animating boxes never join a group.
		if(boxT != null && !boxT.clear && !boxT.ismove && boxT.actionId == box.actionId){
			return true;
		}
		return false;
	}

	
	/*
	 * 	检查是否有相邻盒子的actionID相等
	 */
	private void checkBoxMacth(int x,int y,ArrayList positionList){
		// The loop always runs once and breaks, so it only serves as a block to exit early. The
		// method is a recursive flood fill in which positionList is both the result and the
		// visited set; the caller must add the starting box first, or that box is found again
		// through a neighbor and added twice.
		while (true) {
			
			Box box = checkExist(x, y);
			if(box == null || box.clear || box.ismove){
				break;
			}
			Box boxU = checkExist(x-1, y);
			if(boxU != null && canMacth(box,boxU) && !positionList.contains(boxU)){
				positionList.add(boxU);
				checkBoxMacth(x-1, y, positionList);
			}

			Box boxD = checkExist(x+1, y);
			if(boxD != null && canMacth(box,boxD) && !positionList.contains(boxD)){
				positionList.add(boxD);
				checkBoxMacth(x+1, y, positionList);
			}

			Box boxL = checkExist(x, y-1);
			if(boxL != null && canMacth(box,boxL) && !positionList.contains(boxL)){
				positionList.add(boxL);
				checkBoxMacth(x, y-1, positionList);
			}

			Box boxR = checkExist(x, y+1);
			if(boxR != null && canMacth(box,boxR) && !positionList.contains(boxR)){
				positionList.add(boxR);
				checkBoxMacth(x, y+1, positionList);
			}
			break;
		}
		
	}
	
	/*
	 * 检测游戏是否结束
	 */
	private void checkGameOver(){
		// gameStuck ignores the clear and ismove flags, which holds up only because
		// logic_checkgameover calls this after movement and clearing have stopped.
		if(gameStuck()){
			
			dogame = false;
			gameover = true;
			gameform.couldPoint = false;
			GiftBag_Coins.beInformtime = false;
			
			// Outside the classic mode (gamePatten 0), stage 1 loads the next fight and stage 0
			// does nothing. Classic mode, and other modes from stage 2 on, run the
			// clear-all-remaining sequence instead.
			if(ScriptLib.gamePatten != 0 && gameform.stage < 2){
				if(gameform.stage == 1){
					gameform.fight_doloadnext();
				}
			}else{
				clearLastBox();
				promptLastNum();
			}
		}
	}
	/*
	 * 清空最后一组盒子
	 */
	private void clearLastBox(){
		clearlastbox = true;
		clearlastboxover = false;
		// Counts the boxes left and staggers their clearing by 20 + n*5 (25, 30, 35, ...).
		// celRewardScore later bases its bonus on lastboxnum.
		lastboxnum = 0;
		int clearnum = 0;
		ArrayList list = new ArrayList();
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if(boxArray[i][j] != null){
					lastboxnum ++;
					boxArray[i][j].setClear(20 + lastboxnum*5, true,clearnum,true);
					list.add(boxArray[i][j]);
				}
			}
		}
		// check=true means no size/score entry is queued, so leftover boxes add no score group and
		// trigger no combo.
		addClearList(list,0,0,true);
	}
	
	/*
	 * 	创建一个盒子（并 显示着落动画）
	 */
	private void createBox(int x,int y,int actionId){
		// The box starts at a random screen point, converted into the board sprite's local space,
		// and grows from almost zero scale as it flies to its cell.
		float rndx = ResourceReader.random(100, AppConfig.CONF_SCREEN_WIDTH-100);
		float gX = rndx - label_boxlist.globalx();
		float rndy = ResourceReader.random(50, 300);
		float gY = rndy - label_boxlist.globaly();
		// Flight time is 0.3 s plus a random multiple of 0.05 s, so boxes land at uneven times.
		final float time = 0.3f + (float)ResourceReader.random(0, 10)*0.05f;
		final Box box = new Box(label_boxlist, gX, gY, actionId, "box",this);
		box.setScale(0.01f, 0.01f);
		final int targetX = y*69;
		final int targetY = x*69;
		SplashSprite rand = new SplashSprite(null);
		// The start delay is (10-x)*0.06 s, so the bottom row (x=9) starts after 0.06 s and the
		// top row after 0.6 s, and the board fills from the bottom up.
		TweenHelper.tweenValue(rand, 0, (10-x)*0.06f)
		.setCallback(new ITweenListen(){
			@Override
			public void Tweenover() {
				box.setTweenMove(time, targetX, targetY);
			}
		});
		// The box occupies its cell at once, before it lands, so grid logic sees it even while it
		// is still flying.
		boxArray[x][y] = box;
		boxArray[x][y].initPoint(x,y);
	}
	/*
	 * 	激光
	 */
	private boolean doLaser(float x,float y){
		synchronized (boxArray) {
			// Picks the row under the touch; each box in it that is not already clearing gets a
			// delay of count*2, so the row clears from left to right.
			int gy = (int) ((y-label_boxlist.globaly())/69);
			if(gy >=0 && gy < boxArray.length){
				ArrayList list = new ArrayList();
				int clearnum = 0;
				for (int j = 0; j < boxArray[0].length; j++) {
					Box box = boxArray[gy][j];
					if(box != null && !box.clear){
						clearnum ++;
						box.setClear(clearnum*2, true,clearnum, false);
						list.add(box);
					}
				}
				// An empty row returns false, so doprop charges nothing for the prop.
				if(clearnum > 0){
					gameform.addpropline(AppConfig.CONF_SCREEN_WIDTH/2 + 250, y,5, null);
					addClearList(list,x,y,false);
					SoundPlayer.playEffect(LauncherListener.EFF_LINE);
					return true;
				}
			}else{
				return false;
			}
			
		}
		return false;
		
		
	}
	/*
	 * 	拉直线，消除竖着一列
	 */
	private boolean doLine(float sx,float sy){
		synchronized (boxArray) {
			// Picks the column under the touch and clears it from the bottom up with delays 0, 2,
			// 4, .... The line effect's y is derived from the board position, not from the touch.
			int gx = (int)Math.floor(((sx - label_boxlist.globalx())/69));
			if(gx >= 0 && gx < 10){
				ArrayList list = new ArrayList();
				int clearnum = 0;
				for (int i = 9; i >=0; i--) {
					Box box = boxArray[i][gx];
					if(box != null && !box.clear){
						box.setClear(clearnum*2, true,clearnum+1, false);
						list.add(box);
						clearnum ++;
					}
				}
				
				if(clearnum > 0){
					float y = 276*2 + label_boxlist.globaly() - 200;
					gameform.addpropline(sx, y-200*2, 3, null);
					addClearList(list,sx,sy,false);
					SoundPlayer.playEffect(LauncherListener.EFF_LINE);
					return true;
				}
			}else{
				return false;
			}
			
		}
		return false;
		
	}
	/*
	 * 	播放炸弹动画
	 */
	private boolean doMine(float sx,float sy){	
		synchronized (boxArray) {
			// Requires a box in the touched cell. It then clears that cell and its up-to-eight
			// neighbors, clipped at the board edges and skipping boxes that are moving or already
			// clearing. For example, a touch at the corner (0,0) covers only four cells.
			Point p = pointInRect1(sx, sy);
			if(p == null){
				return false;
			}
			
			Box box = checkExist(p.x,p.y);
			if(box == null){
				return false;
			}
			ArrayList list = new ArrayList();
			SoundPlayer.playEffect(LauncherListener.EFF_LV_BOMB);

			int clearnum = 0;
			for (int i = -1; i <= 1; i++) {
				int x = p.x + i;
				if(x >= 0 && x < 10){
					for (int j = -1; j <= 1; j++) {
						int y = p.y + j;
						if(y >= 0 && y < 10){
							if(boxArray[x][y] != null && !boxArray[x][y].ismove && !boxArray[x][y].clear){
								clearnum ++;
								boxArray[x][y].setClear(clearnum*3, true,clearnum, false);
								list.add(boxArray[x][y]);
							}
							
						}
					}
				}
			}
			addClearList(list,sx,sy,false);
			addBoom(sx, sy);
			return true;
		}		
	}
	
	/*
	 * 	光球技能
	 */
	private boolean doSac(float sx,float sy){
		
		synchronized (boxArray) {
			// Clears every box on the board whose color id matches the touched box, with delays
			// from 12 upward, then plays the orb animation in that color.
			Point p = pointInRect1(sx, sy);
			if(p == null){
				return false;
			}
			Box boxclick = checkExist(p.x,p.y);
			if(boxclick == null){
				return false;
			}
			ArrayList list = new ArrayList();
			int clearnum = 0;
			for (int i = 0; i < 10; i++) {
				for (int j = 0; j < 10; j++) {
					Box box = boxArray[i][j];
					if(box != null && !box.clear && boxclick.actionId == box.actionId){
						clearnum ++;
						box.setClear(10+clearnum*2, true, clearnum, false);
						list.add(box);
					}
				}
			}
			addClearList(list,sx,sy,false);
			addSac(sx,sy,boxclick.actionId);
			SoundPlayer.playEffect(LauncherListener.EFF_SAC);
			return true;
		}
		
	}
	/*
	 * 	开始往下掉
	 */
	private void dodrop(){
		// Works one column at a time from the bottom up. Each empty cell takes the nearest box
		// above it, and setPoint updates that box's cell, so one call settles every gap; for
		// example, a column of box, empty, empty, box from row 6 down to row 9 ends with both
		// boxes in rows 8 and 9.
		for (int j = 0; j < 10; j++) {
			for (int i=9; i >= 0; i--) {
				if(i >= 0 && boxArray[i][j] == null){
					for (int k = i; k >= 0; k--) {
						if(boxArray[k][j] != null){
							boxArray[i][j] = boxArray[k][j];
							boxArray[i][j].setPoint(i, j);
							boxArray[k][j] = null;
							break;							
						}
					}
				}
			}
		}
		move_drop = false;
	}
	/*
	 * 	如果最后一排全部为空，往左移
	 */
	private void doleft(){
		// A column counts as empty when all ten cells are null. The nearest column to its right
		// with a box in row 9 is moved into it whole, which works only because dodrop has already
		// settled each nonempty column onto row 9.
		for (int j = 0; j <= 9; j++) {
			if(boxArray[9][j] == null && boxArray[0][j] == null && boxArray[1][j] == null
					&& boxArray[2][j] == null && boxArray[3][j] == null && boxArray[4][j] == null
					&& boxArray[5][j] == null && boxArray[6][j] == null && boxArray[7][j] == null
					&& boxArray[8][j] == null && boxArray[9][j] == null && j <= 9){
				// k stops at 10-j-1 so that j+k never passes column 9; k=0 finds nothing, because
				// column j is empty.
				for (int k = 0; k <= 10-j-1; k++) {
					if(boxArray[9][j+k] != null){
						for (int i = 9; i >= 0; i--) {
							if(boxArray[i][j+k] != null){
								boxArray[i][j] = boxArray[i][j+k];
								boxArray[i][j].setPoint(i, j);
								boxArray[i][j+k] = null;
							}
						}
						break;
					}
				}
				
			}
		}
	}
	
	/*
	 * 	是否清空整个盒子数组
	 */
	private boolean isboxmept(){
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if(boxArray[i][j] != null){
					return false;
				}
			}
		}
		return true;
	}
	/*
	 * 	是否可以下移
	 */
	private boolean isdrop(){
		
		// True when any column has an empty cell with a box above it, which means dodrop still has
		// work to do.
		for (int j = 0; j < 10; j++) {
			for (int i = 9; i >= 0; i--) {
				if(i >= 0 && boxArray[i][j] == null){
					for (int k = i; k >= 0; k--) {
						if(boxArray[k][j] != null){
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	/*
	 * 	是否可以向左移动
	 */
	private boolean isleft(){
		// Mirrors the test in doleft without moving anything, so the game-over check can wait
		// until all columns have closed up.
		for (int j = 0; j <= 9; j++) {
			if(boxArray[9][j] == null && boxArray[0][j] == null && boxArray[1][j] == null
					&& boxArray[2][j] == null && boxArray[3][j] == null && boxArray[4][j] == null
					&& boxArray[5][j] == null && boxArray[6][j] == null && boxArray[7][j] == null
					&& boxArray[8][j] == null && boxArray[9][j] == null && j <= 9){
				for (int k = 0; k <= 10-j-1; k++) {
					if(boxArray[9][j+k] != null){
						return true;
					}
				}
				
			}
		}
		return false;
	}
	
	/*
	 * 	管理消除数组
	 */
	private void logic_boxlogic(){
				
		// Movement runs before destruction, so cells freed this frame are filled by dodrop on the
		// next frame.
		logic_move();

		logic_destroy();
	}
	/*
	 * 	检测游戏是否结束
	 */
	private void logic_checkgameover(){
		
		// The end check runs only once the board has fully settled: no box is moving, no clear is
		// pending, nothing can drop or shift, and play is active. It is also skipped while another
		// screen is on top, so the end sequence cannot start under an overlay.
		if(!isMove() && !box_clear && !isdrop() && !isleft() && clearBoxList.size() <= 0 && !gameover && dogame){
			
			if(ScreenStack.currentScreen().id != gameform.id){
				return;
			}
			
			checkGameOver();
		}
	}
	
	
	/*
	 * 	方块消除
	 */
	private void logic_destroy(){
		// Walks groups and their boxes backwards, so removing an entry by index does not skip the
		// next one.
		for (int i = clearBoxList.size() - 1; i >= 0; i--) {
			ArrayList list = (ArrayList)clearBoxList.get(i);
			for (int j = list.size() - 1; j >= 0; j--) {
				Box box = (Box)list.get(j);
				if(box.clearover){
					if(clearBoxListLen.size()>i){
						int[] data = (int[])clearBoxListLen.get(i);
						// Each finished box sends its own score popup, and groups of ten or more
						// are flagged through data[0] >= 10.
						gameform.addScoreMove(box.centerX,box.centerY,box.getDesIndex(),0,(data[0] >= 10));
					}
					// The grid cell is taken from the box's own point, which setPoint kept current
					// through drops and shifts.
					boxArray[box.point.x][box.point.y] = null;
					list.remove(j);			
					box.dispose();
					box = null;
					
				}	
			}

			// An emptied group leaves the queue, asks for a drop, and passes its size to addComb.
			if(list.size() <= 0 && clearBoxList.size()>i){
		        
				clearBoxList.remove(i);
				move_drop = true;
				if(clearBoxListLen.size()>i){
					int[] data = (int[])clearBoxListLen.get(i);
						//一次消去个数
					addComb(data[0]);
					clearBoxListLen.remove(i);
				}

			}
		}
		// Once the queue is empty, box_clear is released. move_drop is set again on every frame
		// while the queue stays empty, so dodrop runs each frame.
		if(clearBoxList.size() <= 0){
			box_clear = false;
			move_drop = true;
		}
	}
	
	private void logic_dogameover(){
		// celRewardScore waits for both the board to empty and the leftover-count animation to
		// finish (promptaniover, set in PaintPrompLaseNumAni).
		if(gameover){
			if(clearlastbox){
				if(isboxmept()){
					clearlastbox = false;
					clearlastboxover = true;
				}
			}
			if(clearlastboxover && promptaniover){
				celRewardScore();
			}
		}
	}
	/*
	 * 待命和移动
	 */
	private void logic_move(){
		if(dogame){
						
			// dodrop clears move_drop, so the left shift can run in the same frame once no box is
			// moving and no clear is pending.
			if(move_drop){
				dodrop();
			}
			if(!move_drop && !isMove() && clearBoxList.size() <= 0){
				doleft();
			}
			
		}		
	}
	/*
	 * 	剩余多少个方块数
	 */
	private void promptLastNum(){
		promptani = true;
		promptaniover = false;
		prompnum.setTexture(new SpineActor("5"));
		// A nonzero count plays the leftover animation and actor state 4. An empty board plays the
		// clear animation, actor state 3 and the clear-board sound.
		if(lastboxnum > 0){
			((SpineActor)prompnum.texture).setAnimation("03xwkx", false);
			gameform.actorshowstage.setActorState(4, false, false);
		}else{
			((SpineActor)prompnum.texture).setAnimation("04wmxc", false);
			gameform.actorshowstage.setActorState(3, false, false);
			SoundPlayer.playEffect(LauncherListener.EFF_CLEAR_NULL);
		}
		prompnum.setPosition(AppConfig.CONF_SCREEN_WIDTH/2, 700);
		prompnum.setValid(true);
	}
	
	/*
	 * 	设置消除
	 */
	private void setClearBox(ArrayList disarray){
		box_clear = true;
		int clearnum = 0;
		// Scans row by row and staggers the group with delays of 4, 8, 12, ..., in board order
		// rather than in the order the flood fill found the boxes.
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if(boxArray[i][j] != null && disarray.contains(boxArray[i][j])){
					clearnum ++;
					boxArray[i][j].setClear(clearnum*4, true,clearnum, false);
				}
			}
		}
	}
	
	/*
	 * 	炸弹爆炸动画
	 */
	public void PaintBoom(t batch){
		
		HlgeLauncher.setBlend(true);

		// Blending is on only for the bomb animations; each one is disposed and dropped once its
		// Spine animation finishes.
		for(int i = boomAni.size()-1;i>=0;i--){
			SplashSprite temp = (SplashSprite)boomAni.get(i);
			temp.paint(batch);
			if(((SpineActor)temp.texture).isAnimationDone()){
				temp.dispose();
				temp = null;
				boomAni.remove(i);
			}
		}
		
		HlgeLauncher.setBlend(false);
		
		// These entries are removed by their own tween callbacks, not here.
		for (int i = spineAniManager.size()-1; i >= 0; i--) {
			SplashSprite se = (SplashSprite)spineAniManager.get(i);
			se.paint(batch);
		}
	}
	/*
	 * 	画剩余方块数量动画
	 */
	public void PaintPrompLaseNumAni(t batch){
		// Draws only between promptLastNum and the end of the animation, then raises promptaniover
		// for logic_dogameover.
		if(!promptani || promptaniover){
			return;
		}
		prompnum.paint(batch, prompnum.x,prompnum.y);
		if(((SpineActor)prompnum.texture).isAnimationDone()){
			prompnum.setValid(false);
			promptaniover = true;
			promptani = false;
		}
	}

	
	
	
	/*
	 * 	增加炸弹动画
	 */
	public void addBoom(float x,float y){
		SplashSprite boom = new SplashSprite(null);
		boom.setTexture(new SpineActor("0"));
		((SpineActor)boom.texture).setAnimation(0, false);
		boom.setPosition(x, y);
		boomAni.add(boom);
	}
	
	ArrayList spineAniManager;
	/*
	 * 	增加涂刷子动画
	 */
	public void addBrush(float x,float y,int propID){
		final SplashSprite animate = new SplashSprite(null);
		animate.setTexture(new ParticleAnimation("box", 0+propID));
		animate.setScale(2.0f, 2.0f);
		animate.setPosition(x, y);
		// The sprite scales over 0.5 s, and the callback then removes and disposes it. The null
		// check covers a callback that arrives after dispose has cleared the list.
		TweenHelper.tweenXYRelative(animate, 1.0f, 1.0f, 0.5f).setCallback(new ITweenListen() {
			
			@Override
			public void Tweenover() {
				if(spineAniManager != null){
					spineAniManager.remove(animate);
				}
				animate.dispose();
			}
		});
		spineAniManager.add(animate);
		SoundPlayer.playEffect(LauncherListener.EFF_USE_BRUSH);
	}
	
	/*
	 * 	把当前消除的盒子加入到数组中
	 */
	public void addClearList(ArrayList list,float x,float y,boolean check){
		// check=false queues {size, x, y} and shows a score popup at the touch. Groups of ten or
		// more also mark each box as special.
		clearBoxList.add(list);
		if(!check){
			int[] data = new int[]{list.size(),(int)x,(int)y};
			clearBoxListLen.add(data);
			gameform.addScoreMove(data[1],data[2],data[0],1,data[0] >= 10);
			if(data[0] >= 10){
				for (int i = 0; i < list.size(); i++) {
					Box b = (Box)list.get(i);
					b.setSpecial();
				}
			}
		}
	}
	
	public void addHammer(float x,float y){
		
		final SplashSprite animate = new SplashSprite(null);
		animate.setTexture(new SpineActor("26"));
		((SpineActor)animate.texture).setAnimation(PropManager.ANI_HUMMER_ANI, false);
		animate.setScale(2.0f, 2.0f);
		animate.setPosition(x, y);
		// Same pattern as addBrush: the tween removes and disposes the sprite after 0.5 s.
		TweenHelper.tweenXYRelative(animate, 2.5f, 2.5f, 0.5f).setCallback(new ITweenListen() {
			
			@Override
			public void Tweenover() {
				if(spineAniManager != null){
					spineAniManager.remove(animate);
				}
				animate.dispose();
			}
		});
		spineAniManager.add(animate);
	}
	/*
	 * 	光球动画
	 */
	public void addSac(float x,float y,int actionId){
		final SplashSprite animate = new SplashSprite(null);
		animate.setTexture(new SpineActor("21"));
		((SpineActor)animate.texture).setAnimation(actionId+0, true);
		animate.setScale(2.0f, 2.0f);
		animate.setPosition(x, y);
		// Loops an orb animation chosen by the cleared color id, and the tween removes it after
		// 0.5 s.
		TweenHelper.tweenXYRelative(animate, 2.5f, 2.5f, 0.5f).setCallback(new ITweenListen() {
			
			@Override
			public void Tweenover() {
				if(spineAniManager != null){
					spineAniManager.remove(animate);
				}
				animate.dispose();
			}
		});
		spineAniManager.add(animate);
	}
	
	//是否正在进行提示
	public boolean isStarNotice = false;
	/**
	 * Counted in calls to boxNotice, which runs once per paint, so it is measured in frames rather
	 * than seconds.
	 */
	public int NOTICE_TIME = 300;
	public int noticeTime = 0;
	public ArrayList noticeArray = new ArrayList();
	public void boxNotice(){
		// Counts only idle frames. isStarNotice is set before the search, so a board with no group
		// shows nothing and does not search again until setRemindFalse runs.
		if(!isStarNotice && dogame){
			if(isMove() || box_clear)
				return ;
			
			noticeTime ++;
			if(noticeTime >= NOTICE_TIME){
				isStarNotice = true;
				ArrayList dis = new ArrayList();
				for (int i = 0; i < 10; i++) {
					for (int j = 0; j < 10; j++) {
						Box box = checkExist(i, j);
						if(box != null && !beConBox(dis, box)){
							ArrayList positionList = new ArrayList();
							positionList.add(box);
							checkBoxMacth(i, j, positionList);
							if(positionList.size() >= 2){
								dis.add(positionList);
							}
						}
					}
				}
				
				if(dis.size() <= 0){
					return;
				}
				// Picks one recorded group at random and highlights it; noticeArray keeps those
				// boxes for later reset.
				ArrayList disarray = (ArrayList)dis.get(ResourceReader.random(0, dis.size() - 1));
				for (int i = disarray.size()-1; i >= 0; i--) {
					Box disbox = (Box)disarray.get(i);
					disbox.setRemind(true);
					noticeArray.add(disbox);
				}
				
			}
		}
	}
	
	/*
	 * 	完成清除所有盒子后计算积分
	 */
	public void celRewardScore(){
		
		// Subtracts 40i-20 for each leftover box i, which totals 20*n*n for n boxes, and stops at
		// 0. For example, 3 boxes give 2000-180 = 1820, and 10 or more give 0.
		bonusScore = 2000;
		if(lastboxnum == 0){
			bonusScore = 2000;
		}else{
			for(int i = 1;i <= lastboxnum;i ++){
				if(bonusScore>=0){
					bonusScore -= i * 40 - 20;
				}
				if(bonusScore <= 0){
					bonusScore = 0;
				}
			}
		}
		
		int targetScore = SaveGameRun.getLevelScore(gameform.stage - 1);
		if(ScriptLib.gamePatten == 2 || ScriptLib.gamePatten == 3){
			targetScore = 0;
		}
		// Below the target, a flat 1500 is used. Otherwise the excess counts, for example a score
		// of 3500 against a target of 2500 gives 1000, and modes 2 and 3 have a target of 0.
		if(gameform.score < targetScore){
			this.vipscore = 1500;
			this.playerscore = 1500;			
		}else{
			this.vipscore = gameform.score - targetScore; 
			this.playerscore = gameform.score - targetScore;
		}
		
		// Scales by a percent, so 1000 at 20 percent becomes 200. playerscore is then forced to 0
		// before the transition.
		this.vipscore = (int)(1.0f * this.vipscore * ScriptLib.initScoreAddPercent()/100);
		playerscore = 0;
		gameform.dogametransition(bonusScore, lastboxnum,vipscore,playerscore);
	}
	
	
	
	
	/*
	 * 	根据坐标X和坐标y查找box数组中是否存在这个盒子，存在则返回class Box
	 */
	public Box checkExist(int x,int y){
		// Out-of-range coordinates return null, so neighbor lookups at the edges need no separate
		// bounds checks.
		if(x >= 0 && x < boxArray.length && y>= 0 && y < boxArray[x].length){
			return boxArray[x][y];
		}else{
			return null;
		}
		
	}
	
	/*
	 * 	触摸盒子
	 */
	void clearThePointBox(float sx,float sy){
        // Any touch resets the idle hint timer, even one made while play is not active.
        noticeTime = 0;
		if(dogame){
			ArrayList disarray = new ArrayList();
			if(pointInRect(sx, sy) != null){
				// GetX is the row and GetY the column, because pointInRect builds Coordinate(row,
				// column).
				int x = pointInRect(sx, sy).GetX();
				int y = pointInRect(sx, sy).GetY();
				if(boxArray[x][y] != null){
					ArrayList positionList = new ArrayList();
					Box box = checkExist(x, y);
					if(box == null || box.ismove || box.clear)
						return;
					else{
						positionList.add(box);
						checkBoxMacth(x, y, positionList);
					}
					
					int showNum = positionList.size();
					// Groups of two or more start clearing. A lone box only shakes and the touch
					// costs nothing.
					if(showNum >= 2){
						removeBox = showNum;
						setClearBox(positionList);
						addClearList(positionList,sx,sy,false);
					}else{
						boxArray[x][y].setShake(true);
						
					}
				}
			}
		}
	}
	
	
	public void dispose(){
		
		if(prompnum != null){
			prompnum.dispose();
			prompnum = null;
		}
		
		// Releases the board, queues and animation lists; the lists are set to null, which the
		// tween callbacks check for.
		if(clearBoxList.size()>0){
			clearBoxList.clear();			
		}
		
		
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if(boxArray[i][j] != null){
					boxArray[i][j].dispose();
					boxArray[i][j] = null;
				}
			}
		}
		
		if(noticeArray.size() > 0){
			noticeArray.clear();
		}
		
		if(boomAni != null){
			for(int i = boomAni.size()-1;i>=0;i--){
				SplashSprite temp = (SplashSprite)boomAni.get(i);
				temp.dispose();
				temp = null;
				boomAni.remove(i);
			}
			boomAni.clear();
			boomAni = null;
		}
		if(spineAniManager != null){
			for(int i = spineAniManager.size()-1;i>=0;i--){
				SplashSprite temp = (SplashSprite)spineAniManager.get(i);
				temp.dispose();
				temp = null;
				spineAniManager.remove(i);
			}
			spineAniManager.clear();
			spineAniManager = null;
		}
	}
	/*
	 * 	刷子，改变方块的类型
	 */
	public boolean doBrush(float sx,float sy,int type){
		boolean retval = false;
		// A negative type does nothing. Otherwise the touched box changes color in place; nothing
		// is queued for clearing.
		if(type >= 0){
			Point p = pointInRect1(sx, sy);
			if(p == null){
				return false;
			}
			Box clickbox = checkExist(p.x, p.y);
			if(clickbox != null ){
				clickbox.setType(type);
				addBrush(sx, sy,type);
				return true;
			}
		}
		
		return retval;
	}
	/*
	 * 	锤子
	 */
	public boolean doHammer(final float xx,final float yy){
		
		synchronized (boxArray) {
			boolean retval = false;
			Point p = pointInRect1(xx, yy);
			if(p == null){
				return false;
			}
			Box clickbox = checkExist(p.x, p.y);
			if(clickbox == null){
				return retval;
			}
			ArrayList list = new ArrayList();
			// The single box is marked with delay 50, but it joins the clear queue only after a
			// 0.8 s tween, so scoring starts with that delay.
			if(clickbox != null && !clickbox.clear){
				clickbox.setClear(50, false,1,false);
				list.add(clickbox);
			}
			if(list.size() > 0){
				gameform.propmanager.setPropPromt(0, 0, 0, xx, yy);
				gameform.propmanager.setPropAni(null, true, xx, yy, 0);
				SplashSprite propClear = new SplashSprite(null);
				final ArrayList disarray = list;
				TweenHelper.tweenValue(propClear, 1, 0.8f)
				.setCallback(new ITweenListen() {
					
					@Override
					public void Tweenover() {
						addClearList(disarray,xx,yy,false);
						
					}
				});
				retval = true;
			}
			return retval;
		}
		
		
	}
	
	public void doprop(int propType,float xi,float yi,int brushType){
		
		
		boolean propuse = false;
		switch (propType) {
		case 0:
			propuse = doHammer(xi, yi);
			break;
		case 1:
			propuse = doBrush(xi, yi,brushType);
			break;
		case 2:
			propuse = doMine(xi, yi);
			break;
		case 3:
			propuse = doLine(xi, yi);
			break;
		case 4:
			propuse = doSac(xi, yi);
			break;
			/*@激光闪电*/
		case 5:
			propuse = doLaser(xi, yi);
			break;
		default:
			break;
		}
		
		// Every prop except the brush also calls HlgeLauncher.startSplash and refreshes the game
		// target.
		if(propuse && propType != 1){
			HlgeLauncher.startSplash();
			gameform.setGameTarget();
		}
		if(propuse){
			// Payment order: a free use costs nothing. Otherwise one owned prop is used up, or,
			// with none owned, the crystal price is taken and a consume log is recorded. The state
			// code is 4 in classic mode, 7 in mode 2 and 9 in mode 3, and addStage is -stage only
			// in classic mode.
			if(gameform.propmanager.checkFreeProp()){
				
			}else{
				// 使用收费道具
				int current_state = 4;
				int addStage = 0;
				if(ScriptLib.gamePatten == 2){
					current_state = 7;
					addStage = 0;
				}else if(ScriptLib.gamePatten == 3){
					current_state = 9;
					addStage = 0;
				}else{
					addStage = -gameform.stage;
				}
				int ihave = ScriptLib.myplayer.getPropNum(propType);
				if(ihave <= 0){
					PersonalData.updatePersonCrytal(-_Constant.NOMAL_PROP_USE_CRYTAL, null);
					String id = SendLog.getNewConsumeHeroID(1,ScriptLib.myplayer.getPropID(propType),0, ScriptLib.myplayer.getPlayerPro(2),ScriptLib.gamePatten);
					SendLog.addConsumeLog(ScriptLib.myplayer.getPropID(propType), id, 1,_Constant.NOMAL_PROP_USE_CRYTAL, addStage, current_state);
				}else{
					ScriptLib.myplayer.addPropNum(propType, -1);
					gameform.updateProp();
				}
			}
			ScriptLib.addPropUse(propType,1);
		}
		// The free flag is cleared after every call, even when the prop was not used.
		gameform.propmanager.setFreeProp(false);
	}
	public boolean gameStuck(){
		
		// Checks the four orthogonal neighbors of each box. The first same-colored pair proves a
		// move exists and returns false.
		for (int i = 0; i < boxArray.length; i++) {
			for (int j = 0; j < boxArray[i].length; j++) {

				Box box = checkExist(i, j);
				if(box != null){
					Box boxUp = checkExist(i-1, j);
					if(boxUp != null && boxUp.actionId == box.actionId){
						return false;
					}
					Box boxDown = checkExist(i+1, j);
					if(boxDown != null && boxDown.actionId == box.actionId){
						return false;
					}
					Box boxLeft = checkExist(i, j-1);
					if(boxLeft != null && boxLeft.actionId == box.actionId){
						return false;
					}
					Box boxRight = checkExist(i, j+1);
					if(boxRight != null && boxRight.actionId == box.actionId){
						return false;
					}
				}
			}
		}
		
		return true;
	}
	public int getAction(){
		if(actionID == -1){
			actionID = ScriptLib.random(0, 4);			
		}else{
			int rnd = ScriptLib.random(1, 10);
			if(gameform.stage <= 4){
				// On stages 1-4, the previous color repeats unless rnd in 1..10 falls below
				// stage*2 or more than five have been drawn. For example, on stage 1 only rnd 1
				// forces a change, so long runs of one color appear.
				if(rnd < gameform.stage * 2 || actionNum > 5){
					actionID = ScriptLib.random(0, 4);
					actionNum = 0;
				}
				actionNum++;
			}else{
				actionID = ScriptLib.random(0, 4);
				actionNum = 0;
			}
		}
		
		return actionID;
	}
	
	public int getActionID(){
		// Modes other than classic always draw uniformly from 0..4.
		if(ScriptLib.gamePatten != 0){
			return (int)(Math.random() * 5);
		}
		int rnd = ScriptLib.random(0, 100);
		if(gameform.stage <= 4){
			// On stages 1-4, a roll below stage*5 returns the favored id in slot 4; otherwise
			// rdm(4) picks one of the four others.
			if(rnd<gameform.stage * 5){
				return ActionID[ActionID.length-1];
			}else{
				int rnd1 = rdm(4);
				return ActionID[rnd1];
			}
		}else{
			// From stage 5 on, the favored id's share depends on revives: uniform with none, then
			// rolls below 20, 25 and 30 for one, two, and three or more revives. The fallback
			// rdm(5) can also return the favored slot.
			if(reliveTime == 0){
				return (int)(Math.random() * 5);
			}else if(reliveTime == 1){
				if(rnd<20){
					return ActionID[ActionID.length-1];
				}else{
					int rnd1 = rdm(5);
					return ActionID[rnd1];
				}
			}else if(reliveTime == 2){
				if(rnd<25){
					return ActionID[ActionID.length-1];
				}else{
					int rnd1 = rdm(5);
					return ActionID[rnd1];
				}
			}else{
				if(rnd<30){
					return ActionID[ActionID.length-1];
				}else{
					int rnd1 = rdm(5);
					return ActionID[rnd1];
				}
			}
		}	
		
		
	}
	
	public void init(){
		initActionID();
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				// Cells that already hold a box are kept, so a board restored beforehand is only
				// topped up.
				if(boxArray[i][j] != null){
					
				}else{
					createBox(i, j, getActionID());				
				}
			}
		}
		gameover = false;
		SplashSprite delay = new SplashSprite(null);
		// Touch input and game logic stay off for 1.5 s while the boxes fly in.
		TweenHelper.tweenValue(delay, 1, 1.5f)
		.setCallback(new ITweenListen() {
			
			@Override
			public void Tweenover() {
				gameform.couldPoint = true;
				dogame = true;
			}
		});
	}
	/*	按给定的方块数据初始化，大于4的位置不放方块*/
	public void init(int[][] exampleBox){
		initActionID();
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				// 产生box
				if (exampleBox[i][j] <= 4) {
					this.createBox(i, j, exampleBox[i][j]);
				} else {
					this.boxArray[i][j] = null;
				}
			}
		}
		SplashSprite delay = new SplashSprite(null);
		TweenHelper.tweenValue(delay, 1, 1.5f)
		.setCallback(new ITweenListen() {
			
			@Override
			public void Tweenover() {
				gameform.couldPoint = true;
				dogame = true;
			}
		});
		gameover = false;
	}
	public void initActionID(){
		int j = 0;
		// Slot 4 gets a random id and slots 0..3 get the rest in ascending order. For example, 2
		// in slot 4 gives {0,1,3,4,2}.
		ActionID[ActionID.length-1] = rdm(5);
		for (int i = 0; i < ActionID.length-1; i++) {
			if(j == ActionID[ActionID.length-1]){
				j++;
			}
			ActionID[i] = j;
			j++;
		}
	}
	
	public boolean isMove(){
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if(boxArray[i][j] != null && boxArray[i][j].ismove){
					return true;
				}
			}
		}
		
		return false;
	}
	
	public void paint(t batch,float x,float y){
		// Logic runs inside paint, so the board advances only on frames in which it is drawn, and
		// it runs before drawing so each frame shows the updated grid.
		batch.c = 0;
		logic_boxlogic();
		
		logic_checkgameover();
		
		logic_dogameover();

		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if(boxArray[i][j] != null){
					if(boxArray[i][j].isValid()){
						boxArray[i][j].draw(batch);
					}
				}
			}
			
		}
		
		// Hint detection runs after the boxes are drawn, and PaintRemind draws the highlights on
		// top of them.
		boxNotice();
		
		PaintRemind(batch);

	}
	
	
	/**
	 * Cols receives the row index and Rows the column index, as pointInRect passes (gy, gx).
	 */
	public class Coordinate{
		private int Cols;//行
		private int Rows;//列
 
		public Coordinate(int x, int y) {
			this.Cols = x;
			this.Rows = y;
		}
 
		public int GetX() {
			return this.Cols;
		}

		public int GetY() {
			return this.Rows;
		}
		
	}
	/*
	 * 点在那个区域,盒子的坐标坐标
	 */
	public Coordinate pointInRect(float sx,float sy) {
		
		// Floor division by the 69-pixel cell gives board indices, and touches outside the
		// 10-by-10 area return null.
		int gx = (int)Math.floor(((sx - label_boxlist.globalx())/69));
		int gy = (int)Math.floor(((sy - label_boxlist.globaly())/69));
	    if (gx < 0 || gx >= 10 || gy < 0 || gy >= 10) {
	      return null;
	    }
	 
	    Coordinate coordinate = new Coordinate(gy, gx);
		return coordinate;
	  }
	/*
	 * 点在那个区域,盒子的坐标坐标
	 */
	public Point pointInRect1(float sx,float sy) {
		int gx = (int)Math.floor(((sx - label_boxlist.globalx())/69));
		int gy = (int)Math.floor(((sy - label_boxlist.globaly())/69));
	    if (gx < 0 || gx >= 10 || gy < 0 || gy >= 10) {
	      return null;
	    }
	 
		// Point.x is the row and Point.y the column, which matches checkExist(p.x, p.y).
		return new Point(gy, gx);
	  }
	
	/*
	 * 	产生0到num之间的随机数
	 */
	public int rdm(int num) {
		// Returns 0..num-1, so rdm(5) covers all five ActionID slots.
		return (int) (Math.random() * num);
	}

	
	public void saveGame(){
		
		SaveGameRun.saveGameRun(this);
		SaveGameRun.saveBoxArray(this);
	}
	
	/**
	 * Ends a hint and restarts the idle count, so boxNotice can search again after another 300
	 * idle frames.
	 */
	public void setRemindFalse(){
		isStarNotice = false;
		noticeArray.clear();
		noticeTime = 0;
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if(boxArray[i][j] != null){
					boxArray[i][j].setRemind(false);
				}
			}
		}
	}
}
