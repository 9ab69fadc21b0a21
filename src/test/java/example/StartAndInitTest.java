/*
 * Checks what start-up and init leave behind: the application class, the crash handler as the
 * default uncaught handler, the push token, and Adjust set up and resumed. It also checks init's
 * codes with and without Kakao metadata, lifecycle calls around init, and crash logging to files.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;

import brasaria.android.c.Brasaria_CrashHandler;
import brasaria.android.channels.Info.Brasaria_Channels_Application;

import com.adjust.sdk.Adjust;
import com.tencent.android.tpush.XGPushConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StartAndInitTest extends GameTestBase {

	@Test
	public void startCreatesApplicationRegistersPushAndAdjust() {
		assertTrue(game.getApplication() instanceof Brasaria_Channels_Application);
		assertSame(Brasaria_CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		assertNotNull(XGPushConfig.getToken(game));
		assertNotNull(Adjust.config);
		assertTrue(Adjust.resumed);
	}

	@Test
	public void initReportsSuccess() throws Exception {
		init();
		assertEquals(List.of(0), game.codes);
	}

	@Test
	public void initWithoutKakaoMetaDataFails() throws Exception {
		// Removes CLIENT_ID from the app's metadata as Robolectric holds it, so init must report 1
		// instead of 0, during the call.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
				.applicationInfo.metaData.remove("CLIENT_ID");
		sdk.init("");
		assertEquals(List.of(1), game.codes);
	}

	@Test
	public void lifecycleReachesChannelBeforeAndAfterInit() throws Exception {
		for (int round = 0; round < 2; round++) {
			controller.pause();
			assertTrue(!Adjust.resumed);
			controller.stop().restart().start().resume().configurationChange(new Configuration());
			assertTrue(Adjust.resumed);
			// An unrelated request code 7 must pass through without failing.
			sdk.onActivityResult(7, 0, new Intent());
			init();
		}
		// Ends with destroy so the teardown path runs too.
		controller.pause().stop().destroy();
	}

	@Test
	public void crashIsWrittenToFileAndHandedOn() throws Exception {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> handedOn = new ArrayList<Throwable>();
		// The test's handler is installed first, so the crash handler set up by
		// Ourplam_attachBaseContext has it to hand the crash on to.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
		((Brasaria_Channels_Application) game.getApplication()).Ourplam_attachBaseContext(game.getApplication());
		try {
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("boom");
			});
			crashing.start();
			crashing.join();
		} finally {
			// The earlier default is restored in finally, so later tests keep their handler.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		assertEquals("boom", handedOn.get(0).getMessage());
		// Crash files are found by the crash- prefix in the app's files directory; the first must
		// hold the exception's class and message.
		File[] logs = game.getFilesDir().listFiles((dir, name) -> name.startsWith("crash-"));
		assertTrue(Files.readString(logs[0].toPath()).contains("IllegalStateException: boom"));
	}
}
