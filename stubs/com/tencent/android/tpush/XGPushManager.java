package com.tencent.android.tpush;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Tencent push SDK (not the real one): registration issues a token once per
 * device, keeps it for XGPushConfig.getToken and reports it to the callback.
 */
public class XGPushManager {

	public static void registerPush(Context context, XGIOperateCallback callback) {
		String token = XGPushConfig.getToken(context);
		if (token == null) {
			// Made locally; the Tencent SDK gets its token from Tencent's servers.
			token = UUID.randomUUID().toString().replace("-", "");
			context.getSharedPreferences(XGPushConfig.PREFS, Context.MODE_PRIVATE).edit().putString("token", token)
					.commit();
		}
		callback.onSuccess(token, 0);
	}
}
