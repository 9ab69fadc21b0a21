/*
 * Example game activity. It registers itself as the SDK callback, starts SDK from onCreate, then
 * forwards each lifecycle step, new intents, configuration changes and activity results to SDK
 * after the framework's own handling. Every callback is printed and appended to two lists, so the
 * order and content of SDK results can be checked afterwards.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.sdk.plugins.SDK;
import com.sdk.plugins.SDKCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's part, as a game joins the plug-in: its activity forwards its lifecycle to SDK, and its
 * SDKCallback prints each code and result (and keeps them).
 */
public class ExampleGameActivity extends Activity implements SDKCallback {
	/**
	 * Both lists grow together, so codes.get(i) belongs with results.get(i), in arrival order.
	 */
	public final List<Integer> codes = new ArrayList<Integer>();
	public final List<String> results = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback is set before SDK.onCreate runs, so a receiver is already in place for
		// anything reported from there.
		SDK.getInstance().setCallbacker(this);
		SDK.getInstance().onCreate(this, savedInstanceState);
	}

	@Override
	public void callBack(int code, String result) {
		System.out.println("SDK callback " + code + ": " + result);
		codes.add(code);
		results.add(result);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDK.getInstance().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SDK.getInstance().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDK.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDK.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// SDK is told after the framework's onDestroy, the same order as every other forwarded
		// step here.
		SDK.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on unfiltered; matching request codes is left to the
		// receiving side.
		SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
