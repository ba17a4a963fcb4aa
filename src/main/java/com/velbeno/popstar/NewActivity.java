/*
 * Main game activity: onCreate hands the config, script class and listener to the engine, starts
 * the game-center API with an id read from an asset, then sets up script data, the payment SDK,
 * sound flags and save data. Each frame it updates energy and draws effects, Spine animations,
 * word animations and an optional FPS counter. Lifecycle calls go on to the payment SDK, and
 * onStop saves the running game. Message ids sent through openMsg come back to showMsg, which
 * opens a gift-pack dialog or asks for server pages. Much of the state is shared through static
 * ScriptLib fields.
 */
package com.velbeno.popstar;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.utils.u;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.animation.SpineAnimation;
import com.garrilio.lib.effect.EffectManager;
import com.garrilio.lib.util.SoundPlayer;
import com.telrelix.PaymentSdkV2.PaymentCb;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.PaymentSdkV2.PaymentParam;
import com.telrelix.gamecenter.sdk.offline.api.MessageExtra;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.UserMsgCallback;
import com.letang.auto.FirstInstanceUtil;
import com.velbeno.popstar.ani.LoadingAni;
import com.velbeno.popstar.ani.SpineManagerAni;
import com.velbeno.popstar.ani.WordAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.AppScript;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.level_model.OnLineReward;

public class NewActivity extends HlgeActivity implements PaymentCb {


	/**
	 * Set in onCreate; static callers that use it depend on onCreate having run.
	 */
	public static NewActivity instance;

	public static boolean isShowLog = false; // 控制Log
	public static int appID = 241;
	public static boolean isFirstInter = false;

	public static final byte MSG_GAME_EXIT = 28;

	/**
	 * Reads cha.chg as key=value lines and parses only when the text contains a newline, so a
	 * one-line file keeps the current id; "gameId=305\n" gives 305, and any exception, such as a
	 * line "x=" with no value or a number ending in "\r", is swallowed.
	 */
	public static int getAppId() {
		String temp;
		try {
			temp = readAssetsTxt.readAsset("cha.chg");

			u map = new u();

			if (temp.contains("\n")) {
				String[] ptemp = temp.split("\n");
				for (int i = 0; i < ptemp.length; ++i) {
					if (ptemp[i].contains("=")) {
						String[] ptemp2 = ptemp[i].split("=");
						map.a(ptemp2[0], ptemp2[1]);
					}
				}
			}
			if (map.c("gameId")) {
				temp = (String) map.a("gameId");
				appID = Integer.parseInt(temp);
			}

		} catch (Exception e) {
		}

		return appID;
	}

	/**
	 * Posts what=id through the base activity; for id 20 it first raises showUserMsg, which the
	 * id-20 callback in showMsg clears.
	 */
	public static void openMsg(int id) {
		Message m = new Message();
		m.what = id;
		if (id == 20) {// 礼包
			ScriptLib.showUserMsg = true;
		}
		m.obj = null;
		HlgeActivity.$this.sendMessage(m);
	}

	@Override
	protected void initializeBannerAd() {

	}

	public static LoadingAni loadingani;

	/**
	 * Energy is updated only once a player exists; the effect, Spine and word layers are then
	 * drawn in this fixed order.
	 */
	@Override
	public void LauncherRender() {
		if (ScriptLib.myplayer != null) {
			ScriptLib.myplayer.updateEnergy();
		}

		EffectManager.paint(HlgeLauncher.spriteBatch);
		SpineManagerAni.Paint(HlgeLauncher.spriteBatch);
		WordAni.Paint(HlgeLauncher.spriteBatch);

		if (isshowfps) {
			showFps(HlgeLauncher.spriteBatch);// 显示帧率
		}
		GiftBag_Coins.updateFormTime();

	}

