/*
 * Front door for the game. getInstance records the activity, and Brasaria_Init stores the listener
 * and app id, then builds the channel class named by Brasaria_Channels_Info and calls its Init.
 * Later calls go to that channel through mCharging, which stays null until init succeeds. Orders,
 * callbacks and role data go into the shared Brasaria_Statics and Brasaria_Entry_Model fields for
 * the channel to read. Server posts and the push token do not need a channel.
 */
package brasaria.android.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.tencent.android.tpush.XGPushConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.callback.Brasaria_PushCallBack;
import brasaria.android.callback.Brasaria_SpreadsCallBack;
import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.channels.Info.Brasaria_Channels_Info;
import brasaria.android.statistics.Brasaria_Statistics_SendDebugLogs;
import brasaria.tools.android.logs.Logs;

/**
 * The platform's entry: loads the channel that Brasaria_Channels_Info names and hands each call to
 * it. Before Brasaria_Init has loaded a channel, the calls that go to it do nothing.
 */
public class Brasaria_Entry {
	private static Brasaria_Entry instance;
	/**
	 * This is null before Brasaria_Init and after a failed init. Every forwarding method checks
	 * it, so it then does nothing.
	 */
	private Brasaria_Base_Charging mCharging;

	public static Brasaria_Entry getInstance(Activity activity) {
		// Each call replaces the activity, even when the instance already exists, so channels and
		// server calls use the latest activity passed in.
		Brasaria_Entry_Model.mActivity = activity;
		if (instance == null) {
			instance = new Brasaria_Entry();
		}
		return instance;
	}

	public void SetLogs(boolean isLogs) {
		Logs.IsLogs = isLogs;
	}

	public void Brasaria_Init(String appId, String versionName, String versionCode, Brasaria_CallBackListener listener) {
		Logs.i("info", "Brasaria_Init appId = " + appId + " version = " + versionName + "(" + versionCode + ")");
		// The listener and app id are stored before the channel is built, so the channel's Init
		// can already use them.
		Brasaria_Statics.mCallBackListener = listener;
		Brasaria_Entry_Model.getInstance().appId = appId;
		Brasaria_Channels_Info info = new Brasaria_Channels_Info();
		try {
			// The class is package plus class name from Brasaria_Channels_Info. A missing class, a
			// class that is not a Brasaria_Base_Charging, or an Init that throws all end in the
			// catch below.
			mCharging = (Brasaria_Base_Charging) Class.forName(info.getPackageName() + "." + info.getClassName())
					.newInstance();
			// The channel reports Brasaria_InitSuccess itself.
			mCharging.Init();
		} catch (Exception e) {
			Logs.i("info", "Brasaria_Init failed: " + e);
			// The field is reset so that a channel whose Init threw receives no further calls. The
			// game hears InitFail(-1).
			mCharging = null;
			listener.Brasaria_InitFail(-1);
		}
	}

	public void Brasaria_SetSpreadsCallBack(Brasaria_SpreadsCallBack callBack) {
		Brasaria_Statics.mSpreadsCallBack = callBack;
	}

	public void Brasaria_Login() {
		if (mCharging != null) {
			// The channel reports the login result through the listener, so the boolean returned
			// here is ignored.
			mCharging.Login();
		}
	}

	public void Brasaria_Logout() {
		if (mCharging != null) {
			mCharging.logout();
		}
	}

	public void Brasaria_GoCenter() {
		if (mCharging != null) {
			mCharging.Goto_UserCenter();
		}
	}

	public void Brasaria_SwitchAccount() {
		if (mCharging != null) {
			mCharging.SwitchAccount();
		}
	}

