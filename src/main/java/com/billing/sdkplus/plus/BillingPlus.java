/*
 * Wraps an SMS purchase SDK behind a lazily created singleton and sends event reports through
 * ReportTask. A host calls init(Context, boolean) once. It stores device identifiers through
 * PreferenceStore under "active_type", sends a launch report, then runs init(Context) to set up
 * SMSPurchase with a PurchaseListener. doPay and staticsExtrasEvents read those stored identifiers
 * back, so they depend on that setup having run. doPay also saves the last paycode and price,
 * which later event reports reuse.
 */
package com.billing.sdkplus.plus;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.info.DeviceInfo;
import com.billing.sdkplus.listener.PurchaseListener;
import com.billing.sdkplus.storage.PreferenceStore;
import com.billing.sdkplus.task.ReportTask;
import com.billing.sdkplus.util.LogUtil;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class BillingPlus {
	private static final String TAG = "BillingPlus";
	private static BillingPlus instance;
	/**
	 * Public and static so code outside the instance can reach the callback of the latest doPay;
	 * each doPay call overwrites it.
	 */
	public static DoPayCallback payCallback;
	private SMSPurchase smsPurchase;
	private PurchaseListener purchaseListener;

	/**
	 * Creates the single instance on first call, rechecking under the class lock so two threads
	 * passing the first null check together still create only one.
	 */
	public static BillingPlus getInstance() {
		try {
			if (instance == null)
				synchronized (BillingPlus.class) {
					if (instance == null) {
						instance = new BillingPlus();
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return instance;
	}

	/**
	 * Each SDK call has its own try, so a failing setAppInfo still lets smsInit run; if
	 * SMSPurchase.getInstance throws, smsPurchase stays null and doPay's order call then fails
	 * inside its own try.
	 */
	public void init(Context context) {
		try {
			this.purchaseListener = new PurchaseListener(context);

			this.smsPurchase = SMSPurchase.getInstance();
			try {
				this.smsPurchase.setAppInfo("YOUR_MM_APP_ID", "YOUR_MM_APP_KEY", 3);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				this.smsPurchase.smsInit(context, this.purchaseListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogUtil.log(TAG, "初始化-->SDK渠道:mm");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void init(Context mContext, boolean debug) {
		// Set before anything else so the logs from this run and from init(Context) follow the
		// debug flag.
		LogUtil.setDebug(debug);
		try {
			DeviceInfo device = new DeviceInfo(mContext);
			String pcId = device.getPcId();
			String chanelCode = device.getChannelCode();
			String sdkId = device.getSdkId();
			PreferenceStore.put(mContext, "pcId", pcId, "active_type");
			PreferenceStore.put(mContext, "chanelCode", chanelCode, "active_type");
			PreferenceStore.put(mContext, "sdkId", sdkId, "active_type");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If reading device info threw above, these reads return whatever earlier runs stored.
		String type = PreferenceStore.get(mContext, "type", "active_type");
		String pcId = PreferenceStore.get(mContext, "pcId", "active_type");
		String chanelCode = PreferenceStore.get(mContext, "chanelCode", "active_type");
		String sdkId = PreferenceStore.get(mContext, "sdkId", "active_type");
		// A stored "1" means an earlier init already ran, so this run reports "2" and leaves the
		// stored value as "1"; on first run it stores and reports "1", so launch one reports 1 and
		// each later launch reports 2.
		if ("1".equals(type)) {
			type = "2";
			LogUtil.log(TAG, "type=" + type);
			new ReportTask(type, pcId, chanelCode, "0", "0", "0", sdkId, "0", mContext).execute();
		} else {
			type = "1";
			PreferenceStore.put(mContext, "type", type, "active_type");
			LogUtil.log(TAG, "type=" + type);
			new ReportTask(type, pcId, chanelCode, "0", "0", "0", sdkId, "0", mContext).execute();
		}
		// SMS setup comes last, after the identifiers are stored and the launch report is queued.
		init(mContext);
	}

	/**
	 * Reports a type "3" event with the paycode and price, then maps the paycode to an SMS code
	 * and places the order; the outcome arrives through purchaseListener, not as a return value.
	 */
	public void doPay(Activity activity, String paycode,
			String payPrice, DoPayCallback doPayCallback) {
		try {
			payCallback = doPayCallback;
			try {
				String pcId = PreferenceStore.get(activity, "pcId", "active_type");
				String chanelCode = PreferenceStore.get(activity, "chanelCode", "active_type");
				// Saved so later staticsExtrasEvents reports carry the most recently requested
				// paycode and price.
				PreferenceStore.put(activity, "mPaycode", paycode, "active_type");
				PreferenceStore.put(activity, "payPrice", payPrice, "active_type");
				String sdkId = PreferenceStore.get(activity, "sdkId", "active_type");
				new ReportTask("3", pcId, chanelCode, paycode, payPrice, "0", sdkId, "0", activity).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A paycode outside the mapped set yields an empty string, which is still passed on to
			// smsOrder.
			String smscode = getSmsCode(paycode);
			LogUtil.log("luo", "mPaycode-->" + smscode);
			try {
				smsPurchase.smsOrder(activity, smscode, this.purchaseListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps paycodes "8" through "13" to fixed SMS codes, so "10" gives the third entry; any other
	 * value returns the empty string, and a null paycode throws inside the try and returns null.
	 */
	private static String getSmsCode(String mPaycode) {
		String code = "";
		try {
			if (mPaycode.equals("8")) {
				code = "30000770474422";
			} else if (mPaycode.equals("9")) {
				code = "30000770474423";
			} else if (mPaycode.equals("10")) {
				code = "30000770474429";
			} else if (mPaycode.equals("11")) {
				code = "30000770474430";
			} else if (mPaycode.equals("12")) {
				code = "30000770474431";
			} else if (mPaycode.equals("13")) {
				code = "30000770474432";
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = null;
		}
		return code;
	}

	private void placeOrder(Context context, OnSMSPurchaseListener listener, String smsCode) {
		try {
			smsPurchase.smsOrder(context, smsCode, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a type "5" report with the caller's eventId and eventData, the identifiers saved by
	 * init, and the paycode and price saved by the latest doPay; before any doPay those two are
	 * whatever PreferenceStore.get gives for an unset key.
	 */
	public void staticsExtrasEvents(Activity activity, String eventId,
			String eventData) {
		try {
			// 说明一下：此方法是统计需要自己发送的进度
			// eventData:特殊事件参数。关卡就传具体关卡的数字。升级就传具体的升级级别，其它的统一传1
			String pcId = PreferenceStore.get(activity, "pcId", "active_type");
			String chanelCode = PreferenceStore.get(activity, "chanelCode", "active_type");
			String mPaycode = PreferenceStore.get(activity, "mPaycode", "active_type");
			String payPrice = PreferenceStore.get(activity, "payPrice", "active_type");
			String sdkId = PreferenceStore.get(activity, "sdkId", "active_type");
			LogUtil.log(TAG, "eventId=" + eventId + ";特殊事件参数=" + eventData);
			new ReportTask("5", pcId, chanelCode, mPaycode, payPrice, eventId, sdkId, eventData, activity).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
