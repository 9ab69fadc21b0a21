/*
 * Payment results a channel reports; Brasaria_Pay keeps the game's instance in
 * Brasaria_Statics.mPaymentCallBack.
 */
package brasaria.android.callback;

public interface Brasaria_PaymentCallBack {
	void Brasaria_PaymentSuccess(int price, String orderID, String productID);

	void Brasaria_PaymentFail(int errorCode, String orderID, String productID);

	void Brasaria_OrderSuccess(int price, String ServerURL, String AppInfo);
}
