package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in purchase screen of PlayBilling: pays for the product at once when set to pay, keeping
 * the purchase as owned, else returns RESULT_CANCELED.
 */
public class PlayPurchaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent request = getIntent();
		Intent result = new Intent();
		// Answers at once, showing no UI and not waiting for the user, and adds no
		// INAPP_DATA_SIGNATURE extra, which Google Play's result carries.
		if (PlayBilling.paying) {
			try {
				String token = UUID.randomUUID().toString();
				JSONObject purchase = new JSONObject().put("orderId", "GPA." + System.nanoTime())
						.put("productId", request.getStringExtra("productId"))
						.put("type", request.getStringExtra("type")).put("purchaseToken", token)
						.put("developerPayload", request.getStringExtra("developerPayload"))
						.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0);
				PlayBilling.owned.put(token, purchase);
				result.putExtra(PlayBilling.RESPONSE_CODE, PlayBilling.RESULT_OK);
				result.putExtra(PlayBilling.PURCHASE_DATA, purchase.toString());
				setResult(RESULT_OK, result);
			} catch (JSONException e) {
				setResult(RESULT_CANCELED, result.putExtra(PlayBilling.RESPONSE_CODE, 6));
			}
		} else {
			result.putExtra(PlayBilling.RESPONSE_CODE, PlayBilling.RESULT_USER_CANCELED);
			setResult(RESULT_CANCELED, result);
		}
		finish();
	}
}
