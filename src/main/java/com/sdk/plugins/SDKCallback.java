/*
 * Single entry point through which the game receives plug-in results.
 */
package com.sdk.plugins;

/**
 * Implemented by the game: every result that SDKPatch relays arrives here as one of SDKPatch's
 * codes together with a JSON string or "".
 */
public interface SDKCallback {
	void callBack(int code, String result);
}
