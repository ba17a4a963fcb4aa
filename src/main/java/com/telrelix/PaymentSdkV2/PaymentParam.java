package com.telrelix.PaymentSdkV2;

/**
 * 计费参数：计费点（对应付费配置文件中的charges.chargePoint_N）
 */
public class PaymentParam {
	private int mChargePoint;

	public PaymentParam(int chargePoint) {
		mChargePoint = chargePoint;
	}

	public int getChargePoint() {
		return mChargePoint;
	}
}
