/*
 * Process-wide state shared by the entry, the channels and the server calls: the static activity
 * plus one instance holding the app, the signed-in user and the last role.
 */
package brasaria.android.pay;

import android.app.Activity;

import org.json.JSONObject;

public class Brasaria_Entry_Model {
	/** The game's activity, set by Brasaria_Entry.getInstance before any channel is built. */
	public static Activity mActivity;
	private static Brasaria_Entry_Model instance = new Brasaria_Entry_Model();

	/**
	 * loginCheck sets the user id only after the server accepts the login; before that getUserID
	 * returns null.
	 */
	public Brasaria_UserInfo userInfo = new Brasaria_UserInfo();
	/**
	 * Brasaria_Init sets this before the channel is built.
	 */
	public String appId;
	/** The role the game last reported through Brasaria_SetGameInfo. */
	public JSONObject gameInfo = new JSONObject();

	public static Brasaria_Entry_Model getInstance() {
		return instance;
	}
}
