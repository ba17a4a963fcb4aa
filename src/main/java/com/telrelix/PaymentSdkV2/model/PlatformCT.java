/*
 * Connects the EgamePay SDK to the shared PaymentCallback contract, reporting 100 for success, 101
 * for failure and 102 for cancel. pay reads the CHARGE_POINT entry of the payment map and finds
 * that charge point's settings in the payment config. It passes platIndex to EgamePay as the item
 * alias and asks for SMS billing. The SDK listener then turns each outcome into one callback.
 * exitGame and moreGame hand off to the SDK's own screens and report back through the same
 * callback.
 */
package com.telrelix.PaymentSdkV2.model;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.fxlib.util.android.FALog;
import com.telrelix.PaymentSdkV2.Logic.PaymentCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 天翼Adapter
 * 
 */
public class PlatformCT extends PlatformAdapter {
        private long mGameId;
        private long mChannelId;

        @Override
        public void onCreate(final PaymentCallback callback) {
                EgamePay.init(getActivity()); // 初始化android sdk
                FALog.e("EgamePay: init suc");

                // Success is reported right after init returns, without waiting for any result
                // from the SDK.
                callback.onCallback(100, "初始化成功", null);
        }

        @Override
        protected void pay(final PaymentCallback callback) {
                final String chargeIndex = (String) getPaymentMap().get("CHARGE_POINT");
                // The lookup key is built by concatenation, so charge point "3" reads the object
                // stored under "charges.chargePoint_3".
                final JSONObject chargePointConfig = getPaymentConfig().optJSONObject(
                                "charges.chargePoint_" + chargeIndex);
                final String goodsPrice = chargePointConfig.optString("goodsPrice");
                final String platIndex = chargePointConfig.optString("platIndex");

                final HashMap<String, String> payParams = new HashMap<String, String>();

                payParams.put("toolsAlias", platIndex); // 传入计费点
                payParams.put("priority", "sms"); // 指定计费方式
                FALog.I("pay:" + payParams);

                EgamePay.pay(getActivity(), payParams, new EgamePayListener() {

                        @Override
                        public void paySuccess(Map<String, String> params) {
                                // The success data is JSON built by hand with both values
                                // unquoted, so index 3 and price 600 give
                                // {"chargeIndex":3,"goodsPrice":600}.
                                callback.onCallback(100, "道具" + params.get("toolsAlias")
                                                + "支付成功", "{\"chargeIndex\":" + chargeIndex + ",\"goodsPrice\":"
                                                + goodsPrice + "}");
                        }

                        @Override
                        public void payFailed(Map<String, String> params, int errorInt) {
                                // The SDK error number is only placed in the message text, and the
                                // data argument is null.
                                callback.onCallback(101, "道具" + params.get("toolsAlias")
                                                + "支付失败 错误代码:" + errorInt, null);
                        }

                        @Override
                        public void payCancel(Map<String, String> params) {
                                callback.onCallback(102, "道具" + params.get("toolsAlias")
                                                + "支付取消", null);
                        }
                });
        }

        @Override
        public void exitGame(final PaymentCallback callback) {
                EgamePay.exit(getActivity(), new EgameExitListener() {

                        @Override
                        public void exit() {
                                // The activity is finished before the callback reports 100, so the
                                // callback runs after finish has been requested.
                                getActivity().finish();
                                callback.onCallback(100, "成功退出", null);
                        }

                        @Override
                        public void cancel() {
                                // A cancelled exit uses 102, the same code as a cancelled payment.
                                callback.onCallback(102, "取消退出", null);
                        }
                });
        }

        @Override
        public void moreGame(final PaymentCallback callback) {
                EgamePay.moreGame(getActivity());

                // This reports 100 as soon as the call returns, whatever the SDK screen does next.
                callback.onCallback(100, "成功调用更新游戏接口", null);
        }
}
