/*
 * Guest sign-in: stores the device's Android id as the login user and sends it to the platform
 * server's login check, whose answer reaches the game's listener.
 */
package brasaria.android.account;

import android.provider.Settings;

import java.util.HashMap;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;

public class Brasaria_Account_Interface {
	private static final String guestPlatformId = "0000"; // 游客登录验证使用的平台id

	/** Guest login: the device id is the user the platform server checks. */
	public static void Brasaria_Quicklogin() {
		// A fresh map replaces whatever an earlier sign-in left, so loginCheck posts only userId
		// and the guest platform id.
		Brasaria_Statics.mHashMap_Login = new HashMap<String, Object>();
		Brasaria_Statics.mHashMap_Login.put("userId", Settings.Secure.getString(
				Brasaria_Entry_Model.mActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
		Brasaria_Statics.loginCheck(guestPlatformId);
	}
}
