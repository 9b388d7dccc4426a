/*
 * Callback contract that receives a payment's paid flag and paycode.
 */
package com.billing.sdkplus.callback;

public interface DoPayCallback {
	void onPayResult(boolean paid, String paycode);
}
