/*
 * Info logging behind one static switch, on by default.
 */
package brasaria.tools.android.logs;

import android.util.Log;

/**
 * When IsLogs is false, messages are dropped before they reach android.util.Log.
 */
public class Logs {
	/** Switched by Brasaria_Entry.SetLogs. */
	public static boolean IsLogs = true;

	public static void i(String tag, String msg) {
		if (IsLogs) {
			Log.i(tag, msg);
		}
	}
}
