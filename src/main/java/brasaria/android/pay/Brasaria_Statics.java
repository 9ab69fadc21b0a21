/*
 * Shared state and server access for the whole platform. The static callbacks and the order and
 * login maps carry data from Brasaria_Entry to the channels and back. GetMetaData reads the server
 * address from the manifest. PostServer performs a blocking JSON POST, which
 * PostServerInBackground and loginCheck run on their own threads. loginCheck returns to the UI
 * thread before it calls the listener.
 */
package brasaria.android.pay;

import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.callback.Brasaria_SpreadsCallBack;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Statics {
	/** Manifest meta-data: the platform server's address. */
	public static final String SERVER_URL_KEY = "BRASARIA_SERVER_URL";

	/**
	 * Brasaria_Init sets this; LoginFail and loginCheck call it without a null check, so it must
	 * be set before any login.
	 */
	public static Brasaria_CallBackListener mCallBackListener;
	public static Brasaria_SpreadsCallBack mSpreadsCallBack;
	public static Brasaria_PaymentCallBack mPaymentCallBack;
	/** What the channel's sign-in found out, posted by loginCheck. */
	public static HashMap<String, Object> mHashMap_Login = new HashMap<String, Object>();
	/** The order of the last Brasaria_Pay. */
	public static HashMap<String, String> mHashMap_Order = new HashMap<String, String>();
	public static boolean IsExecute;

	public static boolean IsNull(String value) {
		// The text "null" also counts as empty, so IsNull("null") is true.
		return value == null || value.equals("") || value.equals("null");
	}

	public static void LoginFail(int errorCode) {
		mCallBackListener.Brasaria_LoginFail(errorCode);
	}

	/**
	 * The result looks like {"UserCenter":true,"FloatFrame":false,"Logout":true}, a ready answer
	 * for channels that override GetEnableInterface.
	 */
	public static String GetEnableInterface(boolean userCenter, boolean floatFrame, boolean logout) {
		JSONObject json = new JSONObject();
		try {
			json.put("UserCenter", userCenter);
			json.put("FloatFrame", floatFrame);
			json.put("Logout", logout);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/** A manifest meta-data value as a string, or null. */
	public static String GetMetaData(String name) {
		try {
			Bundle metaData = Brasaria_Entry_Model.mActivity.getPackageManager().getApplicationInfo(
					Brasaria_Entry_Model.mActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// String.valueOf turns non-text meta-data into text, so an integer 123 comes back as
			// "123".
			return metaData == null || metaData.get(name) == null ? null : String.valueOf(metaData.get(name));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Posts json to the platform server's path and returns its answer. Blocks: not on the main thread. */
	public static JSONObject PostServer(String path, JSONObject json) throws Exception {
		// Without the server meta-data the address begins with "null", new URL throws, and the
		// caller gets that exception.
		HttpURLConnection connection = (HttpURLConnection) new URL(GetMetaData(SERVER_URL_KEY) + path).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(json.toString().getBytes("UTF-8"));
		}
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		// Status 400 and above reads the error body instead, so that body must also be JSON or the
		// parse below throws.
		try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				answer.write(buffer, 0, n);
			}
		}
		// An answer that is not a JSON object throws JSONException to the caller.
		return new JSONObject(answer.toString("UTF-8"));
	}

	/** Posts json off the main thread; a failure is only logged. */
	public static void PostServerInBackground(final String path, final JSONObject json) {
		new Thread(new Runnable() {
			public void run() {
				try {
					Logs.i("info", path + " answer = " + PostServer(path, json));
				} catch (Exception e) {
					Logs.i("info", path + " failed: " + e);
				}
			}
		}).start();
	}

	/**
	 * Sends mHashMap_Login with the platform and app id to the server's login check off the main
	 * thread; back on it, the listener hears the server's token and user, or LoginFail.
	 */
	public static void loginCheck(String platformId) {
		// The post is built on the calling thread before the worker starts, so later changes to
		// mHashMap_Login do not reach it.
		final JSONObject post = new JSONObject(mHashMap_Login);
		try {
			post.put("platformId", platformId);
			post.put("appId", Brasaria_Entry_Model.getInstance().appId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new Thread(new Runnable() {
			public void run() {
				JSONObject answer = null;
				try {
					answer = PostServer("/login/check", post);
				} catch (Exception e) {
					Logs.i("info", "loginCheck failed: " + e);
				}
				final JSONObject result = answer;
				// The result is handled on the UI thread, so the listener is always called there.
				Brasaria_Entry_Model.mActivity.runOnUiThread(new Runnable() {
					public void run() {
						// Only code 0 is success. A missing code reads as -1, and that, like a
						// network or parse failure, gives LoginFail(11).
						if (result == null || result.optInt("code", -1) != 0) {
							LoginFail(11);
							return;
						}
						JSONObject user = new JSONObject();
						try {
							// An answer such as {"code":0,"id":"7","token":"t","returnJson":{}}
							// gives token "t" and user {"id":"7","returnJson":{}}; without id or
							// returnJson the result is LoginFail(12).
							user.put("id", result.getString("id"));
							user.put("returnJson", result.getJSONObject("returnJson"));
						} catch (JSONException e) {
							LoginFail(12);
							return;
						}
						// The user id is stored before the listener runs, so calls made from
						// inside the listener already see it.
						Brasaria_Entry_Model.getInstance().userInfo.setUserID(result.optString("id"));
						mCallBackListener.Brasaria_LoginSuccess(result.optString("token"), user.toString());
					}
				});
			}
		}).start();
	}
}
