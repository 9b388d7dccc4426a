package mm.sms.purchasesdk;

// Stand-in for the carrier's SMS billing SDK: the callbacks that SMSPurchase makes.
public interface OnSMSPurchaseListener {
	void onInitFinish(String result);

	void onBillingFinish(boolean paid, String smsCode);
}
