/*
 * Base board cell for the puzzle grid. It holds a cell's color index, element kind, lock state and
 * grid point, and turns grid points into pixel offsets of column times 76 and row times 64. It
 * also runs per-frame movement, selection, shake and destroy state that subclasses drive from
 * their Paint override. A subclass calls init first. Then, each frame, it runs moved while ismove
 * is set, calls _Paint to compute centerX/centerY and decide visibility, and polls destroystart
 * once setDestroy has marked the cell. Tweens on the cell itself (through box) and on the helper
 * sprites box_shake and scalecomp supply the scale and offset values that _Paint and PaintLock
 * read back.
 */
package com.velbeno.popstar.obj;

import android.graphics.Point;
import android.util.Log;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.a.i;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SpineActor;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.tween.TweenFactory;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.garrilio.lib.FeatureFlags;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

public class XBox extends SplashSprite {
	/**
	 * Coin amount and timing recorded by addCoin and handed to the coin animation in addScore.
	 */
	private int addCoinNum,addCoinTime;
	protected SplashSprite comp_cage;
	SplashSprite comp_remine;
	protected int type,type_type;
	protected int lockType;
	protected int delaytime;
	protected int destroyscore;
	protected boolean destroyani,destroyanistart;
	protected int actionId = 0;
	/**
	 * Set to this in init, and the scale tweens target it, so it is null until init has run.
	 */
	protected XBox box;
	protected Tween checktween;
	/**
	 * checkedani stays true while the select or deselect scale tween runs, and destroystart will
	 * not start the destroy animation until it clears.
	 */
	protected boolean checked,checkedani;
	boolean shake;
	protected float boom_angle;
	protected boolean beboomed;
	XBox chagebox;
	SplashSprite box_shake;
	/**
	 * Remaining distance and heading from setmove. atan2 gets (dx, dy), so the angle is measured
	 * from the y axis, which is why moved uses sin for x and cos for y.
	 */
	private float end_angle,end_dis;
	public boolean destroy;
	public boolean destroyover;
	public Point point;
	private boolean remine;
	
	private float move_speed = 0;
	private float move_endx,move_endy;
	public boolean ismove = false;
	private int movedelay = 0;
	private float move_aspeed;
	private boolean bescale = false;
	public boolean destroyprop;
	boolean specialdestroy;
	public boolean movedown;
	/**
	 * Offset sprite moved by scale(); its x and y are added to the computed center in _Paint.
	 */
	SplashSprite scalecomp = new SplashSprite(null);
	/**检测点是否要跟着 方块颜色改变而有变化*/
	public boolean pointLogic = true;
	
	public String[][] small_particle = {{"red_1small", "red_2small", "red_3small", "red_4small", "red_5small"},
			{"green_1small", "green_2small", "green_3small", "green_4small", "green_5small"},
			{"purple_1small", "purple_2small", "purple_3small", "purple_4small", "purple_5small"},
			{"yellow_1small", "yellow_2small", "yellow_3small", "yellow_4small", "yellow_5small"},
			{"blue_1small", "blue_2small", "blue_3small", "blue_4small", "blue_5small"}};
	public String[] big_particle = {"red_big", "green_big", "purple_big", "yellow_big", "blue_big"};

	private boolean addCoin;
	
	public int dirtetion;

	public SplashSprite label_boxlist;

	private int group;
	
	public XBox(SplashSprite splash) {
		super(splash);
		box_shake = new SplashSprite(null);
    }

	/**
	 * Landing bounce: nudges scalecomp by +5, -10 and +5 in y (net zero) while squashing the cell
	 * to 1.05x0.95, then 0.95x1.05, then back to 1x1. Each stage starts from the previous tween's
	 * callback and stops early if the cell is destroyed or disposed. bescale is reset only when
	 * the last stage finishes.
	 */
	private void scale(){
		if(scalecomp == null) return;
		TweenFactory.createTween(scalecomp, scalecomp.x, scalecomp.y+5, 0.05f, i.a);
		Tween.a(box, 1, 0.05f)
		.a(i.a)
		.a(1.05f,0.95f)
		.a(FeatureFlags.tweenManager)
		.a(new TweenCallback ()   {
			public void onEvent(int type, BaseTween<?> source) {
				if(destroy)return;
				if(scalecomp == null) return;
				TweenFactory.createTween(scalecomp, scalecomp.x, scalecomp.y-10, 0.1f, i.a);
				Tween.a(box, 1, 0.1f)
				.a(i.a)
				.a(0.95f,1.05f)
				.a(FeatureFlags.tweenManager)
				.a(new TweenCallback ()   {
					public void onEvent(int type, BaseTween<?> source) {
						if(destroy)return;
						if(scalecomp == null) return;
						TweenFactory.createTween(scalecomp, scalecomp.x, scalecomp.y+5, 0.05f, i.a);
						Tween.a(box, 1, 0.05f)
						.a(i.a)
						.a(1,1)
						.a(FeatureFlags.tweenManager)
						.a(new TweenCallback ()   {
							public void onEvent(int type, BaseTween<?> source) {
								bescale = false;
							}
						});
					}
				});
			}});
	}
	
