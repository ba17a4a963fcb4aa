/*
 * Draws eight treasure-box sprites on a scrolling map and drives each box's Spine animation from
 * the box states held in Treasure_box_form. The constructor binds the sprites and initTreasure
 * picks each box's starting animation; PaintTreasure is then called every frame, and it first
 * advances the open-box and auto-scroll logic before positioning and painting the boxes. Animation
 * ids are computed as box kind times six plus an offset from 0 to 5. setShowTreasureBox starts
 * opening a box, and the reward form is pushed once the opening animation finishes.
 * checkBoxReward(Point) can queue a map scroll that logic_BoxScreen carries out over MOVE_STEP
 * frames before it places the teach highlight.
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;
import android.graphics.PointF;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.state.Treasure_box_form;

public class Map_TreasureBoxLabel extends SplashSprite {
	public static boolean showGiftCoins;
	// per box: x, y, looping flag, box kind (index into boxWH)
	public static int[][] treasure = new int[][]{
		{314,5684,1, 0},
		{422,5117,0, 1},
		{159,4329,1, 0},
		{499,3818,0, 1},
		{259,2783,1, 0},
		{357,2380,0, 1},
		{463,1771,0, 0},
		{250,1037,1, 1}};
	/**
	 * Width and height for each box kind, indexed by the kind column of treasure; kind 0 is 140 by
	 * 150.
	 */
	public static int[][] boxWH = new int[][]{{140, 150},{150, 160}};
	private SplashSprite[] treasure_box;
	/**
	 * Child sprite names looked up in the parent, in the same order as the rows of treasure.
	 */
	String[] treasure_boxname = new String[]{"treasure_box1","treasure_box2",
			"treasure_box3","treasure_box4","treasure_box5",
			"treasure_box6","treasure_box7","treasure_box8"};
	private boolean pointTreasureBox;
	/**
	 * treasureBoxIndex stays -1 while no box is selected; PaintTreasure and logic_treasurebox both
	 * test that value.
	 */
	private int treasureBoxIndex = -1, BoxRewardIndex;
	private SplashSprite parent;	
	
	/**
	 * Index of the box currently playing its one-off variant animation (offset +1), or -1 when
	 * none is; only one box plays it at a time.
	 */
	int changeaniindex = -1;
	/**
	 * mapobest holds the map offset when a scroll starts, initobest the highlight centre, and
	 * endobest the on-screen centre the scroll aims for.
	 */
	int[] mapobest = new int[2];
	int[] initobest = new int[2];
	int[] endobest = new int[2];
	
	int boxScreenMoveStep;
	/**
	 * Number of frames an auto-scroll takes; logic_BoxScreen divides the travel by this value.
	 */
	int MOVE_STEP = 60;
	private boolean boxScreenMove;
	public static boolean BoxRewardCheck = true;
	
	public Map_TreasureBoxLabel(SplashSprite parent){
		super(null);
		this.parent = parent;
		
		treasure_box = new SplashSprite[8];

		for(int i = 0; i < treasure_box.length; i++){
			treasure_box[i] = parent.findByName(treasure_boxname[i]);
				treasure_box[i].setTexture(new SpineActor("19"));

				int boxKind = treasure[i][3];
				treasure_box[i].setWidthHeight(boxWH[boxKind][0], boxWH[boxKind][1]);
			}
		initTreasure();
		
	}
	
	public void PaintTreasure(t sbatch, float offsetx, float offsety){
		
		logic_treasurebox();
		logic_BoxScreen();
		
		float rewardX, rewardY;
		int[] rewardtemp1_2;
		// A random 0 or 1 chooses which parity of box index may start a variant this frame, so
		// about half the boxes are tried each frame.
		int boxKind = ResourceReader.randomInt(0, 1);
		
		for(int i = 0; i < treasure_box.length; i++){
			rewardX = offsetx+treasure[i][0];
			rewardY = offsety+treasure[i][1];
			treasure_box[i].setPosition(rewardX, rewardY);
			treasure_box[i].paint(sbatch);
			// A box is only picked when nothing is being opened, no other variant is playing, its
			// current animation has finished, and it is not the selected box.
			if(pointTreasureBox == false && changeaniindex == -1 && ((SpineActor)treasure_box[i].texture).isAnimationDone() && i!=treasureBoxIndex && i%2==boxKind){
				if(Treasure_box_form.getTreasuerBoxState(i, 1) == 0 && Treasure_box_form.getTreasuerBoxState(i, 2) != 3){
					rewardtemp1_2 = new int[]{(int)rewardX,(int)rewardY,(int)(rewardX + boxWH[boxKind][0]),
							(int)(rewardY + boxWH[boxKind][1])};
					// The box rectangle must overlap the screen, so boxes that are off-screen
					// never get the variant.
					if(ResourceReader.rectIntersects(rewardtemp1_2,
							new int[]{0, 0,
							AppConfig.CONF_SCREEN_WIDTH, AppConfig.CONF_SCREEN_HEIGHT})){
						changeaniindex = i;
						((SpineActor)treasure_box[changeaniindex].texture).setAnimation(treasure[i][3]*6+1, true);
						if(treasure[changeaniindex][2] == 1)((SpineActor)treasure_box[changeaniindex].texture).setLooping(true);
					}
				}
			}
			// When the variant has finished, the box returns to its idle animation (offset 0) and
			// the slot is freed for another box.
			if(changeaniindex == i && ((SpineActor)treasure_box[i].texture).isAnimationDone()){
				changeaniindex = -1;
				((SpineActor)treasure_box[i].texture).setAnimation(treasure[i][3]*6, true);
				if(treasure[i][2] == 1)((SpineActor)treasure_box[i].texture).setLooping(true);
			}
			
		}
		

	}
	
	/**
	 * Reports whether any reminder slot is unseen and its condition returns 1, without marking
	 * that slot; showGiftCoins is set for row 0 entries past the first and cleared when nothing
	 * qualifies.
	 */
	public boolean checkBoxReward(){
		boolean result = false;
		for(int cjq = 0; cjq < 2; cjq++)
			for(int nma = 0; nma < Treasure_box_form.boxRemind[cjq].length; nma++){
				if(Treasure_box_form.boxRemind[cjq][nma] == false && Treasure_box_form.checkCondition(cjq, nma) == 1){
					if(cjq == 0 && nma != 0)showGiftCoins = true;
					return true;
				}
			}
		showGiftCoins = false;
		return result;
	}
	
	/**
	 * Marks the first qualifying reminder as seen and saves it, then either places the teach
	 * highlight around box BoxRewardIndex right away or queues a scroll first.
	 */
	public boolean checkBoxReward(Point mapOffset){
		boolean result = true;
		for(int cjq = 0; cjq < 2; cjq++)
			for(int nma = 0; nma < Treasure_box_form.boxRemind[cjq].length; nma++){
				if(Treasure_box_form.boxRemind[cjq][nma] == false && Treasure_box_form.checkCondition(cjq, nma) == 1){
					Treasure_box_form.boxRemind[cjq][nma] = true;
					SaveData.setDB("box_remind");
					LocalDB.save();
					BoxRewardIndex = cjq;
					// The highlight is the kind-0 size padded to 160 by 180. For example, box 0
					// with mapOffset.y -5000 gives T=634 and a centre y of 709, which is in range,
					// so no scroll is needed.
					float L = treasure[cjq][0]+mapOffset.x-10;
					float T = treasure[cjq][1]+mapOffset.y-50;
					float R = L + boxWH[0][0] + 20;
					float B = T + boxWH[0][1] + 30;
					initobest[0] = (int)(L + boxWH[0][0]/2);
					initobest[1] = (int)(T + boxWH[0][1]/2);
					// A centre above 230 or below 1100 is left where it is. A centre of 109
					// (mapOffset.y -5600) would scroll by 121 to reach 230.
					if(initobest[1]< 230 || initobest[1] > 1100){
						boxScreenMove = true;
						endobest[0] = initobest[0];
						endobest[1] = initobest[1]<230?230:1000;
						mapobest[0] = mapOffset.x;
						mapobest[1] = mapOffset.y;
					}else{
						boxScreenMove = false;
						((GameSelect)parent).getTeach().setTeach(3,
								L, 
								T, 
								R, 
								B,
								true,
								AppConfig.CONF_SCREEN_WIDTH/2,
								AppConfig.CONF_SCREEN_HEIGHT/4);
						((GameSelect)parent).getTeach().setTeachRect(BoxRewardIndex+1,
								L, 
								T, 
								R, 
								B,
								true,
								0);
					}
					return result;
				}
			}
		return false;
	}
	
	/**
	 * Each frame moves the map y offset a further step toward the target while x stays fixed. On
	 * the last step it recomputes the highlight from the offset as adjustMapOffset left it, so any
	 * clamping is taken into account.
	 */
	private void logic_BoxScreen(){
		if(boxScreenMove == true){
			PointF p1 = new PointF(initobest[0], initobest[1]), p2 = new PointF(endobest[0], endobest[1]);
			float dx = 0.0f, dy = 0.0f;
			
			if(boxScreenMoveStep < MOVE_STEP){
				boxScreenMoveStep++;
				dx = p2.x - p1.x;
				dy = (p2.y - p1.y) * boxScreenMoveStep / MOVE_STEP;
				((GameSelect)parent).mapOffset.set(mapobest[0], (int)dy+mapobest[1]);
				((GameSelect)parent).adjustMapOffset(1);
			}else{
				boxScreenMove = false;
				dx = p2.x - p1.x;
				dy = p2.y - p1.y;
				((GameSelect)parent).mapOffset.set(mapobest[0], (int)dy+mapobest[1]);
				((GameSelect)parent).adjustMapOffset(1);
				float L = treasure[BoxRewardIndex][0]+((GameSelect)parent).mapOffset.x-10;
				float T = treasure[BoxRewardIndex][1]+((GameSelect)parent).mapOffset.y-50;
				float R = L + boxWH[0][0] + 20;
				float B = T + boxWH[0][1] + 30;
				((GameSelect)parent).getTeach().setTeach(3,
					L, 
					T, 
					R, 
					B,
					true,
					AppConfig.CONF_SCREEN_WIDTH/2,
					AppConfig.CONF_SCREEN_HEIGHT/4);
				((GameSelect)parent).getTeach().setTeachRect(BoxRewardIndex+1,
					L, 
					T, 
					R, 
					B,
					true,
					0);
			}
		}
	}
	
	
	/**
	 * True only while a scroll is running and the static BoxRewardCheck switch is on.
	 */
	public boolean boxScreenMove(){
		return boxScreenMove & BoxRewardCheck;
	}
	
	
	
	/**
	 * After the opening animation (+4) ends, the box switches to its opened animation (+5) and the
	 * reward form is pushed with the gift-coin flag, which is then cleared so it applies only
	 * once.
	 */
	private void logic_treasurebox(){
		if(pointTreasureBox && treasureBoxIndex != -1 && ((SpineActor)treasure_box[treasureBoxIndex].texture).isAnimationDone()){
			pointTreasureBox = false;
			((SpineActor)treasure_box[treasureBoxIndex].texture).setAnimation(treasure[treasureBoxIndex][3]*6+5, true);
			if(treasure[treasureBoxIndex][2] == 1)((SpineActor)treasure_box[treasureBoxIndex].texture).setLooping(true);
			Treasure_box_form.boxIndex = treasureBoxIndex;
			ScreenStack.push(Treasure_box_form.FormName, Treasure_box_form.uiName, new Object[]{showGiftCoins});
			showGiftCoins = false;
		}
	}
	
	public boolean bePointTreasureBox(){
		return pointTreasureBox;
	}
	
	/**
	 * Any variant running on this box is cancelled. A box whose state 2 is not 3 plays its opening
	 * animation and waits for logic_treasurebox; otherwise the form opens at once.
	 */
	public void setShowTreasureBox(int index){
		treasureBoxIndex = index;
		pointTreasureBox = true;
		SoundPlayer.playSound(LauncherListener.EFF_LUCKY_GET);
		if(changeaniindex == index)changeaniindex = -1;
		if(Treasure_box_form.getTreasuerBoxState(treasureBoxIndex, 2) != 3){
			((SpineActor)treasure_box[treasureBoxIndex].texture).setAnimation(treasure[treasureBoxIndex][3]*6+4, true);
			if(treasure[treasureBoxIndex][2] == 1)((SpineActor)treasure_box[treasureBoxIndex].texture).setLooping(true);
		}else{
			((SpineActor)treasure_box[treasureBoxIndex].texture).setAnimation(treasure[treasureBoxIndex][3]*6+5, true);
			if(treasure[treasureBoxIndex][2] == 1)((SpineActor)treasure_box[treasureBoxIndex].texture).setLooping(true);
			Treasure_box_form.boxIndex = treasureBoxIndex;
			ScreenStack.push(Treasure_box_form.FormName, Treasure_box_form.uiName, new Object[]{showGiftCoins});
			showGiftCoins = false;
		}
	}
	
	/**
	 * State 3 gives the opened animation (+5). Otherwise a state-1 value of 0 gives idle (+0), and
	 * any other value gives a non-looping +2 or +3 chosen by the looping flag.
	 */
	public void initTreasure(){
		int state;
		for(int i = 0; i < treasure_box.length; i++){
			
				if((state = Treasure_box_form.getTreasuerBoxState(i, 2)) == 3){
					((SpineActor)treasure_box[i].texture).setAnimation(treasure[i][3]*6+5, true);
					if(treasure[i][2] == 1 && state != 1)((SpineActor)treasure_box[i].texture).setLooping(true);
				}else{
					if(Treasure_box_form.getTreasuerBoxState(i, 1) == 0){
						((SpineActor)treasure_box[i].texture).setAnimation(treasure[i][3]*6, true);
						if(treasure[i][2] == 1)((SpineActor)treasure_box[i].texture).setLooping(true);
					}else{
						if(treasure[i][2] == 1){
							((SpineActor)treasure_box[i].texture).setAnimation(treasure[i][3]*6+2, true);
						}else{
							((SpineActor)treasure_box[i].texture).setAnimation(treasure[i][3]*6+3, true);
						}
						((SpineActor)treasure_box[i].texture).setLooping(false);
					}
				}
			
		}
		// Clears any selection so that PaintTreasure can again choose any box for a variant.
		treasureBoxIndex = -1;
	}
	
	@Override
	public void dispose(){
		super.dispose();
		// Drops the parent reference after the base class cleanup.
		if(parent != null){parent = null;}
	}

	/**
	 * The index must be between 0 and 7, the size of the sprite array.
	 */
	public SplashSprite getTreasureBox(int index) {
		return treasure_box[index];
	}
}
