package mm.sms.purchasesdk;

import android.content.Context;

// Stand-in for the carrier's SMS billing SDK: it sends no SMS and every order answers unpaid.
public class SMSPurchase {
	private static final SMSPurchase instance = new SMSPurchase();
	private String appId;

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
		this.appId = appId;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish("stand-in ready for " + appId);
	}

	public void smsOrder(Context context, String smsCode, OnSMSPurchaseListener listener) {
		listener.onBillingFinish(false, smsCode);
	}
}
