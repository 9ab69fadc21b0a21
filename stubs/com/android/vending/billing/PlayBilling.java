package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Google Play billing service, not the real one: a buy intent opens
 * PlayPurchaseActivity, which answers unpaid unless a test's own call to setPaying(true) let it pay.
 * Paid purchases stay owned until consumed; product details are those a test's call listed.
 */
public class PlayBilling {
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_ITEM_NOT_OWNED = 8;

	static boolean paying;
	/** Owned purchases by purchase token. */
	static final Map<String, JSONObject> owned = new LinkedHashMap<String, JSONObject>();
	private static final Map<String, JSONObject> products = new LinkedHashMap<String, JSONObject>();

	/** A test's own call: whether the purchase screen pays. */
	public static void setPaying(boolean pay) {
		paying = pay;
	}

	/** A test's own call: lists a product whose details the store gives. */
	public static void addProduct(String productId, String type, String price, String title) throws JSONException {
		products.put(productId, new JSONObject().put("productId", productId).put("type", type)
				.put("price", price).put("title", title));
	}

	/** A test's own call: unpaid, nothing owned, no products. */
	public static void reset() {
		paying = false;
		owned.clear();
		products.clear();
	}

	public static Intent getBuyIntent(Context context, String productId, String type, String developerPayload) {
		return new Intent(context, PlayPurchaseActivity.class).putExtra("productId", productId)
				.putExtra("type", type).putExtra("developerPayload", developerPayload);
	}

	/**
	 * Returns every owned purchase of the type at once with no signatures; Google Play also
	 * returns a signature list and may page with a continuation token.
	 */
	public static List<JSONObject> getPurchases(String type) {
		List<JSONObject> purchases = new ArrayList<JSONObject>();
		for (JSONObject purchase : owned.values()) {
			if (type.equals(purchase.optString("type"))) {
				purchases.add(purchase);
			}
		}
		return purchases;
	}

	public static int consumePurchase(String purchaseToken) {
		return owned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
	}

	/**
	 * Skips unknown ids and gives only the four listed fields; Google Play's details also carry
	 * price_amount_micros, price_currency_code and description.
	 */
	public static List<JSONObject> getSkuDetails(String type, List<String> productIds) {
		List<JSONObject> details = new ArrayList<JSONObject>();
		for (String productId : productIds) {
			JSONObject product = products.get(productId);
			if (product != null && type.equals(product.optString("type"))) {
				details.add(product);
			}
		}
		return details;
	}
}
