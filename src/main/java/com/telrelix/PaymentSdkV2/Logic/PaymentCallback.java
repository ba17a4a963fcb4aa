package com.telrelix.PaymentSdkV2.Logic;

/**
 * 渠道适配器的结果回调
 * 
 * code: 100 成功（计费成功时json为{"chargeIndex":N,"goodsPrice":P}），101 失败，102 取消，103 由调用方自行处理
 */
public interface PaymentCallback {
	void onCallback(int code, String msg, String json);
}
