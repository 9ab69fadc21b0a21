/*
 * Adapts two channel implementations to one Brasaria_Base_Charging interface by forwarding each
 * call to the Google or Kakaotalk delegate created in Init. Lifecycle hooks are split: Google gets
 * start and resume, Kakaotalk gets pause, restart and configuration changes, and stop and
 * Destroyed reach both. Activity results are routed by request code and Channel_Spreads requests
 * by command name, with Kakaotalk as the fallback for commands.
 */
package brasaria.android.channels.KaKaoGoogle;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.HashMap;

import org.json.JSONObject;

import brasaria.android.channels.Google.Brasaria_Google_Charging;
import brasaria.android.channels.Brasaria_Base_Charging;
import brasaria.android.channels.kakaotalk.Brasaria_Kakaotalk_Charging;
import brasaria.android.pay.Brasaria_Statics;
import brasaria.android.statistics.Brasaria_Statistics_SendDebugLogs;
import brasaria.tools.android.logs.Logs;

/**
 * Splits work between two channels: Google handles payment, purchase queries and start/resume,
 * Kakaotalk handles login, account, float frame and sharing. Init must run first: apart from Pay
 * and the Google branch of onActivityResultBrasariaPay, every method uses both fields unchecked and
 * throws NullPointerException before Init.
 */
public class Brasaria_KaKaoGoogle_Charging extends Brasaria_Base_Charging {
	private final static String TAG = "Google == > ";
	private Brasaria_Google_Charging mBrasaria_Google_Charging;
	private Brasaria_Kakaotalk_Charging mBrasaria_Kakaotalk_Charging;
	private Brasaria_Statistics_SendDebugLogs mSendDebugLogs;

	// 1.1初始化，该方法将在启动应用的时候调用，Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess()
	// 只有在这里才被调用才是正确的。
	@Override
	public void Init() {
		Logs.i("info", TAG + "Init  start.");
		mBrasaria_Google_Charging = new Brasaria_Google_Charging();
		mBrasaria_Google_Charging.Init();

		mBrasaria_Kakaotalk_Charging = new Brasaria_Kakaotalk_Charging();
		mBrasaria_Kakaotalk_Charging.Init();

		// Success is reported only after both delegates' Init calls return; an exception from
		// either one skips this callback.
		Brasaria_Statics.mCallBackListener.Brasaria_InitSuccess();
	}

	// 1.2提供给第三方充值安卓价格结构
	@Override
	public boolean Pay() {
		// Unlike most methods here, a payment requested before Init returns false instead of
		// throwing.
		if (mBrasaria_Google_Charging == null) {
			return false;
		}
		return mBrasaria_Google_Charging.Pay();
	}

	// 1.3 第三方登录
	@Override
	public boolean Login() {
		return mBrasaria_Kakaotalk_Charging.Login();
	}

	// 1.4在MainActivity的onDestroy方法中调用
	@Override
	public void Destroyed() {
		// Google is torn down before Kakaotalk; if Google's Destroyed throws, Kakaotalk's is not
		// called.
		mBrasaria_Google_Charging.Destroyed();
		mBrasaria_Kakaotalk_Charging.Destroyed();

	}

	// 1.5退出游戏接口，点击退出游戏调用
	@Override
	public boolean Exit() {
		return mBrasaria_Kakaotalk_Charging.Exit();
	}

	// 1.6 切换账号，点击切换账号按钮的时候调用。
	@Override
	public void SwitchAccount() {
		mBrasaria_Kakaotalk_Charging.SwitchAccount();
	}

	// 1.7游戏内进入用户中心接口，点击用户中心按钮的时候调用。
	@Override
	public void Goto_UserCenter() {
		mBrasaria_Kakaotalk_Charging.Goto_UserCenter();
	}

	// 1.8 注销账户，注销之后的页面根据游戏进行处理。
	@Override
	public void logout() {
		mBrasaria_Kakaotalk_Charging.logout();
	}

	// 1.9解析充值返回信息
	@Override
	public boolean Analysis_ChargrInfo(JSONObject jsonObject) {
		// The Google parse result is discarded, so callers always receive true whatever the
		// payload holds.
		mBrasaria_Google_Charging.Analysis_ChargrInfo(jsonObject);
		return true;
	}

	// 1.10获取可用接口
	@Override
	public String GetEnableInterface() {
		// The three flags are fixed, so the reported interface set does not depend on runtime
		// state.
		return Brasaria_Statics.GetEnableInterface(false, false, true);
	}