	private void setMoveSpeed(float sp){
		move_speed = sp;
	}
	/**
	 * Stores the target and the straight-line distance to it; e.g. moving from (0,0) to (76,64)
	 * gives end_dis of about 99.4.
	 */
	private void setmove(int endx,int endy) {
		
		move_endx = endx;
		move_endy = endy;
		ismove = true;
		float x = move_endx - this.x;
		float y_ = move_endy - this.y;
		end_dis = (float) Math.sqrt(x*x+y_*y_);
		end_angle =  (float) Math.atan2(x,y_);
	}
	public float centerX,centerY;
	
	public int getActionId() {
		return actionId;
	}

	public void Paint(t batch, int type){}
	public void PaintLock(t batch, float x, float y){
		// The cage is drawn for locked cells and for type_type 8 cells. During a shake it copies
		// box_shake's scale so the cage squashes together with the cell.
		if(lockType != 0 || type_type == 8){
			if(shake&&box_shake!=null)comp_cage.setScale(box_shake.scalex, box_shake.scaley);
			
			if(comp_cage != null)comp_cage.paint(batch,x,y);
		}
	}
	public void PaintRemind(t batch){}
	public void PaintRemind(t batch,float x,float y) {
		if(remine&&comp_remine!=null){
			if(comp_remine.texture == null) return;
			comp_remine.paint(batch,x,y);
		}
	}

	/**
	 * The screen center is the local position plus the list's global position, with a fixed 38
	 * added to x, 32+depthy added to y, and the bounce offset on top. The method returns false
	 * when centerY lies more than 32 pixels outside the vertical draw range, so callers skip
	 * drawing. It also releases a finished color-change helper and restores pointLogic.
	 */
	public boolean _Paint(t batch, int depthy) {
		float gx = x + label_boxlist.globalx();
		centerX = 38+gx+(scalecomp==null?0:scalecomp.x);
		centerY = y + label_boxlist.globaly() + depthy+32+(scalecomp==null?0:scalecomp.y);
		if(chagebox!=null){
			if(((XBox_ChangeColor)chagebox).changeaniover){
				pointLogic = true;
				chagebox.dispose();
				chagebox = null;
			}
		}else{
			pointLogic = true;
		}
		if(centerY < ScriptLib.gameplay.gamemanager.drawRect[1]-32||centerY > ScriptLib.gameplay.gamemanager.drawRect[3]+32){
			return false;
		}
		// Shake offsets and scale are applied after the culling check, so they never change
		// whether the cell is drawn.
		if(shake&&box_shake!=null){
			centerX+=box_shake.x;
			centerY+=box_shake.y;
			setScale(box_shake.scalex, box_shake.scaley);
		}
		return true;
	}
	public void _paintDis(t batch) {}
	public void _paintDis(t batch, float x, float y) {
		if(destroyani){
			
			if(texture != null)paint(batch,centerX,centerY);
		}
	}
	/**
	 * Maps the destroyed count to a coin amount whose bonus grows by 2 per band of ten. 6..9 gives
	 * score-4, any other value up to 19 gives score-2, 20..29 is unchanged, and so on up to
	 * score+12 from 80. For example, 8 gives 4, 3 gives 1 and 35 gives 37.
	 */
	public void addCoin(int score,int time){
		addCoin = true;
		if(score>=6&&score<=9){
			addCoinNum = score-4;
		}else{
			if(score<=19){
				addCoinNum = score-2;
			}else{
				if(score<=29){
					addCoinNum = score;
				}else{
					if(score<=39){
						addCoinNum = score+2;
					}else{
						if(score<=49){
							addCoinNum = score+4;
						}else{
							if(score<=59){
								addCoinNum = score+6;
							}else{
								if(score<=69){
									addCoinNum = score+8;
								}else{
									if(score<=79){
										addCoinNum = score+10;
									}else{
										addCoinNum = score+12;
									}
								}
							}
						}
					}
				}
			}
			
		}
		addCoinTime = time;
	}
	/**
	 * The coin animation plays only when the coin collector's collectLock returns true. Score is
	 * animated and added only when destroyscore is nonzero.
	 */
	protected void addScore() {
		if (addCoin) {
			if (ScriptLib.gameplay.coinscollecttankani.collectLock()) {
				ScriptLib.gameplay.gamemanager.coinsAni.addAni(centerX, centerY, addCoinNum, addCoinTime);
			}
		}
		if(destroyscore != 0) {
			ScriptLib.gameplay.gamemanager.scoreManager.addAni(destroyscore, centerX, centerY);
			ScriptLib.gameplay.addScore(destroyscore,true);
		}
	
	}

