/*
 * Drives a scripted tutorial overlay. setTeach starts a step by storing its highlight rectangle in
 * fields and in row teachindex of _Teach.TeachInfo, centring the pointer sprite, sliding the
 * teachani sprite in and out with chained tweens and playing a cue sound; setTeachRect moves the
 * rectangle for later states of the same step. Paint, called each frame, draws a dimming mask
 * around the rectangle plus the sprites, skipping parts by teachIndex and teachState. teachOver
 * and teachOverLater mark the step done, save progress and clear teaching, either at once or after
 * the exit tween. setUnCompelTeach runs a separate non-blocking guide that is ignored while a step
 * is active.
 */
package com.velbeno.popstar.teach;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.b.b;
import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TweenHelper;
import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.ResourceReader;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;

public class Teach {

	/**
	 * When false, getTeachOver reports every step as done in both its test and release branches.
	 */
	public static boolean teach = true;
	/**
	 * Refers to the array SaveData.teach held at construction, so the flags setTeachOver sets are
	 * the ones SaveData writes out.
	 */
	public boolean[] teachFlag = SaveData.teach;
	/**
	 * teachIndex selects the row of _Teach.TeachInfo and the sound; teachState is the sub-step set
	 * by setTeachRect and reset to 0 by setTeach.
	 */
	public int teachIndex, teachState;
	public SplashSprite control_box;
	public boolean teaching;
	public boolean teachlater;
	/**
	 * Set only through setUnCompelTeach; while uncompelteach is true Paint takes the non-blocking
	 * branch and ignores teaching.
	 */
	public boolean uncompelteach, uncompelteachrect;
	/**
	 * Set true before each teachani tween chain and cleared in its last callback.
	 */
	public boolean teachAni;
	public Teach() {
		//初始化教学精灵
		_Teach.initTeach();
		//当前没有魔术棒棍子被使用
		_Teach.useBrushActionID = -1;
	}

	

	/**
	 * ax/ay is the top-left and _ax/_ay the bottom-right of the highlight rectangle, so Paint
	 * passes its size as _ax - ax and _ay - ay; teachx and teachy keep the cooldy and settingY
	 * given to setTeach.
	 */
	public float ax, ay, _ax, _ay,teachx,teachy;

	public void Paint(t batch) {
		// Nothing is drawn until both shared sprites exist.
		if (_Teach.teachpoint == null || _Teach.teachani == null)
			return;
		//无条件教学
		if (uncompelteach) {
			//控制相关教学
			if (control_box != null) {
				// Follows the control box every frame and overrides the box-sized rectangle
				// setUnCompelTeach computed: the rectangle starts at the box centre and spans 76
				// by 64, e.g. a 100x80 box at (10,20) gives (60,60) to (136,124).
				float bx = control_box.globalx(), by = control_box.globaly();
				float cx = bx + control_box.width / 2, cy = by + control_box.height / 2;
				ax = cx;
				ay = cy;
				_ax = cx + 76;
				_ay = cy + 64;
				_Teach.teachpoint.setPosition(cx, cy);
			}
			//无条件区域教学
			if (uncompelteachrect) {
				// Uses 0.3f where the guided branch passes 0.7f.
				ResourceReader.drawMask(ax, ay, _ax - ax, _ay - ay, 0.3f);
			}
			//显示手教学
			if (_Teach.teachpoint.isValid()) {	
				_Teach.teachpoint.paint(batch, _Teach.teachpoint.x, _Teach.teachpoint.y);
			}
		} else {//限制教学
			//暂停金币表单提示
			GiftBag_Coins.showCoinsForm_Time = false;
			// teachlater holds drawing off during setTeachRect's delay and teachOverLater's wait.
			if (teaching && !teachlater) {
				//绘制遮罩层
				if (!(getTeachIndex() == 25 && (teachState == 1 || teachState == 2 || teachState == 3))
						&& !(getTeachIndex() == 26 && teachState == 2)
						&&!(getTeachIndex() == 5 && teachState == 2)
						&& getTeachIndex() != 32
						&& getTeachIndex() != 35
						) {
					// Step 5 in state 1 gets a fixed multi-part mask instead of the single
					// rectangle.
					if (getTeachIndex() == 5 && teachState == 1) {
						showSpecialTeach_useSac();
					} else
						ResourceReader.drawMask(ax, ay, _ax - ax, _ay - ay, 0.7f);
				}
				//部分教学不绘制提示精灵
				if (
						!(getTeachIndex() == 19 && teachState != 0)
						&& getTeachIndex() != 11
						&& getTeachIndex() != 12
						&& getTeachIndex() != 17
						&& getTeachIndex() != 18
						&& !(getTeachIndex() == 23 && teachState == 2)
						&& !(getTeachIndex() == 3 && teachState != 1)
						&& getTeachIndex()!=32
						&& getTeachIndex()!=35
						&& getTeachIndex() != 34
						) 
					_Teach.teachani.paint(batch);
				//绘制手图片
				if (_Teach.teachpoint.isValid()) {
					_Teach.teachpoint.paint(batch);
				}
			}
		}
	}
		
