/*
 * Google Play purchases. Pay starts the buy screen with RC_REQUEST, and its result comes back
 * through onActivityResultBrasariaPay. Finish then consumes the purchase and, only when that
 * succeeds, Analysis_ChargrInfo reports success. onResume runs the same Finish over every owned
 * purchase. Order details and callbacks come from the shared fields in Brasaria_Statics that
 * Brasaria_Pay fills. Channel_Spreads answers the inventory and product queries.
 */
package brasaria.android.channels.Google;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.PlayBilling;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.tools.android.logs.Logs;

/**
 * Google Play channel: buys the order's product, consumes each purchase and reports it as
 * charged, and answers the purchase and product queries.
 */
public class Brasaria_Google_Charging extends Brasaria_Base_Charging {
	private final static String TAG = "Google == > ";
	/**
	 * onActivityResultBrasariaPay ignores every other request code, so the game's activity must
	 * not use this one for its own screens.
	 */
	private static final int RC_REQUEST = 10001; // 购买启动的活动码
	private static final String ITEM_TYPE_INAPP = "inapp";
	private static final String ITEM_TYPE_SUBS = "subs";

	@Override
	public void Init() {
		Logs.i("info", TAG + "Init");
	}

	@Override
	public boolean Pay() {
		// The product id comes from the order that Brasaria_Pay just stored. Returning false makes
		// Brasaria_Entry fail the payment at once with code -1.
		String productId = Brasaria_Statics.mHashMap_Order.get("product_id");
		if (Brasaria_Statics.IsNull(productId)) {
			return false;
		}
		Activity activity = Brasaria_Entry_Model.mActivity;
		// The order's ext value goes along with the buy intent for this product.
		activity.startActivityForResult(PlayBilling.getBuyIntent(activity, productId, ITEM_TYPE_INAPP,
				Brasaria_Statics.mHashMap_Order.get("ext")), RC_REQUEST);
		return true;
	}

	@Override
	public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_REQUEST) {
			return;
		}
		// A missing response code counts as RESULT_OK, so the outcome then depends on resultCode
		// and the purchase data alone.
		int response = data.getIntExtra(PlayBilling.RESPONSE_CODE, PlayBilling.RESULT_OK);
		String purchaseData = data.getStringExtra(PlayBilling.PURCHASE_DATA);
		Logs.i("info", TAG + "purchase result " + resultCode + " response " + response);
		// A cancelled screen, an error response or absent purchase data all report failure with an
		// empty order id.
		if (resultCode != Activity.RESULT_OK || response != PlayBilling.RESULT_OK || purchaseData == null) {
			PayFail(response, "");
			return;
		}
		try {
			Finish(new JSONObject(purchaseData));
		} catch (JSONException e) {
			// Purchase data that is not valid JSON is reported as failure -1.
			PayFail(-1, "");
		}
	}

	/** Owned purchases not yet consumed, say after the game was stopped mid-purchase, are finished now. */
	@Override
	public void onResume() {
		for (JSONObject purchase : PlayBilling.getPurchases(ITEM_TYPE_INAPP)) {
			Finish(purchase);
		}
	}

	private void Finish(JSONObject purchase) {
		// Only a purchase whose consume returns RESULT_OK is reported as charged; any other
		// response is passed on as the failure code, with that purchase's order id.
		int response = PlayBilling.consumePurchase(purchase.optString("purchaseToken"));
		if (response == PlayBilling.RESULT_OK) {
			Analysis_ChargrInfo(purchase);
		} else {
			PayFail(response, purchase.optString("orderId"));
		}
	}

	private void PayFail(int errorCode, String orderId) {
		if (Brasaria_Statics.mPaymentCallBack != null) {
			Brasaria_Statics.mPaymentCallBack.Brasaria_PaymentFail(errorCode, orderId,
					Brasaria_Statics.mHashMap_Order.get("product_id"));
		}
	}

	@Override
	public boolean Analysis_ChargrInfo(JSONObject purchase) {
		// Without a payment callback nothing is reported and false is returned.
		if (Brasaria_Statics.mPaymentCallBack == null) {
			return false;
		}
		int price = 0;
		try {
			// The price is taken from the last Brasaria_Pay order, not from the purchase, and its
			// decimals are cut off: "4.99" becomes 4. A missing or non-numeric price throws, is
			// caught, and leaves 0.
			price = (int) Double.parseDouble(Brasaria_Statics.mHashMap_Order.get("price"));
		} catch (Exception e) {
			Logs.i("info", TAG + "no order price");
		}
		Brasaria_Statics.mPaymentCallBack.Brasaria_PaymentSuccess(price, purchase.optString("orderId"),
				purchase.optString("productId"));
		return true;
	}

	/**
	 * Returns the first owned in-app purchase whose productId equals the given id, or null when
	 * there is none.
	 */
	private JSONObject OwnedPurchase(String productId) {
		for (JSONObject purchase : PlayBilling.getPurchases(ITEM_TYPE_INAPP)) {
			if (productId.equals(purchase.optString("productId"))) {
				return purchase;
			}
		}
		return null;
	}

	/** Each command is answered with JSON through the spreads callback, and returned. */
	@Override
	public String Channel_Spreads(String... parameters) {
		// parameters[0] is the command. The pre-registration and promotion commands read one
		// product id from parameters[1]; any other command is treated as a product details query
		// over the remaining parameters.
		String command = parameters[0];
		JSONObject answer = new JSONObject();
		try {
			if (command.equals("QueryInventoryPurchase")) {
				answer.put("purchases", new JSONArray(PlayBilling.getPurchases(ITEM_TYPE_INAPP)));
			} else if (command.equals("ConsumeGooglePreRegistrationCode")) {
				JSONObject purchase = OwnedPurchase(parameters[1]);
				answer.put("productId", parameters[1]);
				// consumed is true only when the product is owned and consuming it returns
				// RESULT_OK.
				answer.put("consumed", purchase != null
						&& PlayBilling.consumePurchase(purchase.optString("purchaseToken")) == PlayBilling.RESULT_OK);
			} else if (command.equals("CheckGooglePreRegistrationCode") || command.equals("CheckGooglePromotionCode")) {
				answer.put("productId", parameters[1]);
				answer.put("owned", OwnedPurchase(parameters[1]) != null);
			} else {
				// subList drops the command, so ["SubsSkuDetails", "gold", "vip"] asks about gold
				// and vip as subscriptions. Any other command name queries in-app items.
				List<String> productIds = Arrays.asList(parameters).subList(1, parameters.length);
				answer.put("details", new JSONArray(PlayBilling.getSkuDetails(
						command.equals("SubsSkuDetails") ? ITEM_TYPE_SUBS : ITEM_TYPE_INAPP, productIds)));
			}
		} catch (JSONException e) {
			// After a JSON error the partly filled answer is still sent and returned.
			e.printStackTrace();
		}
		if (Brasaria_Statics.mSpreadsCallBack != null) {
			// The callback receives the command as type and the same JSON string that is returned.
			Brasaria_Statics.mSpreadsCallBack.Brasaria_Spreads(command, answer.toString());
		}
		return answer.toString();
	}
}
