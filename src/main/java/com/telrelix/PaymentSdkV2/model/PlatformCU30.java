/*
 * Connects the Unicom Unipay SDK to PaymentCallback. The static onCreateOfApplication sets up the
 * SDK when the application is created, with a listener that drops every result. Each pay call
 * passes its own listener, which turns the SDK flag into the shared 100/101/102 codes. The
 * lifecycle hooks are overridden with empty bodies.
 */
package com.telrelix.PaymentSdkV2.model;

import android.content.Context;

import com.telrelix.PaymentSdkV2.Logic.PaymentCallback;
import com.unicom.dcLoader.Utils;

import org.json.JSONObject;

public class PlatformCU30 extends PlatformAdapter {
    public static void onCreateOfApplication(Context context) {
        // This global listener returns at once, so payment results arrive only through the
        // listener passed in pay.
        Utils.getInstances().initSDK(context, new Utils.UnipayPayResultListener() {
            @Override
            public void PayResult(String payCode, int flag, int flag2, String error) {
                return;
            }
        });
    }

    @Override
    protected void pay(final PaymentCallback callback) {
        final String chargeIndex = (String) getPaymentMap().get("CHARGE_POINT");
        final JSONObject chargePointConfig = getPaymentConfig().optJSONObject("charges.chargePoint_" + chargeIndex);
        final String goodsPrice = chargePointConfig.optString("goodsPrice");
        final String platIndex = chargePointConfig.optString("platIndex");

        Utils.getInstances().pay(getActivity(), platIndex, new Utils.UnipayPayResultListener() {
            @Override
            public void PayResult(String paycode, int flag, int flag2, String error) {

                // Only flags 1, 2 and 3 call back, so any other flag leaves the caller with no
                // result at all.
                switch (flag) {
                    case 1:
                        // For example, chargeIndex 2 and goodsPrice 400 send
                        // {"chargeIndex":2,"goodsPrice":400} as the data.
                        callback.onCallback(100, "支付成功", "{\"chargeIndex\":" + chargeIndex + ",\"goodsPrice\":" + goodsPrice + "}");
                        break;
                    case 2:
                        callback.onCallback(101, "支付失败", null);
                        break;
                    case 3:
                        callback.onCallback(102, "支付取消", null);
                        break;
                    default:
                        break;
                }
                return;
            }
        });
    }

    /**
     * onResume and onPause do nothing here.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void moreGame(final PaymentCallback callback) {
        Utils.getInstances().MoreGame(getActivity());
        callback.onCallback(100, "打开更多游戏成功", null);
    }
}