	/**
	 * Tiles the screen in fixed screen coordinates: the band from y 416 to 889 is cut into strips
	 * whose x ranges are split into pieces, each passed with a second group of four numbers, 0.7f
	 * and 15, while calls whose second group is all zero cover the bands above 416, between 634
	 * and 750, and below 889. The numbers are hard-coded, so they only line up with a layout drawn
	 * at those positions.
	 */
	private void showSpecialTeach_useSac(){
		ResourceReader.drawMaskWithHole(0, 0, AppConfig.CONF_SCREEN_WIDTH, 416, 0, 0, 0,
				0, 0.7f,15);
		ResourceReader.drawMaskWithHole(0, 416, AppConfig.CONF_SCREEN_WIDTH, 496, 322, 416,
				400, 496, 0.7f,15);
		ResourceReader.drawMaskWithHole(0, 496, 242, 562, 96, 496, 166, 562, 0.7f,15);
		ResourceReader.drawMaskWithHole(242, 496, 324, 562, 252, 496, 314, 562, 0.7f,15);
		ResourceReader.drawMaskWithHole(324, 496, 502, 562, 400, 496, 474, 562, 0.7f,15);
		ResourceReader.drawMaskWithHole(502, 496, AppConfig.CONF_SCREEN_WIDTH, 562, 548,
				496, 624, 562, 0.7f,15);
		ResourceReader.drawMaskWithHole(0, 562, 168, 634, 12, 562, 94, 634, 0.7f,15);
		ResourceReader.drawMaskWithHole(168, 562, 250, 634, 178, 562, 240, 634, 0.7f,15);
		ResourceReader.drawMaskWithHole(250, 562, 474, 634, 318, 562, 398, 634, 0.7f,15);
		ResourceReader.drawMaskWithHole(474, 562, 554, 634, 475, 562, 550, 634, 0.7f,15);
		ResourceReader.drawMaskWithHole(554, 562, AppConfig.CONF_SCREEN_WIDTH, 634,
				628, 562, 704, 634, 0.7f,15);
		ResourceReader.drawMaskWithHole(0, 634, AppConfig.CONF_SCREEN_WIDTH, 750, 0, 0, 0,
				0, 0.7f,15);
		ResourceReader.drawMaskWithHole(0, 750, 168, 824, 12, 750, 94, 824, 0.7f,15);
		ResourceReader.drawMaskWithHole(168, 750, 250, 824, 178, 750, 240, 824, 0.7f,15);
		ResourceReader.drawMaskWithHole(240, 750, 474, 824, 318, 750, 398, 824, 0.7f,15);
		ResourceReader.drawMaskWithHole(474, 750, 554, 824, 475, 750, 550, 824, 0.7f,15);
		ResourceReader.drawMaskWithHole(554, 750, AppConfig.CONF_SCREEN_WIDTH, 824,
				628, 750, 704, 824, 0.7f,15);
		ResourceReader.drawMaskWithHole(0, 824, 242, 889, 96, 824, 166, 889, 0.7f,15);
		ResourceReader.drawMaskWithHole(242, 824, 324, 889, 252, 824, 314, 889, 0.7f,15);
		ResourceReader.drawMaskWithHole(324, 824, 502, 889, 400, 824, 474, 889, 0.7f,15);
		ResourceReader.drawMaskWithHole(502, 824, AppConfig.CONF_SCREEN_WIDTH, 889,
				548, 824, 624, 889, 0.7f,15);
		ResourceReader.drawMaskWithHole(0, 889, AppConfig.CONF_SCREEN_WIDTH, AppConfig.CONF_SCREEN_HEIGHT, 0, 0, 0,
				0, 0.7f,15);
	}

	public void dispose() {
		teaching = false;
		teachAni = false;
		_Teach.dispose();
	}

	public int getTeachIndex() {
		return teachIndex;
	}

