/*
 * A test that asserts nothing itself: it fails only if init's code 0 or login's code 2 has not
 * arrived within await's ten-second limit.
 */
package example;

import org.junit.Test;

/**
 * The start: the host creates the application and the example game, which calls init and then
 * login with a KakaoTalk account signed in on the stand-in. Run it with the README's start command.
 */
public class ExampleGameStart extends GameTestBase {

	@Test
	public void start() throws Exception {
		signInKakao();
		System.out.println("application: " + game.getApplication().getClass().getName());
		sdk.init("");
		await(0);
		sdk.login("");
		await(2);
	}
}
