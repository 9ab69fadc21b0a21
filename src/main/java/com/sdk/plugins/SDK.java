/*
 * Connects a game's string-based calls to the Brasaria account, payment and social SDK, and to
 * Adjust tracking and XG push, through a single instance reached by getInstance. onCreate must run
 * first, because it sets the activity that nearly every method uses. All the activity lifecycle
 * methods other than onCreate forward to Brasaria; onResume and onPause also forward to Adjust.
 * Most request methods post their work with runOnUiThread and return VOID, and their results
 * arrive later through Brasaria callbacks. Those callbacks call SDKPatch, which reports to the
 * SDKCallback given to setCallbacker. A few getters, such as getDeviceID, getChannelId and the
 * clipboard read, return their value directly.
 */
package com.sdk.plugins;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.account.Brasaria_Account_Interface;
import brasaria.android.callback.Brasaria_CallBackListener;
import brasaria.android.callback.Brasaria_PaymentCallBack;
import brasaria.android.callback.Brasaria_PushCallBack;
import brasaria.android.callback.Brasaria_SpreadsCallBack;
import brasaria.android.opservice.Brasaria_OpService_Entry;
import brasaria.android.pay.Brasaria_Entry;

public class SDK {
	/**
	 * Created eagerly, and the private constructor leaves getInstance as the only way to reach it,
	 * so all callers share act, device, packageInfo and orderPrice.
	 */
	private static SDK msdk = new SDK();
	private Activity act;
	private MystiqueDevice device;
	private MystiquePackage packageInfo;
	/**
	 * pay writes this from the order's price, and the payment success callback reads it later to
	 * compute Adjust revenue, so it holds the price from the most recent pay call that parsed one.
	 */
	private double orderPrice;
	/**
	 * Returned by methods whose real outcome comes later through SDKPatch, or that have nothing to
	 * return.
	 */
	private final String VOID = "VOID";

	private SDK() {
	}

	public static SDK getInstance() {
		return msdk;
	}

	private Handler mhandler = new Handler(){
		public void handleMessage(Message msg) {
		};
	};

	public void setCallbacker(SDKCallback callbacker) {

		// Stored in a static field of SDKPatch, so every SDKPatch report goes to this one
		// callback; SDKPatch calls it without a null check, so it has to be set before any
		// Brasaria result arrives.
		SDKPatch.sdkCallback = callbacker;
	}

	/**
	 * Must run before the other calls. It is the only place act, device and packageInfo are set,
	 * and most methods dereference act. The launch intent is parsed last, after Adjust and Brasaria
	 * are set up.
	 */
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		act = activity;
		device = new MystiqueDevice(act);
		packageInfo = new MystiquePackage(act.getApplication());

		// 1.获取当前应用的Context
		Context context = activity.getApplicationContext();

		// 2.关闭logcat调试输出
		XGPushConfig.enableDebug(context, false);

		// 3.获取设备Token
		String deviceToken = XGPushConfig.getToken(context);
		// The token is read before registerPush below, so the device object keeps whatever token
		// XG holds at this point, not one produced by this registration.
		device.setDeviceToken(deviceToken);