	/**
	 * While any step is running every id reads as done; otherwise false is returned only for an
	 * unflagged step whose TeachInfo column 1 is not -1 with the global switch on. In test mode
	 * only the switch and the -1 marker count.
	 */
	public boolean getTeachOver(int teachID) {
		//在测试版本用此代替判断教学是否完成
		if(ScriptLib.GameTest)
			return !teach || _Teach.TeachInfo[teachID][1] == -1;
		//发布版本教学是否完成
		if (!teachFlag[teachID] && _Teach.TeachInfo[teachID][1] != -1 && !teaching
				&& teach)
			return false;
		return true;
	}

	public b teach_soucd;
	//教学声音
	public void playTeachSound(int teachindex, int state) {
		// Ids without a case play nothing. Cases 2 and 13 call b() on the previously kept handle
		// and keep the new one in teach_soucd; case 33 stores its handle without that call.
		switch (teachindex) {
		case 0: {
			SoundPlayer.getSound(LauncherListener.EFF_START_MAP);
		}
			break;
		case 1:
			SoundPlayer.getSound(LauncherListener.EFF_TEACH_DES_BOX);
			break;
		case 2:
			if (teach_soucd != null)
				teach_soucd.b();
			teach_soucd = SoundPlayer.getSound(LauncherListener.EFF_TEACH_BIRD_DOWN_ALL);
			break;
		case 3:
			SoundPlayer.getSound(LauncherListener.EFF_REMIND_BOX);
			break;
		case 13:
			if (teach_soucd != null)
				teach_soucd.b();
			teach_soucd = SoundPlayer.getSound(LauncherListener.EFF_TEACH_BIRD_DOWN);
			break;
		case 14:
			SoundPlayer.getSound(LauncherListener.TEACH_6_COINDS);
			break;
		case 17:
			SoundPlayer.getSound(LauncherListener.EFF_DES_AGAIN_1);
			break;
		case 18:
			SoundPlayer.getSound(LauncherListener.EFF_DES_AGAIN_2);
			break;
		case 20:
			SoundPlayer.getSound(LauncherListener.EFF_TEACH_GLASS);
			break;
		case 21:
			SoundPlayer.getSound(LauncherListener.EFF_TEACH_KEY);
			break;
		case 22:
			SoundPlayer.getSound(LauncherListener.EFF_TEACH_BIRD_CAGE_1);
			break;
		case 23:
			SoundPlayer.getSound(LauncherListener.EFF_TEACH_BOMB_TIME);
			break;
		case 24:
			SoundPlayer.getSound(LauncherListener.EFF_TEACH_DES_STONE);
			break;
		case 25:
			SoundPlayer.getSound(LauncherListener.EFF_TEACH_TOU);
			break;
		case 26:
			SoundPlayer.getSound(LauncherListener.EFF_TEACH_COLOR);
			break;
		case 31:
			SoundPlayer.getSound(LauncherListener.EFF_TEACH_STEP);
			break;
		case 32:
			SoundPlayer.getSound(LauncherListener.EFF_TEACH_HEAD);
			break;
		case 33:
			teach_soucd =  SoundPlayer.getSound(LauncherListener.EFF_TEACH_ICE_BIRD_BEFORE);
			break;
		case 35:
			SoundPlayer.getSound(LauncherListener.EFF_REWARD_GET);
			break;

		default:
			break;
		}

	}

