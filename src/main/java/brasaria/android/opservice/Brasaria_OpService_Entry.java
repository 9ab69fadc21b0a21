/*
 * Builds the customer-service question page address from the server meta-data and the stored app,
 * user and role, then opens it in a viewer.
 */
package brasaria.android.opservice;

import android.content.Intent;
import android.net.Uri;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;

/**
 * Customer service: opens the platform's question page for the signed-in player and role.
 */
public class Brasaria_OpService_Entry {
	private static Brasaria_OpService_Entry instance = new Brasaria_OpService_Entry();

	public static Brasaria_OpService_Entry getInstance() {
		return instance;
	}

	public void EnterServiceQuestion() {
		Brasaria_Entry_Model model = Brasaria_Entry_Model.getInstance();
		// This gives the server URL plus /service/question?app_id=…&user_id=…&role_id=…. role_id
		// is empty until Brasaria_SetGameInfo has run, because optString returns "".
		Uri page = Uri.parse(Brasaria_Statics.GetMetaData(Brasaria_Statics.SERVER_URL_KEY) + "/service/question")
				.buildUpon()
				.appendQueryParameter("app_id", model.appId)
				.appendQueryParameter("user_id", model.userInfo.getUserID())
				.appendQueryParameter("role_id", model.gameInfo.optString("role_id"))
				.build();
		// ACTION_VIEW leaves the choice of app, usually a browser, to the system.
		Brasaria_Entry_Model.mActivity.startActivity(new Intent(Intent.ACTION_VIEW, page));
	}
}
