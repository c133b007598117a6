/*
 * Checks what each store plugin asks PurchasingManager for and what it tells Unity, read back from
 * Log lines tagged "PurchasingManager" and "Unity". PurchasingManager keeps its observer, user and
 * outcome in static fields, so each test starts from the reset below.
 */
package com.ralretec.cointycoon;

import static org.junit.Assert.assertEquals;

import com.amazon.inapp.purchasing.PurchasingManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Purchases that Unity asks the plugins for, and what Unity is told. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@Before
	public void unpaidWithNoObserver() {
		// Drops any observer left by an earlier test's activity, so answers go only to the
		// activity built in this test.
		PurchasingManager.registerObserver(null);
		PurchasingManager.setUserId(null);
		PurchasingManager.setPurchasesSucceed(false);
	}

	/**
	 * Messages in the order they were logged under tag.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void amazonKeepsTheUserAndAnUnpaidPurchaseFails() {
		PurchasingManager.setUserId("user-7");
		Robolectric.buildActivity(AmazonPlugin.class).setup();
		assertEquals("user-7", AmazonPlugin.getObject().getCurrentUser());

		AmazonPlugin.getObject().PurchasProduct("coins100");
		// Index 1 because the Amazon activity's start first logs "user ID request", the request
		// that brought "user-7"; the plugin prefixes the sku with com.ralretec.cointycoon.
		assertEquals("purchase request: com.ralretec.cointycoon.coins100", logs("PurchasingManager").get(1));
		// purchasesSucceed is false, so the answer carries successful false and Unity gets
		// PurchasFailed with an empty message.
		assertEquals(List.of("AndroidPlugin.PurchasFailed()"), logs("Unity"));
	}

	@Test
	public void amazonTellsUnityOfAPaidPurchase() {
		PurchasingManager.setPurchasesSucceed(true);
		Robolectric.buildActivity(AmazonPlugin.class).setup();
		AmazonPlugin.getObject().PurchasProduct("coins100");
		assertEquals(List.of("AndroidPlugin.PurchasSuccess(com.ralretec.cointycoon.coins100)"), logs("Unity"));
	}

	@Test
	public void googlePlayAsksForTheSkuAndSendsResultsToUnity() {
		GooglePlayPlugin plugin = Robolectric.buildActivity(GooglePlayPlugin.class).setup().get();
		plugin.PurchasProduct("gems5");
		assertEquals(List.of("purchase request: com.ralretec.cointycoon.gems5"), logs("PurchasingManager"));

		plugin.SendMessageToUnity("gems5", true);
		plugin.SendMessageToUnity("gems5", false);
		// SendMessageToUnity passes the sku through unchanged, unlike the prefixed sku that
		// reaches Unity in the Amazon test above.
		assertEquals(List.of("AndroidPlugin.PurchasSuccess(gems5)", "AndroidPlugin.PurchasFailed()"), logs("Unity"));
	}
}
