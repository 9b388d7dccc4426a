/*
 * Receives the SMS billing SDK's results. An init result is only logged. A billing result is
 * passed on to the static payment callback in BillingPlus. When the result is paid, the listener
 * first starts a type 4 report built from values saved earlier in the "active_type" preferences
 * file.
 */
package com.billing.sdkplus.listener;

import android.content.Context;

import com.billing.sdkplus.plus.BillingPlus;
import com.billing.sdkplus.storage.PreferenceStore;
import com.billing.sdkplus.task.ReportTask;
import com.billing.sdkplus.util.LogUtil;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

public class PurchaseListener implements OnSMSPurchaseListener {
	private static final String TAG = "PurchaseListener";
	private final Context context;

	public PurchaseListener(Context context) {
		this.context = context;
	}

	@Override
	public void onInitFinish(String result) {
		LogUtil.log(TAG, "初始化结果-->" + result);
	}

	@Override
	public void onBillingFinish(boolean paid, String smsCode) {
		// Read before the paid check so the callback also gets the paycode on an unpaid result; it
		// is empty if none was stored.
		String mPaycode = PreferenceStore.get(context, "mPaycode", "active_type");
		LogUtil.log(TAG, "smsCode=" + smsCode + ";paid=" + paid);
		if (paid) {
			try {
				String pcId = PreferenceStore.get(context, "pcId", "active_type");
				String chanelCode = PreferenceStore.get(context, "chanelCode", "active_type");
				String payPrice = PreferenceStore.get(context, "payPrice", "active_type");
				String sdkId = PreferenceStore.get(context, "sdkId", "active_type");
				// Arguments are positional and must follow ReportTask's constructor order, with 0
				// for the event id and event data.
				new ReportTask("4", pcId, chanelCode, mPaycode, payPrice, "0", sdkId, "0", context).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With no callback set, the result goes no further than the log and the report.
		if (BillingPlus.payCallback != null)
			BillingPlus.payCallback.onPayResult(paid, mPaycode);
	}
}
