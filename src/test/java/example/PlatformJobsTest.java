/*
 * Checks jobs that talk to the platform server or the device: user info and logs sent to
 * PlatformServer, the manifest channel id, the customer service page, device id and info, the
 * clipboard, browser and app links, and two calls that must do nothing. Jobs bound for the server
 * are awaited by polling the server's lists, since they can arrive after the call returns.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tencent.android.tpush.XGPushConfig;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import platformserver.PlatformServer;

public class PlatformJobsTest extends GameTestBase {

	@Test
	public void sendUserInfoReachesServerWithType() throws Exception {
		// The server's lists are static, so their sizes are taken first, and entries from earlier
		// tests are not counted.
		int sent = PlatformServer.gameInfos.size();
		sdk.sendUserInfo("{type:'0',sec_name:'S1',sec:'1',role_name:'Ari',role_id:'r9',level:'12',vip:'3'}");
		sdk.sendUserInfo("{type:'5',role_id:'r9'}");
		awaitThat(() -> PlatformServer.gameInfos.size() == sent + 2);
		// The two sends can arrive in either order, so the entry for type '0' is picked as the one
		// stored with type 1.
		JSONObject first = PlatformServer.gameInfos.get(sent).getInt("type") == 1
				? PlatformServer.gameInfos.get(sent) : PlatformServer.gameInfos.get(sent + 1);
		assertEquals("S1 1 Ari r9 12 3", first.getString("sec_name") + " " + first.getString("sec") + " "
				+ first.getString("role_name") + " " + first.getString("role_id") + " " + first.getString("level")
				+ " " + first.getString("vip"));
		// The server must see type '0' as 1 and type '5' as 2, so the two types sum to 3.
		assertEquals(3, PlatformServer.gameInfos.get(sent).getInt("type") + PlatformServer.gameInfos.get(sent + 1).getInt("type"));
	}

	@Test
	public void sendLogReachesServerAndLogWithoutJsonIsDropped() throws Exception {
		int sent = PlatformServer.logs.size();
		sdk.sendLog("{log_id:'1',log_key:'lost'}");
		sdk.sendLog("{log_id:'2',log_key:'stage',log_json:'{\"stage\":4,\"boss\":{\"hp\":0}}'}");
		awaitThat(() -> PlatformServer.logs.size() > sent);
		// The log without log_json must be dropped, so only the second one is expected to arrive.
		assertEquals(sent + 1, PlatformServer.logs.size());
		JSONObject log = PlatformServer.logs.get(sent);
		// log_json must arrive as a nested JSON object rather than the string sent, so stage 4 and
		// boss hp 0 read as ints.
		assertEquals("2 stage 4 0", log.getString("log_id") + " " + log.getString("log_key") + " "
				+ log.getJSONObject("log_json").getInt("stage") + " "
				+ log.getJSONObject("log_json").getJSONObject("boss").getInt("hp"));
	}

	@Test
	public void channelIdFromManifest() {
		// Expected straight from the manifest metadata, with no init.
		assertEquals("kakaogoogle", sdk.getChannelId(""));
	}

	@Test
	public void serviceQuestionCarriesUserAndRole() throws Exception {
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		init();
		sdk.quickLogin("");
		String openid = new JSONObject(await(2)).getString("openid");
		sdk.sendUserInfo("{type:'0',role_id:'r9'}");
		sdk.enterServiceQuestion("");
		Intent page = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// The page must carry the quick login's openid as user_id and the role_id from the last
		// sendUserInfo.
		assertEquals(openid, page.getData().getQueryParameter("user_id"));
		assertEquals("r9", page.getData().getQueryParameter("role_id"));
		// The page must live under the server URL's /service/question path.
		assertTrue(page.getDataString().startsWith(metaData("BRASARIA_SERVER_URL") + "/service/question"));
	}

	@Test
	public void deviceIdInfoAndPackages() throws Exception {
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		assertEquals("device-7", sdk.getDeviceID(""));
		JSONObject info = new JSONObject(sdk.getDeviceInfo(""));
		assertEquals("device-7", info.getString("device_id"));
		assertEquals(XGPushConfig.getToken(game), info.getString("push_token"));
		// Package names come back as a JSON object keyed by name, which must include the game's
		// own.
		assertTrue(new JSONObject(sdk.getRunTimePackageNames("")).has(game.getPackageName()));
	}

	@Test
	public void clipboardCopyAndRead() {
		// VOID is returned when the clipboard holds no text: before anything is copied, and after
		// a raw Uri clip replaces the text.
		assertEquals("VOID", sdk.getSystemCopyString(""));
		sdk.setSystemCopyStr("invite-42");
		assertEquals("invite-42", sdk.getSystemCopyString(""));
		((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://example.org/invite")));
		assertEquals("VOID", sdk.getSystemCopyString(""));
	}

	@Test
	public void browserUrlOpensViewAndNullDoesNothing() {
		sdk.loadBrowserUrl(null);
		// A null URL must start nothing.
		assertNull(shadowOf(game).getNextStartedActivity());
		sdk.loadBrowserUrl("https://example.org/news");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.org/news", view.getDataString());
	}

	@Test
	public void appLinkReachesEngine() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mygame://event/spring"));
		controller.newIntent(link);
		assertEquals("event", ShadowSDKPatch.urlData.get("url_host"));
		assertEquals("/spring", ShadowSDKPatch.urlData.get("url_path"));
		// The game must also adopt the new intent, so that getIntent returns it.
		assertEquals(link, game.getIntent());
	}

	@Test
	public void userCenterAndSwitchUserDoNothing() throws Exception {
		init();
		sdk.openUserCenter("");
		sdk.switchUser("");
		// Neither call may record a code, so only init's 0 is there.
		assertEquals(List.of(0), game.codes);
	}
}
