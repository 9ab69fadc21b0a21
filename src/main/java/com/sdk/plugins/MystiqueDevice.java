/*
 * Collects device facts for the game: the Android id from the constructor's activity, and a JSON
 * detail that adds the push token, model, maker, OS version and screen size.
 */
package com.sdk.plugins;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.tencent.android.tpush.XGPushConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's id and details. The push token is the one set here, or else the one the push
 * service keeps.
 */
public class MystiqueDevice {
	private Activity activity;
	private String deviceToken;

	public MystiqueDevice(Activity activity) {
		this.activity = activity;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public String getDeviceID() {
		// The Android id comes from the activity given to the constructor, not from the act passed
		// to getDeviceDetail.
		return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * act supplies the display metrics and the push service token; the device id still uses the
	 * constructor's activity.
	 */
	public String getDeviceDetail(Activity act) {
		JSONObject detail = new JSONObject();
		DisplayMetrics metrics = act.getResources().getDisplayMetrics();
		try {
			detail.put("device_id", getDeviceID());
			// A token set through setDeviceToken wins, even an empty one; only null falls back to
			// the push service's token.
			detail.put("push_token", deviceToken != null ? deviceToken : XGPushConfig.getToken(act));
			detail.put("model", Build.MODEL);
			detail.put("maker", Build.MANUFACTURER);
			detail.put("os_version", Build.VERSION.RELEASE);
			// The screen is given as width x height in pixels, so a 1080 by 1920 display gives
			// "1080x1920".
			detail.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return detail.toString();
	}
}