	/** Keeps the order and its callback for the channel; a channel that cannot pay fails it at once. */
	public void Brasaria_Pay(String productId, String price, String currency, String productName, String productNum,
			String description, String notifyUrl, String ext, Brasaria_PaymentCallBack callBack) {
		HashMap<String, String> order = new HashMap<String, String>();
		order.put("product_id", productId);
		order.put("price", price);
		order.put("currency", currency);
		order.put("product_name", productName);
		order.put("product_num", productNum);
		order.put("description", description);
		order.put("notify_url", notifyUrl);
		order.put("ext", ext);
		// Each call replaces the stored order and callback, so the channel only ever sees the
		// latest payment.
		Brasaria_Statics.mHashMap_Order = order;
		Brasaria_Statics.mPaymentCallBack = callBack;
		// With no channel, or a Pay that returns false, the game gets PaymentFail(-1, "",
		// productId) at once.
		if (mCharging == null || !mCharging.Pay()) {
			callBack.Brasaria_PaymentFail(-1, "", productId);
		}
	}

	public String Brasaria_Channel_Spreads(String... parameters) {
		return mCharging == null ? null : mCharging.Channel_Spreads(parameters);
	}

	public String Brasaria_Channel_Spreads(HashMap<String, Object> mHashMap, Object... parameters) {
		return mCharging == null ? null : mCharging.Channel_Spreads(mHashMap, parameters);
	}

	/** Keeps the role and posts it with its type to the platform server. */
	public void Brasaria_SetGameInfo(int type, String secName, String sec, String roleName, String roleId,
			String level, String vip) {
		JSONObject info = new JSONObject();
		try {
			info.put("type", type);
			info.put("sec_name", secName);
			info.put("sec", sec);
			info.put("role_name", roleName);
			info.put("role_id", roleId);
			info.put("level", level);
			info.put("vip", vip);
			// The copy is taken before app_id and user_id are added, so gameInfo keeps only the
			// role fields that the service page and logs read.
			Brasaria_Entry_Model.getInstance().gameInfo = new JSONObject(info.toString());
			info.put("app_id", Brasaria_Entry_Model.getInstance().appId);
			info.put("user_id", Brasaria_Entry_Model.getInstance().userInfo.getUserID());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The post goes out even if filling the JSON failed partway, and an answer or a failure is
		// only logged.
		Brasaria_Statics.PostServerInBackground("/game/info", info);
	}

	public void Brasaria_SendGameInfoLog(String logId, String logKey, HashMap<String, Object> map) {
		new Brasaria_Statistics_SendDebugLogs().SendLogs(logId, logKey, map);
	}

	public String getChannelId() {
		// This is the manifest meta-data as text, or null when it is absent.
		return Brasaria_Statics.GetMetaData("BRASARIA_CHANNEL_ID");
	}

	public void Brasaria_GetPushToken(Brasaria_PushCallBack callBack) {
		String token = XGPushConfig.getToken(Brasaria_Entry_Model.mActivity);
		// IsNull treats null, "" and "null" as no token, and the callback then gets Fail("").
		if (Brasaria_Statics.IsNull(token)) {
			callBack.Fail("");
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("pushtoken", token);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On success the callback gets {"pushtoken": token}.
		callBack.Success(json.toString());
	}

	public void Brasaria_onStart() {
		if (mCharging != null) {
			mCharging.onStart();
		}
	}

	public void Brasaria_onResume() {
		if (mCharging != null) {
			mCharging.onResume();
		}
	}

	public void Brasaria_onPause() {
		if (mCharging != null) {
			mCharging.onPause();
		}
	}

	public void Brasaria_onStop() {
		if (mCharging != null) {
			mCharging.onStop();
		}
	}

	public void Brasaria_onRestart() {
		if (mCharging != null) {
			mCharging.onRestart();
		}
	}

	public void Brasaria_onDestroy() {
		if (mCharging != null) {
			mCharging.Destroyed();
		}
	}

	public void Brasaria_onConfigurationChanged(Configuration newConfig) {
		if (mCharging != null) {
			mCharging.onConfigurationChanged(newConfig);
		}
	}

	public void Brasaria_onNewIntent(Intent intent) {
		// The intent is stored so that later getIntent calls see it; the channel is not told.
		Brasaria_Entry_Model.mActivity.setIntent(intent);
	}

	public void Brasaria_onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mCharging != null) {
			// Every result is passed on; the channel filters by its own request code.
			mCharging.onActivityResultBrasariaPay(requestCode, resultCode, data);
		}
	}
}