	// 1、跑道悬浮框暂停游戏接口
	@Override
	public boolean Action_Pause() {

		return mBrasaria_Kakaotalk_Charging.Action_Pause();
	}

	@Override
	public void ShowFloatFrame() {

		mBrasaria_Kakaotalk_Charging.ShowFloatFrame();
	}

	@Override
	public void CloseFloatFrame() {

		mBrasaria_Kakaotalk_Charging.CloseFloatFrame();
	}

	// 2.
	// 在MainActivity 的onStart方法中调用
	@Override
	public void onStart() {
		mBrasaria_Google_Charging.onStart();
	}

	// 2.
	// 在MainActivity的onResume方法中调用
	@Override
	public void onResume() {
		mBrasaria_Google_Charging.onResume();
	}

	// 2.
	// 在MainActivity的onPause方法中调用。
	@Override
	public void onPause() {
		mBrasaria_Kakaotalk_Charging.onPause();

	}

	// 2.
	// 在MainActivity的onStop方法中调用
	@Override
	public void onStop() {
		mBrasaria_Google_Charging.onStop();
		mBrasaria_Kakaotalk_Charging.onStop();
	}

	@Override
	public void onRestart() {
		mBrasaria_Kakaotalk_Charging.onRestart();
	}

	// 2.
	// 在MainActivity的onConfigurationChanged方法中调用
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		mBrasaria_Kakaotalk_Charging.onConfigurationChanged(newConfig);
	}

	/**
	 * 请添加第三方activity onActivityResult中进行调用
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	// 2.
	// 在MainActivity的onActivityResult方法中调用
	@Override
	public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
		Logs.i("info", " requestCode = " + requestCode + " resultCode = " + resultCode);

		// Null intents, intents whose string form IsNull rejects, and request code 99998 end here
		// before either delegate sees them.
		if (data == null
				|| Brasaria_Statics.IsNull(data.toString())
				|| requestCode == 99998)
			return;
		try {
			// 购买请求的结果只交给 Google 处理
			if (requestCode != RC_REQUEST) {
				// Both delegates share this try block, so an exception thrown by Kakaotalk skips
				// the Google call for that result.
				mBrasaria_Kakaotalk_Charging.onActivityResultBrasariaPay(requestCode, resultCode, data);
			}
			
			if (mBrasaria_Google_Charging != null) {
				mBrasaria_Google_Charging.onActivityResultBrasariaPay(requestCode,
						resultCode, data);
			}
			
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	private static final int RC_REQUEST = 10001; // 购买启动的活动码

	// 总接口
	@Override
	public String Channel_Spreads(String... parameters) {

		// Dispatches on the first argument, so an empty array throws
		// ArrayIndexOutOfBoundsException and a null first element throws NullPointerException;
		// neither is caught.
		if (parameters[0].equals("CheckGooglePreRegistrationCode")) {
			mBrasaria_Google_Charging.Channel_Spreads(parameters);
		} else if (parameters[0].equals("ConsumeGooglePreRegistrationCode")) {
			mBrasaria_Google_Charging.Channel_Spreads(parameters);
		} else if (parameters[0].equals("QueryInventoryPurchase")) {
			mBrasaria_Google_Charging.Channel_Spreads(parameters);
		} else if (parameters[0].equals("CheckGooglePromotionCode")) {
			mBrasaria_Google_Charging.Channel_Spreads(parameters);
		} else if (parameters[0].equals("SkuDetails")
				|| parameters[0].equals("SubsSkuDetails")) {
			mBrasaria_Google_Charging.Channel_Spreads(parameters);
		} else {
			// Any unrecognised command, including a misspelled Google one, falls through to
			// Kakaotalk.
			mBrasaria_Kakaotalk_Charging.Channel_Spreads(parameters);
		}

		// The delegate's reply is not passed on: this overload returns null for every command,
		// unlike the map overload, which returns an empty string.
		return null;
	}

	@Override
	public String Channel_Spreads(HashMap<String, Object> mHashMap,
			Object... parameters) {
		// Map-based requests skip the command check and always go to Kakaotalk.
		mBrasaria_Kakaotalk_Charging.Channel_Spreads(mHashMap, parameters);
		return "";
	}

	@Override
	public void GoSnsShare(int thirdType, String mTitle, String mText,
			String Image_Path, String Image_Url) {
		mBrasaria_Kakaotalk_Charging.GoSnsShare(thirdType, mTitle, mText,
				Image_Path, Image_Url);
	}
}