		// 5.客户端注册信鸽服务
		SDKLog.d("aaaaaaaaaaaaaaaaaaaaa");
		XGPushConfig.enableOtherPush(context,true);
		// The registration result is only logged; the token passed to onSuccess is not stored
		// anywhere.
		XGPushManager.registerPush(context, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				SDKLog.w("+++ register push sucess. token:" + data);
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				SDKLog.w("+++ register push fail. token:" + data + ", errCode:" + errCode + ",msg:" + msg);
			}
		});
		SDKLog.d("bbbbbbbbbbbbbbbbbbbbb");




		AdjustConfig config = new AdjustConfig(activity, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
		Adjust.onCreate(config);
		Brasaria_Entry.getInstance(act).SetLogs(false);
		analysisAppLink(act.getIntent());
	}

	/**
	 * Calls Brasaria_Init on the UI thread with app id "1" and the package's version text and
	 * code, and registers the listener that routes account events to SDKPatch. It then sets the
	 * spreads callback that handles share, friend-list and unregister results. It returns VOID,
	 * and the outcome comes through initSuccess or initFail.
	 */
	public String init(String params) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The int version code becomes a string by concatenation, so 12 is passed as
					// "12".
					Brasaria_Entry.getInstance(act).Brasaria_Init("1", packageInfo.getVersionText(), packageInfo.getVersionCode() + "", new Brasaria_CallBackListener() {

						public void Brasaria_LoginSuccess(String token, String userJson) {
							try {
								// userJson needs an id field plus a returnJson field that is
								// itself a JSON string and is parsed separately. If either is
								// missing, a JSONException is thrown and caught, so neither
								// loginSuccess nor loginFail is reported.
								JSONObject jsonObject = new JSONObject(userJson);
								JSONObject resultObject = new JSONObject();
								String uidString = jsonObject.get("id").toString();
								JSONObject returnjson = new JSONObject(jsonObject.optString("returnJson"));
								SDKLog.d("registerPush");
								// Builds the fixed shape the game reads; fields this SDK does not
								// supply are sent as empty strings, expired_time as 0, and a
								// missing message_blocked as false.
								resultObject.put("type", "android");
								resultObject.put("openid", uidString);
								resultObject.put("nickname", returnjson.optString("kakaoNickName"));
								resultObject.put("user_id", returnjson.optString("kakaoUserId"));
								resultObject.put("token", token);
								resultObject.put("refresh_token", "");
								resultObject.put("pay_token", "");
								resultObject.put("pf", "");
								resultObject.put("pf_key", "");
								resultObject.put("expired_time", 0);
								resultObject.put("message_blocked",returnjson.optBoolean("message_blocked"));

								SDKPatch.loginSuccess(resultObject.toString());
								SDKLog.d(resultObject.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						public void Brasaria_LoginFail(int errorCode) {
							SDKPatch.loginFail();
							return;
						}

						// The push token request is started before success is reported to the
						// game.
						public void Brasaria_InitSuccess() {
							getToken();
							SDKPatch.initSuccess() ;
						}

						public void Brasaria_InitFail(int errorCode) {
							SDKPatch.initFail();
							return;
						}

						public void Brasaria_ExitGame() {
							return;
						}

						public void Brasaria_LogoutSuccess() {
							SDKPatch.logoutSuccess();
						}

						public void Brasaria_LogoutFail(int errorCode) {
							SDKPatch.logoutFail();
						}

						public void Brasaria_SwitchingAccount(boolean state,
															 String openid, String account) {
							return;
						}
					});
					Brasaria_Entry.getInstance(act).Brasaria_SetSpreadsCallBack(new Brasaria_SpreadsCallBack() {
						// Branches on type, with params[0] carrying the result: a status code for
						// PhotoShare and a JSON string for the other types. A type matching no
						// branch is ignored.
						public void Brasaria_Spreads(String type, String... params) {

							if (type.equals("PhotoShare")) {
								// Only the exact code "0" counts as success; any other value
								// reports a share failure.
								if ("0".equals(params[0])) {
									SDKPatch.shareSuccess();
								} else {
									SDKPatch.shareFail();
								}
							} else if ("KakaoGetFriends".equals(type)) {
								// An empty result is reported as a failure directly, because
								// parsing "" would throw.
								if(params[0].equals(""))
								{
									SDKPatch.getFriendsInfoFail();
									return ;
								}
								try {
									JSONObject getFriendJSON = new JSONObject(params[0]);
									if(getFriendJSON.getString("result").equals("Succeed")) {
										JSONObject getFriendData = getFriendJSON.getJSONObject("data");

										// A Succeed result with neither friends key is only
										// logged, so the game receives neither success nor
										// failure.
										if (getFriendData.has("app_friends_info") || getFriendData.has("friends_info")) {
											SDKPatch.getFriendsInfoSuccess(getFriendData.toString());
										}else{
											SDKLog.e("Brasaria_Spreads id == 1  数据错误");
											return ;
										}
									}else{
										SDKPatch.getFriendsInfoFail();
									}
								} catch (JSONException e) {
									e.printStackTrace();
									SDKPatch.getFriendsInfoFail();
								}
							}else if("KakaoSendLinkMessage".equals(type))
							{
								if(params[0].equals(""))
								{
									SDKPatch.shareFail();
									return ;
								}
								try {
									JSONObject sendResultJSON = new JSONObject(params[0]);
									if(sendResultJSON.getString("result").equals("Succeed")) {
										SDKPatch.shareSuccess();
									}else{
										SDKPatch.shareFail();
									}
								} catch (JSONException e) {
									e.printStackTrace();
									SDKPatch.shareFail();
								}

							}else if("KakaoUnregister".equals(type)){

								try {
									// Unlike the other branches, a parse failure here reports
									// nothing to the game.
									JSONObject json = new JSONObject(params[0]);
									if(json.getInt("status") == 0) {
										SDKPatch.unRegisterSuccess();
									}else{
										SDKPatch.unRegisterFail();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		return VOID;
	}

	/**
	 * Maps the game's type "0" to 1, and any other value, including a missing one, to 2, then
	 * passes the role data to Brasaria on the calling thread rather than the UI thread.
	 */
	public String sendUserInfo(String userInfo) {
		try {
			JSONObject jsonObject = new JSONObject(userInfo);
			String type = jsonObject.optString("type");
			int newType;
			if("0".equals(type)){
				newType = 1;
			} else {
				newType = 2;
			}

			// Absent keys are passed as empty strings, since optString returns "" for them.
			Brasaria_Entry.getInstance(act).Brasaria_SetGameInfo(
					newType,
					jsonObject.optString("sec_name"), 
					jsonObject.optString("sec"), 
					jsonObject.optString("role_name"), 
					jsonObject.optString("role_id"), 
					jsonObject.optString("level"), 
					jsonObject.optString("vip")
			);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return VOID;
	}

	public String getDeviceID(String params) {

		return device.getDeviceID();
	}

	public String getDeviceInfo(String params) {

		return device.getDeviceDetail(act);
	}

	public void onResume() {
		SDKLog.d("onResume");
		// Adjust session tracking relies on this call being paired with the one in onPause.
		Brasaria_Entry.getInstance(act).Brasaria_onResume();
		Adjust.onResume();
	}

	public void onRestart() {
		SDKLog.d("onRestart");
		Brasaria_Entry.getInstance(act).Brasaria_onRestart();
	}

	public void onStart() {
		SDKLog.d("onStart");
		Brasaria_Entry.getInstance(act).Brasaria_onStart();
	}

	public void onPause() {
		SDKLog.d("onPause");
		Brasaria_Entry.getInstance(act).Brasaria_onPause();
		Adjust.onPause();
	}

	public void onStop() {
		SDKLog.d("onStop");
		Brasaria_Entry.getInstance(act).Brasaria_onStop();
	}

	/**
	 * App-link data is parsed before Brasaria sees the intent. The parsing itself is posted to the
	 * UI thread.
	 */
	public void onNewIntent(Intent paramIntent) {
		SDKLog.d("onNewIntent");
		analysisAppLink(paramIntent);
		Brasaria_Entry.getInstance(act).Brasaria_onNewIntent(paramIntent);

	}

	public void onDestroy() {
		SDKLog.d("onDestroy");
		Brasaria_Entry.getInstance(act).Brasaria_onDestroy();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		Brasaria_Entry.getInstance(act).Brasaria_onConfigurationChanged(newConfig);
	}

	/**
	 * The result arrives through Brasaria_LoginSuccess or Brasaria_LoginFail in the listener that
	 * init registers.
	 */
	public String login(String params) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Brasaria_Entry.getInstance(act).Brasaria_Login();
			}
		});

		return VOID;
	}

	public String quickLogin(String params) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Called statically, unlike the other account actions, which go through the
				// Brasaria_Entry instance.
				Brasaria_Account_Interface.Brasaria_Quicklogin();
			}
		});
		return VOID;
	}

	public String logout(String params){
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Brasaria_Entry.getInstance(act).Brasaria_Logout();
			}
		});

		return VOID;
	}

	/**
	 * Parses orderInfo on the UI thread, stores the price in orderPrice and starts a Brasaria
	 * payment. The callback reports only success or failure to the game, and on success it also
	 * sends an Adjust revenue event.
	 */
	public String pay(final String orderInfo) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Reads product_id, price, product_name, product_num, description, notify_url
					// and ext; currency defaults to "9" when absent.
					JSONObject jsonObject = new JSONObject(orderInfo);
					// Price must parse as a double: Double.parseDouble fails on "" when price is
					// absent, and only JSONException is caught here. The same string is also
					// passed unchanged to Brasaria_Pay.
					orderPrice = Double.parseDouble(jsonObject.optString("price"));
					Brasaria_Entry.getInstance(act).Brasaria_Pay(
							jsonObject.optString("product_id"),             // 商品ID
							jsonObject.optString("price"),                  // 商品价格
							jsonObject.optString("currency", "9"),          // 支付商品货币单位，默认填写9
							jsonObject.optString("product_name"),           // 商品名称
							jsonObject.optString("product_num"),            // 商品数量
							jsonObject.optString("description"),            // 商品描述
							jsonObject.optString("notify_url"),             // 游戏通知Url地址
							jsonObject.optString("ext"),                    // 扩展参数
							new Brasaria_PaymentCallBack() {                 // 支付回调接口
								public void Brasaria_PaymentSuccess(int price,
																   String orderID, String productID) {
									JSONObject result = new JSONObject();

									try {
										result.put("order_id",orderID);
										result.put("product_id",productID);
										//adjust
										AdjustEvent adevent = new AdjustEvent("rkfu8i"); // Revenue event token
										// Revenue is orderPrice times a fixed factor; a price of
										// 110000, for example, gives about 0.9967 USD.
										adevent.setRevenue(orderPrice * 0.00000906059727457, "USD");
										Adjust.trackEvent(adevent);


										SDKPatch.chargeSuccess(result.toString());
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								public void Brasaria_PaymentFail(int errorCode,
																String orderID, String productID) {
									SDKPatch.chargeFail();
								}
								// Order creation is only logged, so the game hears only the
								// payment success or failure.
								public void Brasaria_OrderSuccess(int price,
																 String ServerURL, String AppInfo) {
									SDKLog.d("Brasaria_OrderSuccess");
								}
							});
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

		return VOID;	}

	public String openUserCenter(String params) {
		act.runOnUiThread(new Runnable() {
			public void run() {				
				Brasaria_Entry.getInstance(act).Brasaria_GoCenter();
			}
		});
		return VOID;
	}

	public String switchUser(String params) {
		act.runOnUiThread(new Runnable() {
			public void run() {			
				Brasaria_Entry.getInstance(act).Brasaria_SwitchAccount();
			}
		});		
		return VOID;
	}

	/**
	 * A null url does nothing; any other value is parsed and opened with an ACTION_VIEW intent
	 * started from the activity.
	 */
	public String loadBrowserUrl(String url) {
		if (url != null) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			act.startActivity(intent);
		}

		return VOID;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Brasaria_Entry.getInstance(act).Brasaria_onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * log_json must be a JSON object encoded as a string inside params. Its top-level keys and
	 * values are copied into a map and sent with log_id and log_key. If log_json is absent or not
	 * an object, the parse throws and nothing is sent.
	 */
	public String sendLog(final String params) {

		act.runOnUiThread(new Runnable() {
			public void run() {

				try {
					JSONObject jsonObject = new JSONObject(params);
					HashMap<String, Object> jsonhash = new HashMap<String, Object>();
					JSONObject logJson = new JSONObject(jsonObject.optString("log_json"));
					if(logJson != null)
					{
						Iterator<String> iterator = logJson.keys();
						while(iterator.hasNext())
						{
							String key = iterator.next();
							jsonhash.put(key, logJson.opt(key));
						}
					}
					Brasaria_Entry.getInstance(act).Brasaria_SendGameInfoLog(jsonObject.optString("log_id"),
							jsonObject.optString("log_key"),
							jsonhash);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
		return VOID;
	}

	/**
	 * Every key other than receiverId and templateId goes into the map passed to Brasaria. For
	 * example, {"receiverId":"a","templateId":"7","title":"x"} sends {title=x} with ids "a" and
	 * "7". A missing id is sent as "", and the result returns through the KakaoSendLinkMessage
	 * branch of the spreads callback.
	 */
	public String share(final String params){

		if(params == null)
		{
			return VOID;
		}
		SDKLog.d("share = " + params);
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String receiverId = "";
				String templateId = "";
				try {
					JSONObject jsonObject = new JSONObject(params);
					HashMap<String,Object> temp = new HashMap<String,Object>();
					for(Iterator<String> iterator = jsonObject.keys();iterator.hasNext();){

						String key = iterator.next();

						if("receiverId".equals(key))
						{
							receiverId = jsonObject.optString(key);

						}else if("templateId".equals(key))
						{
							templateId = jsonObject.optString(key);
						}else {
							temp.put(key,jsonObject.opt(key));
						}
					}
					Brasaria_Entry.getInstance(act).Brasaria_Channel_Spreads(temp, "KakaoSendLinkMessage",receiverId,templateId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		return VOID;
	}

	public String getChannelId(String params){

		SDKLog.d("tester getChannelId");
		SDKLog.d(Brasaria_Entry.getInstance(act).getChannelId());
		return Brasaria_Entry.getInstance(act).getChannelId();
	}

	public String enterServiceQuestion(String params) {

		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Brasaria_OpService_Entry.getInstance().EnterServiceQuestion();
			}
		});

		return VOID;
	}

	/**
	 * Null or empty tokens return VOID without tracking; any other string is used directly as the
	 * Adjust event token.
	 */
	public String trackEvent(final String event){

		if(event == null || "".equals(event))
		{
			return VOID;
		}
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdjustEvent adevent = new AdjustEvent(event);
				Adjust.trackEvent(adevent);
			}
		});

		return VOID;
	}

	/**
	 * Maps each package name hosted by a running process to that process's index in the list. A
	 * package listed under several processes keeps the last index, because put overwrites. A null
	 * list yields "{}".
	 */
	public String getRunTimePackageNames(String params){

		JSONObject packageIndexes = new JSONObject();
		List<ActivityManager.RunningAppProcessInfo> procList;
		ActivityManager actMng = (ActivityManager)act.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		procList = actMng.getRunningAppProcesses();
		if(procList!=null)
		{
			for (int i=0; i<procList.size(); i++) {

				String pkgName;
				String[] pkgNameList = procList.get(i).pkgList;

				for (int j=0; j<pkgNameList.length; j++) {
					pkgName = pkgNameList[j];

					try {
						packageIndexes.put(pkgName, i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return packageIndexes.toString();
	}

	public String getFriendList(String params) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The result comes back through the KakaoGetFriends branch of the spreads callback
				// set in init.
				Brasaria_Entry.getInstance(act).Brasaria_Channel_Spreads("KakaoGetFriends");
			}
		});

		return VOID;
	}


	public String unRegister(String params) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The result comes back through the KakaoUnregister branch of the spreads callback
				// set in init.
				Brasaria_Entry.getInstance(act).Brasaria_Channel_Spreads("KakaoUnregister");
			}
		});

		return VOID;
	}


	/**
	 * Asks Brasaria for its push token and only logs the pushtoken field; a failure is ignored.
	 */
	public void getToken()
	{
		Brasaria_Entry.getInstance(act).Brasaria_GetPushToken(new Brasaria_PushCallBack() {
			@Override
			public void Success(String result) {
				try {
					SDKLog.d("pushtoken=============================  " + new JSONObject(result).getString("pushtoken"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void Fail(String result) {

			}
		});
	}

	/**
	 * Writes data as plain text with no label. When called off the UI thread, the write is posted,
	 * so a getSystemCopyString call made right after may still see the old clip.
	 */
	public String setSystemCopyStr(final String data) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager cmb = (ClipboardManager) act.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
				if (cmb != null) {
					ClipData clip = ClipData.newPlainText(null, data);
					cmb.setPrimaryClip(clip);

					SDKLog.d("setSystemCopyStr " + data);
					// 检查剪贴板是否有内容
					if (cmb.hasPrimaryClip()) {
						ClipData item = cmb.getPrimaryClip();
						CharSequence text = item.getItemAt(0).getText();
					}
				}
			}
		});
		return VOID;
	}

	/**
	 * An empty clipboard, or a first item with no text, returns VOID, so copied text equal to "VOID" cannot be told apart from
	 * it. Reads on the calling thread.
	 */
	public String getSystemCopyString(String params) {
		// Gets a handle to the clipboard service.
		ClipboardManager mClipboard = (ClipboardManager)act.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = mClipboard.getPrimaryClip();
		mClipboard.hasPrimaryClip();
		// An empty clipboard yields VOID.
		if (clip == null || (clip.getItemCount() <= 0)) {
			return VOID;
		}

		// Only the first clip item is read.
		CharSequence text = clip.getItemAt(0).getText();
		SDKLog.d("SystemCopyString " + text);
		return text == null ? VOID : text.toString();
	}

	/**
	 * Handles only ACTION_VIEW intents that carry data. The host and path are each passed to
	 * SDKPatch.setUrlData under url_host and url_path, and only when non-empty. The intent is read
	 * when the posted task runs, not when this method returns.
	 */
	public String analysisAppLink(final Intent m_intent){
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Uri m_uri = m_intent.getData();

				String m_action = m_intent.getAction();
				String m_dataString = m_intent.getDataString();
				if (Intent.ACTION_VIEW.equals(m_action) &&
						m_dataString != null && m_uri != null) {
					String host = m_uri.getHost();
					String path = m_uri.getPath();

					SDKLog.d("host   =  " + host);
					SDKLog.d("path   =  " + path);
					if(host != null && !host.isEmpty())
					{
						SDKPatch.setUrlData("url_host",host);

					}
					if(path != null && !path.isEmpty())
					{
						SDKPatch.setUrlData("url_path",path);
					}
				}

			}
		});
		return VOID;
	}
}
