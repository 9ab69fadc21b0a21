/*
 * Looks up string resources by name at run time, so code can read them without compiled resource
 * ids.
 */
package brasaria.android.pay;

import android.content.Context;

public class Brasaria_GetResId {

	/** The string resource of that name, or "" when there is none. */
	public static String GetString(Context context, String name) {
		// getIdentifier returns 0 for an unknown name, which this method turns into "".
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? "" : context.getString(id);
	}
}
