/*
 * Adapter for the CM150 platform, built on the billing SDK's GameInterface. Its application hook
 * loads a native library, and onCreate initializes the SDK on the UI thread and reports 100. pay
 * reads GAME_ID and CHARGE_POINT from the parameter map, takes platIndex and goodsPrice from the
 * matching charge entry, and starts billing with a reserve string from getReserve. SDK results are
 * mapped to 100, 101 or 102. exitGame and moreGame use the SDK only for channel 1000000 and
 * otherwise report 103.
 */
package com.telrelix.PaymentSdkV2.model;

import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import com.fxlib.util.android.FALog;
import com.telrelix.PaymentSdkV2.Logic.PaymentCallback;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import org.json.JSONObject;

public class PlatformCM150 extends PlatformAdapter {

	/**
	 * Rewritten by every pay call before billing reads it.
	 */
	private static String yunweiUid = "";

	/**
	 * Called reflectively from the application's onCreate.
	 */
	public static void onCreateOfApplication(Context paramApplication) {
		System.loadLibrary("megjb");
	}

	@Override
	public void onCreate(final PaymentCallback callback) {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String servicePhone = "4000000000";
				GameInterface.initializeApp(getActivity(), null, null, servicePhone,
						null, null);
				callback.onCallback(100, "CM初始化成功", null);
				FALog.i("初始化CM成功");
			}
		});
	}

	@Override
	protected void pay(final PaymentCallback callback) {
		final String gameId = getPaymentMap().get("GAME_ID");
		try {

			if (FALog.DEBUG) {
				yunweiUid = "111111";
			} else {
				// Probing the class first turns an absent SDK into a ClassNotFoundException, which
				// is caught below, so the fixed uid is used instead.
				Class.forName("com.telrelix.gamecenter.sdk.offline.api.SdkAPI");
				yunweiUid = SdkAPI.getUid();
			}
		} catch (Exception e) {
			e.printStackTrace();
			yunweiUid = "111111";
		}

		final String chargeIndex = getPaymentMap().get("CHARGE_POINT");
		// CHARGE_POINT must name an entry in this platform's charge file, because paymentObj is
		// used without a null check.
		final JSONObject paymentObj = this.getPaymentConfig().optJSONObject(
				"charges.chargePoint_" + chargeIndex);
		final String goodsPrice = paymentObj.optString("goodsPrice");

		// 开始计费
		final String platIndex = paymentObj.optString("platIndex");
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// 使用默认短信计费提示
				GameInterface.doBilling(getActivity(), true, true, platIndex,
						getReserve(gameId, yunweiUid),
						new GameInterface.IPayCallback() {

							@Override
							public void onResult(int resultCode,
									final String billingIndex, Object obj) {
								FALog.D("resultCode=" + resultCode
										+ ", billingIndex=" + billingIndex
										+ ", obj=" + obj);
								switch (resultCode) {
								case 1:
									// 计费成功
									// 返回值为10时弹出提示框，确认后重新计费
									if ("10".equals(obj.toString())) {
										// An SDK result of "10" opens a CmDialog. Code 100 from
										// the dialog reruns pay from the start, and any other code
										// ends without calling callback.
										CmDialog dialog = new CmDialog(
												getActivity(), null,
												new CmDialog.Callback() {

													@Override
													public void onCallback(
															int code,
															String msg,
															String json) {
														FALog.D("code=" + code
																+ ", msg="
																+ msg
																+ ",json="
																+ json);
														switch (code) {
														case 100:
															pay(callback);
															break;
														default:
															break;
														}
													}
												});
										dialog.show();
									} else {
										// Values are inserted unquoted, so chargeIndex 3 and
										// goodsPrice 200 give {"chargeIndex":3,"goodsPrice":200};
										// both must be numeric text for the JSON to be valid.
										callback.onCallback(100, "购买道具：["
												+ billingIndex + "] 成功！",
												"{\"chargeIndex\":" + chargeIndex
														+ ",\"goodsPrice\":"
														+ goodsPrice + "}");
									}
									break;
								case 2:
									// 计费失败
									callback.onCallback(101,
											"购买道具：[" + billingIndex + "] 失败！",
											null);
									break;
								default:
									// 取消计费
									callback.onCallback(102,
											"购买道具：[" + billingIndex + "] 取消！",
											null);
									break;
								}
							}
						});
			}
		});

	}

	public String getReserve(String gameid, String uid) {
		// Left-pads gameid to 4 characters and uid to 12 with zeros, leaving longer inputs as they
		// are; "12" and "111111" give "0012000000111111". gameid must not be null, so GAME_ID has
		// to be set.
		int len = 4 - gameid.length();
		for (int i = 0; i < len; i++) {
			gameid = "0" + gameid;
		}
		len = 12 - uid.length();
		for (int i = 0; i < len; i++) {
			uid = "0" + uid;
		}
		return gameid + uid;
	}

	@Override
	public boolean isMusicOn() {
		FALog.i("isMusicOn:" + GameInterface.isMusicEnabled());
		// Music follows the SDK's setting instead of the base default of true.
		return GameInterface.isMusicEnabled();
	}

	@Override
	public void exitGame(final PaymentCallback callback) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String channelid = getPaymentMap().get("CHANNEL_ID");
				if ("1000000".equals(channelid)) {
					GameInterface.exit(getActivity(),
							new GameInterface.GameExitCallback() {

								@Override
								public void onConfirmExit() {
									// The activity is finished before the callback reports 100.
									getActivity().finish();
									callback.onCallback(100, "成功退出", null);
								}

								@Override
								public void onCancelExit() {
									callback.onCallback(102, "取消退出", null);
								}
							});
				} else {
					callback.onCallback(103, "自定义退出", null);
				}
			}
		});
	}

	@Override
	public void moreGame(final PaymentCallback callback) {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String channelid = (String) getPaymentMap().get("CHANNEL_ID");
				if ("1000000".equals(channelid)) {
					GameInterface.viewMoreGames(getActivity());
					callback.onCallback(100, "成功调用更新游戏接口", null);
				} else {
					callback.onCallback(103, "自定义更多游戏", null);
				}
			}
		});
	}

}
