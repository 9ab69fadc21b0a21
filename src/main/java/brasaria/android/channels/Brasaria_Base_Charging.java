/*
 * Contract between the platform entry and a channel. Brasaria_Entry builds the subclass by
 * reflection, which needs a public no-argument constructor. It calls Init once, then Pay for each
 * order and the lifecycle hooks the game's activity forwards.
 */
package brasaria.android.channels;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Parent of each channel. Init and Pay are the channel's own; the rest do nothing (false, null)
 * unless the channel overrides them.
 */
public abstract class Brasaria_Base_Charging {

	public abstract void Init();

	public abstract boolean Pay();

	public boolean Login() {
		return false;
	}

	public void logout() {
	}

	public void Destroyed() {
	}

	public boolean Exit() {
		return false;
	}

	public void SwitchAccount() {
	}

	public void Goto_UserCenter() {
	}

	/**
	 * The Google channel returns true once a purchase has been reported as charged, and false when
	 * no payment callback is set.
	 */
	public boolean Analysis_ChargrInfo(JSONObject jsonObject) {
		return false;
	}

	public String GetEnableInterface() {
		return null;
	}

	public boolean Action_Pause() {
		return false;
	}

	public void ShowFloatFrame() {
	}

	public void CloseFloatFrame() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	/**
	 * Brasaria_Entry forwards every activity result here, so an override must check the request
	 * code it started.
	 */
	public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Brasaria_Entry hands this string back to the game unchanged; null means the channel has no
	 * such command.
	 */
	public String Channel_Spreads(String... parameters) {
		return null;
	}

	public String Channel_Spreads(HashMap<String, Object> mHashMap, Object... parameters) {
		return null;
	}

	public void GoSnsShare(int thirdType, String mTitle, String mText, String Image_Path, String Image_Url) {
	}
}
