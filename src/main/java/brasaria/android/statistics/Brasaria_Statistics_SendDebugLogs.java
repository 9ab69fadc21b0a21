/*
 * Packs a game log with the current app id, user id and role id, then posts it to the server's
 * /log path.
 */
package brasaria.android.statistics;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;

/**
 * Posts a game log, with the app, the player and the role, to the platform server off the main
 * thread.
 */
public class Brasaria_Statistics_SendDebugLogs {

	public void SendLogs(String logId, String logKey, HashMap<String, Object> map) {
		Brasaria_Entry_Model model = Brasaria_Entry_Model.getInstance();
		JSONObject log = new JSONObject();
		try {
			log.put("log_id", logId);
			log.put("log_key", logKey);
			// The caller's map becomes a nested JSON object under log_json.
			log.put("log_json", new JSONObject(map));
			log.put("app_id", model.appId);
			log.put("user_id", model.userInfo.getUserID());
			// role_id is "" until Brasaria_SetGameInfo has stored a role.
			log.put("role_id", model.gameInfo.optString("role_id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Nothing is returned; a failed post only shows in the info log.
		Brasaria_Statics.PostServerInBackground("/log", log);
	}
}