	/**
	 * After setDestroy, each call counts delaytime down. Once it is no longer positive, the
	 * destroy animation starts unless a selection tween is still running (checkedani), in which
	 * case the method keeps returning false until that tween ends. Once destroyani is set, every
	 * call returns true.
	 */
	protected boolean destroystart() {
		if(destroy){
			if(destroyani){
				
				return true;
			}else{//延时
				delaytime--;
				if(delaytime>0)return false;
				if(!checkedani){
					destroyani = true;
					return destroyani;
				}else{
					return false;
				}
			}
		}	
		return false;
	}
	@Override
	public void dispose() {
		super.dispose();
		if(comp_cage != null){
			comp_cage.dispose();
			comp_cage = null;
		}
		if(comp_remine != null){
			comp_remine.dispose();
			comp_remine= null;
		}
		if(box_shake != null){
			box_shake.dispose();
			box_shake = null;
		}
		if(scalecomp != null){
			scalecomp.dispose();
			scalecomp = null;
		}
		if(chagebox != null){
			chagebox.dispose();
			chagebox = null;
		}
	}
	public int getLock_Type() {
		return lockType;
	}

	public int getType() {
		return type;
	}

	public int getType_Type() {
		return type_type;
	}

	/** 1 for a plain star (a box of type_type 0 under no net), 0 for any other element. */
	public int getType_Elp() {
		return type_type == 0 && lockType == 0 ? 1 : 0;
	}

	/**
	 * point.x is the row and point.y the column: pixel x comes from point.y*76 and pixel y from
	 * point.x*64, so init(2, 3, ...) places the cell at (228, 128). dirtetion is later used to
	 * orient the cage particle.
	 */
	public void init(int x, int y, int type_type,SplashSprite slash) {
		this.label_boxlist = slash;
		box = this;
		point = new Point(x, y);
		this.actionId = 0;
		this.type_type = type_type;
		dirtetion = ResourceReader.randomInt(0, 4);

		this.x = point.y * 76;
		this.y = point.x * 64;
	}

	public void initPoint() {
		x = point.y*76;
		y = point.x*64;
	}
	

	public void initPoint(int x, int y) {
		point.set(x, y);
		initPoint();
	}

	/**
	 * Per-frame step toward the target. It first waits out movedelay, then accelerates, with the
	 * acceleration itself growing by 0.02 each frame. It returns true, snapping to the target and
	 * clearing ismove, once the remaining distance no longer exceeds the next step.
	 */
	public boolean moved(){
		if(movedelay>0){
			movedelay--;
			return false;
		}else{
			end_dis-=move_speed;
			this.move_aspeed+=0.02f;
			move_speed+=move_aspeed;
			if(end_dis > move_speed){
				float mx = (float) (move_speed * Math.sin(end_angle));			        
			    float my = (float) (move_speed * Math.cos(end_angle));		        	
			   	x+=mx;		        	
		        y+=my;
		        return false;
			}else{
				x = move_endx;
				y = move_endy;
				ismove = false;
				return true;
			}
		}
	}
	public void setCageDestroy(){}
	/**
	 * pointLogic stays false until _Paint sees the helper's changeaniover flag and disposes it.
	 */
	public void setChangeColor(XBox second) {
		this.chagebox = second;
		pointLogic = false;
	}
	
	/**
	 * Repeated calls with the same value do nothing. Selecting greys the tint and shrinks the cell
	 * to 0.9 over 0.1s; deselecting restores white and grows it back to 1 over 0.05s. A running
	 * tween is cancelled first and the scale jumped to the start value, so the new tween begins
	 * from a known size.
	 */
	public void setChecked(boolean checked) {
		if (this.checked == checked) return;
		this.checked = checked;
		checkedani = true;
		if (checked) {
			setColor(0xFFaaaaaa);
			if (checktween != null) {
				checktween.d();
				checktween = null;
				box.setScale(1, 1);
			}
			checktween = Tween.a(box, 1, 0.1f).a(i.a).a(.9f, .9f).a(FeatureFlags.tweenManager).a(new TweenCallback ()   {
				public void onEvent(int type, BaseTween<?> source) {
					checkedani = false;
				}
			});
		} else {
			setColor(0xffffffff);
			if (checktween != null) {
				checktween.d();
				checktween = null;
				box.setScale(.9f, .9f);
			}
			checktween = Tween.a(box, 1, 0.05f).a(i.a).a(1, 1).a(FeatureFlags.tweenManager).a(new TweenCallback ()   {
				public void onEvent(int type, BaseTween<?> source) {
					checkedani = false;
				}
			});
		
		}
	}
	
