package example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.android.vending.billing.PlayBilling;
import com.kakao.api.Kakao;
import com.sdk.plugins.SDK;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import platformserver.PlatformServer;

/** Starts the example game as the host does, with the platform server up and the stand-ins reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<ExampleGameActivity> controller;
	protected ExampleGameActivity game;
	protected final SDK sdk = SDK.getInstance();

	@Before
	public void startGame() throws Exception {
		PlatformServer.start(metaData("BRASARIA_SERVER_URL"));
		Kakao.setDeviceAccount(null, null, null);
		PlayBilling.reset();
		Adjust.trackedEvents.clear();
		// setup() runs create, start and resume, so the game has passed its onResume before any
		// test code runs.
		controller = Robolectric.buildActivity(ExampleGameActivity.class).setup();
		game = controller.get();
	}

	protected static String metaData(String name) throws Exception {
		return RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(
				RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA).metaData.getString(name);
	}

	/** Signs in a KakaoTalk account on the device: user 1001 with app friend 1002 and friend 1003. */
	protected static void signInKakao() throws Exception {
		Kakao.setDeviceAccount(new JSONObject("{user_id:1001,nickname:'Mina',message_blocked:true,verified:true}"),
				new JSONArray("[{user_id:1002,nickname:'Joon'}]"), new JSONArray("[{user_id:1003,nickname:'Hana'}]"));
	}

	/** Runs the main looper until the game has heard code, and returns its result. */
	protected String await(int code) throws Exception {
		awaitThat(() -> game.codes.contains(code));
		// lastIndexOf picks the latest time the code was heard, so a repeated code, such as a
		// second login's 2, gives the newest result.
		return game.results.get(game.codes.lastIndexOf(code));
	}

	protected static void awaitThat(BooleanSupplier done) throws Exception {
		// Each round idles the main looper and then sleeps 10 ms, giving other threads time
		// between runs; after ten seconds the assertion fails with "timed out".
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	protected void init() throws Exception {
		sdk.init("");
		await(0);
	}

	protected void login() throws Exception {
		signInKakao();
		init();
		sdk.login("");
		await(2);
		// Both lists are emptied so that a test sees only the codes its own calls add, for example
		// just [13] after getFriendList.
		game.codes.clear();
		game.results.clear();
	}
}
