package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the Tencent push SDK (not the real one): its settings, and the token that the
 * device keeps after XGPushManager.registerPush.
 */
public class XGPushConfig {
	static final String PREFS = "tpush.stand-in";
	static boolean debug;
	static boolean otherPush;

	public static void enableDebug(Context context, boolean enable) {
		// Only stores the flag; the Tencent SDK turns on its logging.
		debug = enable;
	}

	public static void enableOtherPush(Context context, boolean enable) {
		otherPush = enable;
	}

	/** The token registerPush issued on this device, or null before. */
	public static String getToken(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", null);
	}
}