	/**
	 * Marks the cell for removal; destroystart then counts down delaytime calls before the
	 * animation begins.
	 */
	public void setDestroy(boolean destroyprop,int delaytime,boolean beboomed,float boomAngle){
		this.destroyprop = destroyprop;
		this.delaytime = delaytime;
		this.beboomed = beboomed;
		this.boom_angle = boomAngle;
		destroy = true;
		destroyover = false;
	}
	
	/**
	 * Plays the bounce at most once per move that requested it, and flags movedown.
	 */
	protected void setDownScale(){
		if(this.bescale){
			this.bescale = false;
			scale();
			movedown = true;
		}
	}
	public void setLockType(int type) {
		
	}

	/**
	 * Stores the new grid point and starts a move to its pixel position. The first branch moves at
	 * speed 13 with the landing bounce; the other moves at speed 7 after a 3-frame delay and
	 * without a bounce.
	 */
	public void setPoint(int x, int y) {
		if(point.x != x || point.y == y){
			bescale = true;
			setMoveSpeed(13);
		}else{
			bescale = false;
			setMoveSpeed(7);
			movedelay = 3;
		}
		point.x = x;
		point.y = y;
		setmove(y * 76, x * 64);
	}
	
	/**
	 * The hint animation is created after a delay of 0.02 times a random integer from
	 * ResourceReader.randomInt(0, 10), so hints appear staggered. Any previous hint sprite is
	 * disposed before it is replaced.
	 */
	public void setRemine(boolean y){
		remine = y;
		if(y){
			
			 SplashSprite lobj = new SplashSprite(null);
			 TweenHelper.tweenValue(lobj, 0, 0.02f*ResourceReader.randomInt(0, 10))
			 .a(new TweenCallback ()   {
				public void onEvent(int type, BaseTween<?> source) {
					if (comp_remine != null) {
						comp_remine.dispose();
						comp_remine = null;
					}
					comp_remine = new SplashSprite(null);
					comp_remine.setTexture(new SpineActor("3"));
					((SpineActor)comp_remine.texture).setAnimation(0, true);
				}
			});
		}else
			if(comp_remine != null){
			comp_remine.dispose();
			comp_remine = null;
		}
	}

	/**
	 * Only the first nonzero value is kept, and only the first argument is used.
	 */
	public void setScore(int type,int type2,float kxs){
		if(destroyscore == 0){
			destroyscore = type;
		}
	}
	@Override
	public void setShake() {
		// Skipped for type_type 2 without a lock, for type_type 8, while a shake is running, and
		// for destroyed cells. Otherwise it cancels the selection tween, plays the sound, tweens
		// box_shake's scale toward 0.95x1.05 and its x by 10 pixels, and clears shake from the x
		// tween's callback.
		if((type_type == 2&&lockType == 0)||type_type == 8)return;  
		if (box_shake == null || destroy|| shake)return;
			shake = true;
			if (checktween != null) {
				checktween.d();
				checktween = null;
			}
			SoundPlayer.getSound(LauncherListener.EFF_UN_DES);
			Tween.a(box_shake, 1, 0.150f)
			.a(i.a)
			.a(1).a(.95f, 1.05f).a(FeatureFlags.tweenManager);

			Tween.a(box_shake, 0, 0.040f)
			.a(i.a)
			.a(1).a(10.f+box_shake.x, box_shake.y)
			.a(FeatureFlags.tweenManager).a(new TweenCallback ()   {
				public void onEvent(int type, BaseTween<?> source) {
					shake = false;
				}
			});
	}

	
	public void setSpeicalDestroy() {
		specialdestroy = true;
	}

	public void setType(int type) {
		// The color index selects entries of the five-color particle tables; a value above 4 is
		// logged and lowered by one, e.g. 5 becomes 4.
		if(type > 4){
			Log.e("初始生成方块颜色超出固定值", "type      ===          "+type);
			type--;
		}
		this.type = type;
	}

	public void setType_Type(int type,int type_type) {
		
	}
	

}
