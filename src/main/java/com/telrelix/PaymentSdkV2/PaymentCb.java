package com.telrelix.PaymentSdkV2;

/**
 * 计费结果回调（由调用计费的Activity实现）
 */
public interface PaymentCb {
	/** 计费成功 */
	int PAYMENT_SUCCESS = 1;
	/** 计费失败 */
	int PAYMENT_FAILURE = 2;
	/** 取消计费 */
	int PAYMENT_CANCEL = 3;

	/**
	 * @param result
	 *            PAYMENT_SUCCESS、PAYMENT_FAILURE或PAYMENT_CANCEL
	 * @param saveDatas
	 *            计费成功时为{计费点, 价格}，否则为空数组
	 */
	void PaymentResult(int result, String[] saveDatas);
}