	/**
	 * Prints the state and type of each network it checks and returns true at the first CONNECTED
	 * one; it returns false when there is no connectivity service or nothing is connected.
	 */
	public boolean isNetworkAvailable(Activity activity) {
		Context context = activity.getApplicationContext();
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {
			NetworkInfo[] netinfo = cm.getAllNetworkInfo();
			if (netinfo != null && netinfo.length > 0) {
				for (int i = 0; i < netinfo.length; i++) {
					System.out.println(i + "===状态===" + netinfo[i].getState());
					System.out.println(i + "===类型===" + netinfo[i].getTypeName());
					if (netinfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setConfig(Config.class, AppScript.class, new LauncherListener());

		instance = this;
		try {
			// The id must come from the asset before initAPI uses it; a failure in either is
			// swallowed so startup goes on.
			getAppId();
			Log.e("appId", appID + "");
			SdkAPI.initAPI(instance, appID); // 游戏ID
		} catch (Exception e) {
		}

		ScriptLib.loadData();
		Log.e("loadData", "loadData");
		PaymentJoy.onCreate(this);
		Log.e("PaymentJoy.onCreate", "PaymentJoy.onCreate");

		// Music and sound follow the payment SDK's music flag, and ScriptLib.musicTest forces them
		// on.
		if (PaymentJoy.isMusicon() || ScriptLib.musicTest) {
			SoundPlayer.musicEnabled = true;
			SoundPlayer.enabled = true;
			ScriptLib.isShowMusic = true;
		} else {
			SoundPlayer.musicEnabled = false;
			SoundPlayer.enabled = false;
			ScriptLib.isShowMusic = false;
		}

		if (PaymentJoy.isCT()) {
			PaymentLib.payment_SMS_Index = 1;
		} else {
			PaymentLib.payment_SMS_Index = 0;
		}
		isResume = true;
		isFirstInter = true;

		SaveData.init();
		HlgeLauncher.logEnabled = ScriptLib.AnimationTest;
		SpineAnimation.debugEnabled = ScriptLib.SpineTest;
		Log.e("onCreate", "onCreate");

		FirstInstanceUtil.writeFirstInstanceFlag(this);

	}

	boolean isshowfps = false;
	public CFPSMaker fpsMaker;

	/**
	 * On the first call it creates the counter and seeds it with the current nanoTime; after that
	 * it updates and draws the counter on every call.
	 */
	void showFps(t pGameView) {
		if (fpsMaker == null) {
			fpsMaker = new CFPSMaker();
			fpsMaker.setNowFPS(System.nanoTime());
		}
		fpsMaker.makeFPS();
		fpsMaker.drawFps(null, null, pGameView);
	}

	@Override
	public void onStart() {
		super.onStart();
		PaymentJoy.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		PaymentJoy.onStop();
		// The game form is saved only when gamePatten is 0 and a form exists; the online-reward
		// end time is recorded in every case.
		if (ScriptLib.gamePatten == 0) {
			if (ScriptLib.gameForm != null)
				ScriptLib.gameForm.save();
		}
		OnLineReward.setEndTime();
	}

	public void onCancel(int code, Object... args) {

	}

	public void onFailure(int code, Object[] args) {

	}

	public void onResult(int code) {

	}

	public void onSuccess(int code, Object[] args) {

	}

	public void onTimesOut(int code, Object[] args) {

	}

	/**
	 * Wraps the tag in a PaymentParam and starts a charge through the payment SDK's instance for
	 * this activity.
	 */
	public void setPayment(int tag) {

		PaymentParam paramParam = new PaymentParam(tag);
		PaymentJoy.getInstance(this).startCharge(paramParam);

	}

	public void setPayment(int tag, boolean isClickSMS) {

		PaymentParam paramParam = new PaymentParam(tag);
		PaymentJoy.getInstance(this).startCharge(paramParam);

	}

	@Override
	public void PaymentResult(int result, String[] saveDatas) {
		if (isShowLog) {
			Log.e("MainActivity", "result + " + result);
		}
		PaymentLib.paymentBack(result);
	}

	/**
	 * Id 20 opens user message 14 with a callback, ids 21, 25 and 24 request server-side pages,
	 * and any other id does nothing.
	 */
	@Override
	public void showMsg(int id) {
		if (id == 20) {
			// 排行榜礼包

			try {
				SdkAPI.showUserMsg(14, new UserMsgCallback() {
					@Override
					public void handleMsg(MessageExtra extra) {
						// Cleared first, so the flag raised in openMsg is reset whatever package
						// comes back.
						ScriptLib.showUserMsg = false;
						switch (extra.offlinePackageId) {
						case 0:
							// On failure the prize is paused; a pending gift-bag state resumes
							// when paused at top state 81 with allPrize over 300, and a more-game
							// form resumes at state 80 with allPrice over 200, each clearing its
							// own flag.
							if (!extra.isSuccess) {
								GamePrize.buyPrizePause();
								if (ScriptLib.showYanWanContinue) {
									if (ScriptLib.gamePause
											&& ScriptLib.currTopState == 81) {
										if (ScriptLib.allPrize > 300) {
											GiftBag.continueEnterState();
											ScriptLib.showYanWanContinue = false;

										}
									}
								}
								if (ScriptLib.showMoreGameContinue) {
									if (ScriptLib.gamePause
											&& ScriptLib.currTopState == 80) {
										if (ScriptLib.allPrice > 200) {
											MoreGameForm
													.continueEnterState();
											ScriptLib.showMoreGameContinue = false;
										}
									}

								}
							} else {
								switch (extra.tipsType) {
								case 1: {
									// For tips type 1, this name grants the play prize and then
									// either clicks the alert option or buys the prize; any other
									// name grants extra.number of the more-game prize.
									if (extra.name.equals("游玩礼包")) {
										PaymentLib.obtainYanWanPrize(true);
										if (ScriptLib.yanWanFull
												&& ScriptLib.showYanWanContinue) {
											GiftBag.giftBagAlertForm
													.clicked(PaymentLib.onePriceIndex);
										} else {
											GamePrize.buyPrize();
											if (ScriptLib.showYanWanContinue) {
											}
										}
									} else// 虚拟货币
									{
										PaymentLib
												.obtainMoreGamePrize(extra.number);
										GamePrize.buyPrize();
										if (ScriptLib.showYanWanContinue) {
											GiftBag_Coins.gameCoinsAlert_1();
										}
									}
								}
									break;
								case 0: {
									// For tips type 0, the prize is chosen by subTipsType.
									PaymentLib
											.obtainGamePrize(extra.subTipsType);
									GamePrize.buyPrize();
									if (ScriptLib.showYanWanContinue) {
										GiftBag_Coins.buyCoinsReminder();
									}
								}
									break;
								// Any other tips type acts like a failure and can also resume the
								// start form when paused at state 5.
								default: {
									GamePrize.buyPrizePause();
									if (ScriptLib.showYanWanContinue) {
										if (ScriptLib.gamePause) {
											if (ScriptLib.currTopState == 81) {
												if (ScriptLib.allPrize > 300) {
													GiftBag.continueEnterState();
													ScriptLib.showYanWanContinue = false;
												}
											}
										}
									}

									if (ScriptLib.showMoreGameContinue) {
										if (ScriptLib.gamePause) {
											if (ScriptLib.currTopState == 80) {
												if (ScriptLib.allPrice > 200) {
													MoreGameForm
															.continueEnterState();
													ScriptLib.showMoreGameContinue = false;
												}
											}
										}
									}

									if (ScriptLib.showStartGameContinue) {
										if (ScriptLib.gamePause) {
											if (ScriptLib.currTopState == 5) {
												StartForm.removeState((byte) 31);
												StartForm.continueEnterState();
												ScriptLib.showStartGameContinue = false;
											}
										}
									}
									// This is true unless all three flags are set, so if only
									// showYanWanContinue is true, all three are reset to false.
									if (ScriptLib.showStartGameContinue != true
											|| ScriptLib.showMoreGameContinue != true
											|| ScriptLib.showYanWanContinue != true) {
										ScriptLib.showYanWanContinue = false;
										ScriptLib.showMoreGameContinue = false;
										ScriptLib.showStartGameContinue = false;
									}
								}
								}
							}
							break;
						case 1:// 无人区
							// Package 1 grants the play prize with false, and package 2 grants the
							// more-game prize 17.
							PaymentLib.obtainYanWanPrize(false);
							break;
						case 2:// 金盒子
							PaymentLib.obtainMoreGamePrize(17);
							break;
						default:
							break;
						}

					}
				});
			} catch (Exception e) {
			}
		} else if (id == 21) {
			// These ids only hand off to SeiverData: 21 starts the activity center, 25 gets the
			// mail page and 24 gets the ad page.
			SeiverData.initerActivityCenter();
		} else if (id == 25) {// 邮件
			SeiverData.getMailPage();
		} else if (id == 24) {
			SeiverData.getAdPage();
		}
	}
}
