/*
 * Keeps at most one progress dialog in a static field, replacing any open one on each show.
 */
package brasaria.android.view;

import android.app.Activity;
import android.app.ProgressDialog;

/** The one loading dialog shown while a channel request runs. */
public class Brasaria_Loading {
	private static ProgressDialog mDialog;

	public static void show_Loading(Activity activity, String message, boolean cancelable) {
		// The previous dialog is dismissed first, so two shows in a row never leave two dialogs
		// open.
		stop_Loading();
		mDialog = new ProgressDialog(activity);
		mDialog.setMessage(message);
		mDialog.setCancelable(cancelable);
		mDialog.show();
	}

	public static void stop_Loading() {
		if (mDialog != null) {
			mDialog.dismiss();
			// Clearing the field makes a second stop do nothing.
			mDialog = null;
		}
	}
}
