/*
 * Connects the Xiaomi game center SDK to PaymentCallback, with a login step before each purchase.
 * onCreateOfApplication reads the app id and key from a bundled config file into static fields and
 * sets up MiCommplatform. pay logs the user in first. Only a successful login (code 0) goes on to
 * realPay, which buys one unit of the charge point's product. Results from both login and payment
 * become 100, 101 or 102.
 */
package com.telrelix.PaymentSdkV2.model;

import android.content.Context;

import com.fxlib.util.android.FAJson;
import com.fxlib.util.android.FALog;
import com.telrelix.PaymentSdkV2.Logic.PaymentCallback;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONObject;

/**
 * 小米支付Adapter
 * 
 */
public class PlatformMI extends PlatformAdapter {
	/**
	 * These are static, shared by every adapter instance, and filled only by
	 * onCreateOfApplication.
	 */
	private static MiAppInfo mMiAppInfo = null;
    private static String mAppId;
    private static String mAppKey;
	public static void onCreateOfApplication(final Context context) {
        FAJson mPaymentConfig = new FAJson(context, "payment_res/joy_payment_mi.txt");
        mAppId = mPaymentConfig.optString("miConfig.appId");
        mAppKey = mPaymentConfig.optString("miConfig.appKey");
        FALog.I("AppId:" + mAppId);
        // The log shows whether the key is null but prints *** in place of its value.
        FALog.I("AppKey:" + (mAppKey == null ? "null" : "***"));


        mMiAppInfo = new MiAppInfo();
        mMiAppInfo.setAppId(mAppId);
        mMiAppInfo.setAppKey(mAppKey);
        MiCommplatform.Init(context, mMiAppInfo);
	}

	@Override
	protected void pay(final PaymentCallback callback) {
		final String chargeIndex = (String) getPaymentMap().get("CHARGE_POINT");
		final JSONObject chargePointConfig = getPaymentConfig().optJSONObject("charges.chargePoint_" + chargeIndex);
		final String goodsPrice = chargePointConfig.optString("goodsPrice");
		final String platIndex = chargePointConfig.optString("platIndex");

		// Every payment starts with a login, so a user who cancels login gets 102 and no purchase
		// is attempted.
		MiCommplatform.getInstance().miLogin(getActivity(), new OnLoginProcessListener() {

					@Override
					public void finishLoginProcess(int code, MiAccountInfo info) {
                        FALog.I("code:" + code);
                        FALog.I("info:" + info);

						switch (code) {
							case 0: {
								FALog.i("登录成功");
								// The uid goes into the order id built in realPay.
								long uid = info.getUid();
								String session = info.getSessionId();
								realPay(uid, session);
								break;
							}
							// Login code -12 counts as a cancel; every code except 0 and -12
							// counts as a failure.
							case -12: {
								callback.onCallback(102, "登录取消", null);
								break;
							}
							default: {
								callback.onCallback(101, "登录失败", null);
								break;
							}
						}
					}

					private void realPay(long uid, String session) {
						MiBuyInfo mibuyInfo = new MiBuyInfo();
						// Order id and user info are both uid, underscore, current millis, e.g.
						// uid 42 at 1000 ms gives "42_1000". The clock is read twice, so the two
						// values can differ.
						mibuyInfo.setCpOrderId(uid+"_"+System.currentTimeMillis());
						mibuyInfo.setCpUserInfo(uid+"_"+System.currentTimeMillis());
						mibuyInfo.setCount(1);
						// platIndex from the charge point config is used as the Xiaomi product
						// code, and the count is always 1.
						mibuyInfo.setProductCode(platIndex);
						MiCommplatform.getInstance().miUniPay(getActivity(), mibuyInfo, new OnPayProcessListener() {

									@Override
									public void finishPayProcess(int code) {
										FALog.D("code:" + code);

										switch (code) {
                                            case 0:
                                                // 支付成功
                                                callback.onCallback(100, "支付成功", "{\"chargeIndex\":" + chargeIndex + ",\"goodsPrice\":" + goodsPrice + "}");
                                                break;
                                            // Pay code -18004 means cancel (102), 0 means success
                                            // (100), and any other code means failure (101).
                                            case -18004:
                                                // 支付取消
                                                callback.onCallback(102, "支付取消", null);
                                                break;

                                            default:
                                                // 购买失败
                                                callback.onCallback(101, "支付失败", null);
                                                break;

                                        }
									}

								});
					}
				});
	}

}
