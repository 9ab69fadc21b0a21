package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;

import brasaria.android.pay.Brasaria_Entry;

import com.kakao.api.Kakao;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;

public class KakaoAccountTest extends GameTestBase {

	/**
	 * Builds the openid the tests expect as a name-based (MD5, version 3) UUID of the platform
	 * code, a colon and the user id, e.g. "0284:1001" for the Kakao user or "0000:device-7" for a
	 * quick login.
	 */
	private static String platformId(String platform, String user) {
		return UUID.nameUUIDFromBytes((platform + ":" + user).getBytes()).toString();
	}

	/**
	 * Reads the access token the game keeps in its private kakao_tokens preferences; null means
	 * none is stored.
	 */
	private String storedToken() {
		return game.getSharedPreferences("kakao_tokens", Context.MODE_PRIVATE).getString("access_token", null);
	}

	@Test
	public void loginThenSecondLoginWithStoredTokens() throws Exception {
		signInKakao();
		init();
		sdk.login("");
		JSONObject user = new JSONObject(await(2));
		assertEquals(platformId("0284", "1001"), user.getString("openid"));
		assertEquals("Mina", user.getString("nickname"));
		assertEquals("1001", user.getString("user_id"));
		// message_blocked comes through from the profile that signInKakao set.
		assertTrue(user.getBoolean("message_blocked"));
		assertFalse(user.getString("token").isEmpty());
		String kakaoToken = storedToken();
		assertNotNull(kakaoToken);

		game.codes.clear();
		sdk.login("");
		await(2);
		assertEquals(kakaoToken, storedToken());
	}

	@Test
	public void loginWithoutKakaoAccountFails() throws Exception {
		init();
		sdk.login("");
		// Asserted without await, so the failure code 3 must already be recorded when login
		// returns, right after init's 0.
		assertEquals(List.of(0, 3), game.codes);
	}

	@Test
	public void quickLoginByDeviceId() throws Exception {
		// The quick login's openid is expected to derive from this ANDROID_ID, as
		// platformId("0000", "device-7").
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		init();
		sdk.quickLogin("");
		assertEquals(platformId("0000", "device-7"), new JSONObject(await(2)).getString("openid"));
	}

	@Test
	public void logoutForgetsTokens() throws Exception {
		login();
		sdk.logout("");
		assertEquals(List.of(5), game.codes);
		// Logout reports 5 and must also remove the token from the preferences.
		assertNull(storedToken());
	}

	@Test
	public void friendListWithStringIds() throws Exception {
		login();
		sdk.getFriendList("");
		assertEquals(List.of(13), game.codes);
		JSONObject friends = new JSONObject(game.results.get(0));
		// get() returns the stored type, so this checks that the game turned the numeric 1002 from
		// signInKakao's arrays into the string "1002".
		assertEquals("1002", friends.getJSONArray("app_friends_info").getJSONObject(0).get("user_id"));
		assertEquals("1003", friends.getJSONArray("friends_info").getJSONObject(0).get("user_id"));
	}

	@Test
	public void jobsBeforeLoginFail() throws Exception {
		init();
		sdk.getFriendList("");
		sdk.share("{receiverId:'1002',templateId:'7'}");
		sdk.unRegister("");
		sdk.logout("");
		// Each job checks for a login first and fails during the call itself: friend list 14,
		// share 12, unRegister 16, logout 6.
		assertEquals(List.of(0, 14, 12, 16, 6), game.codes);
	}

	@Test
	public void shareToFriendOnly() throws Exception {
		login();
		sdk.share("{receiverId:'1003',templateId:'7',title:'hi'}");
		sdk.share("{receiverId:'4242',templateId:'7'}");
		assertEquals(List.of(11, 12), game.codes);
		assertEquals("hi", Kakao.sentMessages.get(Kakao.sentMessages.size() - 1).get("title"));
	}

	@Test
	public void shareImageKinds() throws Exception {
		login();
		File image = new File(game.getCacheDir(), "share.png");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real 4x4 PNG on disk, so that the file path can be decoded into the Bitmap the next
		// assertion expects.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		try (FileOutputStream out = new FileOutputStream(image)) {
			out.write(png.toByteArray());
		}
		sdk.share("{receiverId:'1002',templateId:'7',image:'" + image.getPath() + "'}");
		assertEquals(List.of(11), game.codes);
		assertTrue(Kakao.sentMessages.get(Kakao.sentMessages.size() - 1).get("image") instanceof Bitmap);

		// Port 0 lets the system pick a free port for a local server serving the same PNG.
		HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		images.createContext("/a.png", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		images.start();
		try {
			sdk.share("{receiverId:'1002',templateId:'7',image:'http://127.0.0.1:" + images.getAddress().getPort()
					+ "/a.png'}");
			// Unlike the file share, this one is awaited, so its code may be recorded after share
			// returns.
			awaitThat(() -> game.codes.size() == 2);
		} finally {
			// Stopped in finally, so a timeout still closes the server.
			images.stop(0);
		}
		HashMap<String, Object> message = new HashMap<String, Object>();
		message.put("image", Uri.fromFile(image));
		// Calls the entry directly with a file Uri as the image, an object that the JSON given to
		// sdk.share cannot carry.
		Brasaria_Entry.getInstance(game).Brasaria_Channel_Spreads(message, "KakaoSendLinkMessage", "1002", "7");
		sdk.share("{receiverId:'1002',templateId:'7',image:5}");
		// The number 5 is neither a path, a URL nor a Uri; the codes show that the URL and Uri
		// shares give 11 and this one gives 12.
		assertEquals(List.of(11, 11, 11, 12), game.codes);
	}

	@Test
	public void unRegister() throws Exception {
		login();
		sdk.unRegister("");
		assertEquals(List.of(15), game.codes);
		assertNull(storedToken());
	}
}
