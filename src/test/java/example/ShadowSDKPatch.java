/*
 * Robolectric runs setUrlData here in place of SDKPatch's own only when this shadow is listed in
 * its configuration; urlData is static and never cleared, so its keys persist across tests until
 * overwritten.
 */
package example;

import com.sdk.plugins.SDKPatch;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the game engine's native SDKPatch.setUrlData: prints and keeps what it is sent. */
@Implements(SDKPatch.class)
public class ShadowSDKPatch {
	public static final Map<String, String> urlData = new HashMap<String, String>();

	@Implementation
	protected static void setUrlData(String key, String url) {
		System.out.println("setUrlData " + key + " = " + url);
		urlData.put(key, url);
	}
}
