package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import brasaria.android.pay.Brasaria_Entry;
import brasaria.android.pay.Brasaria_Statics;

import com.adjust.sdk.Adjust;
import com.android.vending.billing.PlayBilling;
import com.android.vending.billing.PlayPurchaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class PaymentTest extends GameTestBase {
	/**
	 * price is the string "110370"; the charged test expects Adjust revenue of 110370 ×
	 * 0.00000906059727457 ≈ 1.00002 from it.
	 */
	private static final String ORDER = "{product_id:'gem_100',price:'110370',product_name:'Gems',product_num:'1',"
			+ "description:'100 gems',notify_url:'http://game/notify',ext:'order-9'}";

	/** Pays for the order through SDK, runs the purchase screen it opened; returns that screen's answer. */
	private ShadowActivity.IntentForResult payAndRunPurchaseScreen(ShadowActivity[] screen) {
		sdk.pay(ORDER);
		ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(10001, started.requestCode);
		screen[0] = shadowOf(Robolectric.buildActivity(PlayPurchaseActivity.class, started.intent).create().get());
		return started;
	}

	@Test
	public void unpaidPurchaseFails() throws Exception {
		init();
		ShadowActivity[] screen = new ShadowActivity[1];
		ShadowActivity.IntentForResult started = payAndRunPurchaseScreen(screen);
		// Nothing was paid, so the screen answered RESULT_CANCELED with RESPONSE_CODE 1, and the
		// game must record 9 after init's 0.
		shadowOf(game).receiveResult(started.intent, screen[0].getResultCode(), screen[0].getResultIntent());
		assertEquals(List.of(0, 9), game.codes);
	}

	@Test
	public void paidPurchaseIsConsumedAndCharged() throws Exception {
		init();
		PlayBilling.setPaying(true);
		ShadowActivity[] screen = new ShadowActivity[1];
		ShadowActivity.IntentForResult started = payAndRunPurchaseScreen(screen);
		assertEquals(Activity.RESULT_OK, screen[0].getResultCode());
		// The test fires success on the static payment callback itself, with the order price,
		// before handing the screen's result back.
		Brasaria_Statics.mPaymentCallBack.Brasaria_OrderSuccess(110370, "", "");
		shadowOf(game).receiveResult(started.intent, screen[0].getResultCode(), screen[0].getResultIntent());
		assertEquals(List.of(0, 8), game.codes);
		// Index 1 of results pairs with code 8 at index 1 of codes; index 0 is init's.
		JSONObject charge = new JSONObject(game.results.get(1));
		assertEquals("gem_100", charge.getString("product_id"));
		assertTrue(charge.getString("order_id").startsWith("GPA."));
		// Nothing is left owned, so the game consumed the purchase by its token.
		assertTrue(PlayBilling.getPurchases("inapp").isEmpty());
		assertEquals("rkfu8i", Adjust.trackedEvents.get(0).eventToken);
		// 110370 × 0.00000906059727457 ≈ 1.00002, compared to within 1e-9.
		assertEquals(110370 * 0.00000906059727457, Adjust.trackedEvents.get(0).revenue, 1e-9);
	}

	@Test
	public void ownedPurchaseIsFinishedOnResume() throws Exception {
		init();
		PlayBilling.setPaying(true);
		payAndRunPurchaseScreen(new ShadowActivity[1]);
		// The screen's result is never handed back, so only init's 0 is recorded while the
		// purchase stays owned.
		assertEquals(List.of(0), game.codes);
		// Pausing and resuming must make the game find the owned purchase, report it with 8 and
		// consume it.
		controller.pause().resume();
		assertEquals(List.of(0, 8), game.codes);
		assertTrue(PlayBilling.getPurchases("inapp").isEmpty());
	}

	@Test
	public void googleCommands() throws Exception {
		init();
		PlayBilling.addProduct("prereg", "inapp", "0", "Reward");
		PlayBilling.addProduct("vip_month", "subs", "4.99", "VIP");
		PlayBilling.setPaying(true);
		// Buys prereg outside the game's pay flow by running the purchase screen on getBuyIntent,
		// so it is owned before the queries.
		Robolectric.buildActivity(PlayPurchaseActivity.class,
				PlayBilling.getBuyIntent(game, "prereg", "inapp", "")).create();
		List<String> answers = new ArrayList<String>();
		Brasaria_Entry entry = Brasaria_Entry.getInstance(game);
		// Each answer is kept as its type and first parameter in call order, so the indexes of
		// answers follow the seven calls below.
		entry.Brasaria_SetSpreadsCallBack((type, params) -> answers.add(type + " " + params[0]));
		entry.Brasaria_Channel_Spreads("QueryInventoryPurchase");
		entry.Brasaria_Channel_Spreads("CheckGooglePreRegistrationCode", "prereg");
		entry.Brasaria_Channel_Spreads("CheckGooglePromotionCode", "promo");
		entry.Brasaria_Channel_Spreads("ConsumeGooglePreRegistrationCode", "prereg");
		// The consume call removed prereg from owned, so this second check must report owned
		// false.
		entry.Brasaria_Channel_Spreads("CheckGooglePreRegistrationCode", "prereg");
		entry.Brasaria_Channel_Spreads("SkuDetails", "prereg", "vip_month");
		entry.Brasaria_Channel_Spreads("SubsSkuDetails", "prereg", "vip_month");
		assertTrue(answers.get(0).matches("QueryInventoryPurchase \\{\"purchases\":\\[\\{.*\"productId\":\"prereg\".*"));
		assertEquals("CheckGooglePreRegistrationCode {\"productId\":\"prereg\",\"owned\":true}", answers.get(1));
		assertEquals("CheckGooglePromotionCode {\"productId\":\"promo\",\"owned\":false}", answers.get(2));
		assertEquals("ConsumeGooglePreRegistrationCode {\"productId\":\"prereg\",\"consumed\":true}", answers.get(3));
		assertEquals("CheckGooglePreRegistrationCode {\"productId\":\"prereg\",\"owned\":false}", answers.get(4));
		assertEquals("SkuDetails {\"details\":[{\"productId\":\"prereg\",\"type\":\"inapp\",\"price\":\"0\","
				+ "\"title\":\"Reward\"}]}", answers.get(5));
		assertTrue(answers.get(6).startsWith("SubsSkuDetails {\"details\":[{\"productId\":\"vip_month\""));
	}

	@Test
	public void trackEventReachesAdjustUnlessEmpty() {
		// The empty token must be dropped before Adjust, so only abc123 is tracked; no init is
		// needed.
		sdk.trackEvent("");
		sdk.trackEvent("abc123");
		assertEquals(1, Adjust.trackedEvents.size());
		assertEquals("abc123", Adjust.trackedEvents.get(0).eventToken);
	}
}