	/**
	 * Slides teachani to y -200 keeping its x, then either stops (actionid -1) or switches the
	 * animation frame to actionid and slides it to settingY; teachAni stays true until the last
	 * callback.
	 */
	public void setChangeTeachAni(final int actionid, float cooldy,
			float settingY) {
		teachAni = true;
		TweenHelper.tweenXY(
				_Teach.teachani,
				_Teach.teachani.x, -200, 0.3f).a(new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (actionid == -1) {
					teachAni = false;
				} else {
					((ParticleAnimation)_Teach.teachani.texture).setIndex((short) actionid);
					TweenHelper.tweenXY(
							_Teach.teachani,
						_Teach.teachani.x,
									settingY, 0.3f).a(new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							teachAni = false;
						}
					});
				}
			}
		});

	}

	public void setTeach(int teachindex, float top_x,float top_y,float bot_x, float bot_y, boolean showTou, float cooldy,float settingY) {
		// Must run before teaching is set, because setUnCompelTeach returns early once teaching is
		// true; this clears any non-blocking guide.
		setUnCompelTeach(false, false, null);
		GiftBag_Coins.beInformtime = false;
		teachIndex = teachindex;
		teachState = 0;
		teaching = true;
		teachAni = true;
		ax = top_x;
		ay = top_y;
		_ax = bot_x;
		_ay = bot_y;
		this.teachx = cooldy;
		this.teachy = settingY;
		// Columns 3 to 6 of the step's row store the rectangle truncated to int.
		_Teach.TeachInfo[teachindex][3] = (int) (top_x);
		_Teach.TeachInfo[teachindex][4] = (int) (top_y);
		_Teach.TeachInfo[teachindex][5] = (int) (bot_x);
		_Teach.TeachInfo[teachindex][6] = (int) (bot_y);
		// A rectangle with zero width or height leaves the pointer's validity and position
		// untouched.
		if (top_x != bot_x && top_y != bot_y) {
			_Teach.teachpoint.setValid(true);
			// Step 15 puts the pointer 70 to the right of centre, e.g. rectangle
			// (100,200)-(300,400) gives (270,300).
			if (teachIndex == 15) {
				_Teach.teachpoint
						.setPosition(
								top_x
										+ (bot_x - top_x)
										/ 2 + 70,
								top_y
										+ (bot_y - top_y)
										/ 2);
			} else {
				_Teach.teachpoint
						.setPosition(
								top_x + (bot_x - top_x)
										/ 2,
								top_y + (bot_y - top_y)
										/ 2);
			}
		}
		//是否显示手的型号
		if (showTou)
			_Teach.teachpoint_shou.setValid(true);
		else
			_Teach.teachpoint_shou.setValid(false);
		//设置动画帧
		try {
			// Column 0 of the row gives the animation frame; step 11 keeps the current frame, and
			// any exception from the lookup or cast falls back to frame 0.
			if (teachIndex != 11) {
				((ParticleAnimation)_Teach.teachani.texture).setIndex((short) _Teach.TeachInfo[teachindex][0]);
				
			}
		} catch (Exception e) {
			if (teachIndex != 11) {
				((ParticleAnimation)_Teach.teachani.texture).setIndex((short) 0);
			}
		}
		_Teach.teachani.setWidthHeight(40, 40);
		// Parks the 40x40 sprite horizontally centred at y -200, the same y the exit tweens use.
		_Teach.teachani.setPosition(AppConfig.CONF_SCREEN_WIDTH / 2 - 20, -200);

		//当前精灵运动到teachy处
		TweenHelper.tweenXY(_Teach.teachani, _Teach.teachani.x,teachy, 0.3f).a(new TweenCallback(){
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				
				TweenHelper.tweenXY(_Teach.teachani,_Teach.teachani.x,teachy, 1 / teachx).a(new TweenCallback(){
				
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						
						TweenHelper.tweenXY(_Teach.teachani,_Teach.teachani.x,-200, 0.3f).a(new TweenCallback(){

							@Override
							public void onEvent(int type, BaseTween<?> source) {
								
								// If the step ended during the intro the sprite stays at -200;
								// otherwise it moves 20 pixels up-left of the rectangle centre (of
								// its top-left corner for step 10) and setChangeTeachAni replays
								// its frame.
								if (teaching) {
									teachAni = true;
									if (getTeachIndex() == 10)
										_Teach.teachani.setPosition(
												(int)(ax - 20),
												ay - 20);
									else
										_Teach.teachani.setPosition(
												(int)((_ax - ax) / 2
														+ ax - 20),
												(int)((_ay - ay) / 2
														+ ay - 20));

									if (teaching)
										setChangeTeachAni(
												_Teach.TeachInfo[teachIndex][0], teachx,
												teachy);
								}
							}
							
						});
						
					}
					
				});
				
			}
			
		} );

		playTeachSound(teachindex, 0);
	}
	/**
	 * Only steps whose column 1 is 1 get flagged, but the save runs for every step; the coin-form
	 * timer that setTeach and setTeachRect turned off is re-enabled here.
	 */
	public void setTeachOver(int index) {
		//设置体验完成 更改配置文件数据
		if (_Teach.TeachInfo[index][1] == 1)
			teachFlag[index] = true;
		SaveData.setDB("teach");
		 //保存配置文件
		LocalDB.save();
		GiftBag_Coins.beInformtime = true;
		GiftBag_Coins.startFormTime();// 金币表单
	}
	public void setTeachPoint(float x, float y) {
		_Teach.teachpoint.setPosition(x, y);
	}
	//设置教学矩形框
	public void setTeachRect(int state, float top_x, float top_y, float bot_x,
			float bot_y, boolean showTou, float delay) {
		// Changes the rectangle and state of the current step without restarting animations or
		// sound, so setTeach must have set teachIndex first.
		this.teachState = state;
		teaching = true;
		GiftBag_Coins.beInformtime = false;
		ax = top_x;
		ay = top_y;
		_ax = bot_x;
		_ay = bot_y;
		// Moves the pointer even for an empty rectangle, unlike setTeach.
		_Teach.teachpoint.setPosition(top_x + (bot_x - top_x) / 2, top_y
				+ (bot_y - top_y) / 2);

		_Teach.TeachInfo[teachIndex][3] = (int) (top_x);
		_Teach.TeachInfo[teachIndex][4] = (int) (top_y);
		_Teach.TeachInfo[teachIndex][5] = (int) (bot_x);
		_Teach.TeachInfo[teachIndex][6] = (int) (bot_y);
		if (top_x != bot_x && top_y != bot_y) {
			_Teach.teachpoint.setValid(true);
			_Teach.teachpoint.setPosition(top_x + (bot_x - top_x) / 2, top_y
					+ (bot_y - top_y) / 2);
		}
		GiftBag_Coins.beInformtime = false;
		if (showTou)
			_Teach.teachpoint_shou.setValid(true);
		else
			_Teach.teachpoint_shou.setValid(false);
		//延迟教学
		if (delay != 0) {
			teachlater = true;
			teachAni = true;
			// The tween on a throwaway SplashSprite acts as a timer of delay seconds; Paint skips
			// guided drawing until its callback clears teachlater.
			TweenHelper.tweenXY( new SplashSprite(null), 0, 0, delay).a(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					teachlater = false;
					teachAni = false;
					GiftBag_Coins.beInformtime = false;

				}
			});
		}
	}
	//无条件指引
	public void setUnCompelTeach(boolean showcompelteach,boolean showcompelteachrect,SplashSprite ds) {
		// Ignored while a guided step is running.
		if (teaching)
			return;
		control_box = ds;
		uncompelteach = showcompelteach;
		uncompelteachrect = showcompelteachrect;
		if (showcompelteach) {
			if (ds != null) {
				float bx = ds.globalx(), by = ds.globaly();
				_Teach.teachpoint.setValid(true);
				_Teach.teachpoint.setPosition(ds.width / 2 + bx, ds.height / 2 + by);
				_Teach.teachpoint_shou.setValid(true);
				// Rectangle centred on the box's position bx,by with the box's own size; Paint
				// replaces it each frame while the box is set.
				ax = bx - ds.width / 2;
				ay = by - ds.height / 2;
				_ax = bx + ds.width / 2;
				_ay = by + ds.height / 2;
			}
		} else
			_Teach.teachpoint.setValid(false);
	}
	/**
	 * Saves completion at once; with playAnim, teaching stays true until teachani has slid off,
	 * then callback runs with type 0 and a null source. Without playAnim the callback is not
	 * invoked.
	 */
	public void teachOver(boolean playAnim,TweenCallback callback) {
		setTeachOver(teachIndex);
		_Teach.teachpoint.setValid(false);
			
		if (playAnim){
			teachAni = true;
			TweenHelper.tweenXY(
					_Teach.teachani,
					_Teach.teachani.x, -200,
					0.3f).a(new TweenCallback() {

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					teaching = false;
					teachAni = false;
					if(callback!=null)
						callback.onEvent(0, null);
				}
			});
		}else{
			teaching = false;
			teachAni = false;
		}
		
	}
	/**
	 * Like teachOver but waits delaytime more after the slide-out, holding teachlater true so
	 * Paint draws nothing of the step meanwhile; without playAnim, delaytime and callback have no
	 * effect.
	 */
	public void teachOverLater(final float delaytime,boolean playAnim,TweenCallback callback) {
		setTeachOver(teachIndex);
		_Teach.teachpoint.setValid(false);
		
		if (playAnim){
			teachlater = true;
			teachAni = true;
			TweenHelper.tweenXY(_Teach.teachani,
					_Teach.teachani.x, -200,
					0.3f).a(new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							TweenHelper.tweenXY( new SplashSprite(null), 0, 0, delaytime).a(new TweenCallback() {
								
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									teachlater = false;
									teaching = false;
									teachAni = false;
									if(callback!=null)
										callback.onEvent(0, null);
								}
							});
						}
			});
		}else{
			teaching = false;
			teachAni = false;
		}
		
	}
	
}
