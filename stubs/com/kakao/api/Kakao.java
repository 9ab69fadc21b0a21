package com.kakao.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kakao.api.util.KakaoTextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the KakaoTalk app and its server (not the real Kakao SDK). The account signed in on
 * the device is set by a test's or run's own call to setDeviceAccount; login issues tokens for it,
 * and the other requests answer from it while the tokens they carry are ones it issued.
 */
public class Kakao {
	public enum LogLevel {
		Debug
	}

	public interface KakaoTokenListener {
		void onSetTokens(String accessToken, String refreshToken);
	}

	private static JSONObject deviceProfile;
	private static JSONArray deviceAppFriends;
	private static JSONArray deviceFriends;
	/** user_id of each access token issued and not yet revoked. */
	private static final Map<String, String> issuedTokens = new HashMap<String, String>();
	/** Every link message sent: its meta info with receiver_id and template_id. */
	public static final List<HashMap<String, Object>> sentMessages = new ArrayList<HashMap<String, Object>>();

	private LogLevel logLevel;
	private KakaoTokenListener tokenListener;
	private String accessToken;
	private String refreshToken;

	/** A test's or run's own call: the account on the device (profile with a numeric user_id), or null. */
	public static void setDeviceAccount(JSONObject profile, JSONArray appFriends, JSONArray friends) {
		deviceProfile = profile;
		deviceAppFriends = appFriends;
		deviceFriends = friends;
	}

	/**
	 * Ignores all its arguments; the Kakao SDK uses the client id, secret and redirect URI to
	 * identify the app to its server.
	 */
	public Kakao(Context context, String clientId, String clientSecret, String redirectUri) {
	}

	public void setLogLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
	}

	public void setTokenListener(KakaoTokenListener tokenListener) {
		this.tokenListener = tokenListener;
	}

	public void setTokens(String accessToken, String refreshToken) {
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		if (tokenListener != null) {
			tokenListener.onSetTokens(accessToken, refreshToken);
		}
	}

	public boolean hasTokens() {
		return !KakaoTextUtils.isEmpty(accessToken) && !KakaoTextUtils.isEmpty(refreshToken);
	}

	/**
	 * Signs in at once without opening KakaoTalk or a web login, and ignores the activity, unlike
	 * the Kakao SDK's login.
	 */
	public void login(Activity activity, KakaoResponseHandler handler) {
		authorize(handler);
	}

	/** Signs in the device's account: new tokens, or an error when no account is signed in. */
	public void authorize(KakaoResponseHandler handler) {
		handler.onStart();
		if (deviceProfile == null) {
			handler.onError(401, -401, error(-401, "no KakaoTalk account on this device"));
			return;
		}
		String access = UUID.randomUUID().toString();
		issuedTokens.put(access, deviceProfile.optString("user_id"));
		setTokens(access, UUID.randomUUID().toString());
		handler.onComplete(200, 0, json("access_token", accessToken, "refresh_token", refreshToken));
	}

	/** The sign-in here needs no other screen, so no result is ever the Kakao SDK's. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
			KakaoResponseHandler handler) {
		return false;
	}

	public void localUser(KakaoResponseHandler handler) {
		if (signedIn(handler)) {
			handler.onComplete(200, 0, copy(deviceProfile));
		}
	}

	public void friends(KakaoResponseHandler handler) {
		if (signedIn(handler)) {
			JSONObject result = new JSONObject();
			try {
				result.put("app_friends_info", new JSONArray(String.valueOf(deviceAppFriends)));
				result.put("friends_info", new JSONArray(String.valueOf(deviceFriends)));
			} catch (JSONException e) {
				handler.onError(500, -500, error(-500, e.toString()));
				return;
			}
			handler.onComplete(200, 0, result);
		}
	}

	public void sendLinkMessage(Context context, KakaoResponseHandler handler, String receiverId, String templateId,
			HashMap<String, Object> metaInfo) {
		if (!signedIn(handler)) {
			return;
		}
		if (!isFriend(deviceAppFriends, receiverId) && !isFriend(deviceFriends, receiverId)) {
			handler.onError(400, -400, error(-400, "receiver is not a friend"));
			return;
		}
		HashMap<String, Object> message = new HashMap<String, Object>(metaInfo);
		message.put("receiver_id", receiverId);
		message.put("template_id", templateId);
		sentMessages.add(message);
		handler.onComplete(200, 0, json("receiver_id", receiverId, "template_id", templateId));
	}

	public void logout(KakaoResponseHandler handler) {
		if (!hasTokens()) {
			handler.onError(401, -401, error(-401, "not logged in"));
			return;
		}
		issuedTokens.remove(accessToken);
		setTokens(null, null);
		handler.onComplete(200, 0, new JSONObject());
	}

	/** Disconnects the account from the app: all its tokens are revoked. */
	public void unregister(KakaoResponseHandler handler) {
		if (!signedIn(handler)) {
			return;
		}
		while (issuedTokens.values().remove(deviceProfile.optString("user_id"))) {
		}
		setTokens(null, null);
		handler.onComplete(200, 0, json("status", 0));
	}

	private boolean signedIn(KakaoResponseHandler handler) {
		String userId = hasTokens() ? issuedTokens.get(accessToken) : null;
		if (deviceProfile == null || userId == null || !userId.equals(deviceProfile.optString("user_id"))) {
			handler.onError(401, -401, error(-401, "invalid or missing token"));
			return false;
		}
		return true;
	}

	private static boolean isFriend(JSONArray friends, String userId) {
		for (int i = 0; friends != null && i < friends.length(); i++) {
			if (friends.optJSONObject(i).optString("user_id").equals(userId)) {
				return true;
			}
		}
		return false;
	}

	private static JSONObject error(int status, String message) {
		return json("status", status, "message", message);
	}

	private static JSONObject copy(JSONObject object) {
		try {
			return new JSONObject(object.toString());
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	private static JSONObject json(Object... pairs) {
		JSONObject object = new JSONObject();
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				object.put((String) pairs[i], pairs[i + 1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}
}
