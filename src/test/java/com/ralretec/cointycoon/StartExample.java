/*
 * Runs once as a demonstration: builds the activity chosen by -Dactivity, buys -Dsku through it,
 * shows a 480x75 Tapjoy banner at 10,30, then prints the purchase and Unity log lines and both
 * banners' bounds. Nothing here sets PurchasingManager, so its static defaults leave no user and
 * failing purchases.
 */
package com.ralretec.cointycoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ralretec.androidplugins.tapjoy.TapjoyConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric hosts the activity named by -Dactivity (AmazonPlugin or GooglePlayPlugin),
 * and this does Unity's part: it buys -Dsku and asks Tapjoy for a 480x75 banner at 10,30.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() {
		// Any value other than GooglePlayPlugin, including none, starts AmazonPlugin.
		boolean googlePlay = "GooglePlayPlugin".equals(System.getProperty("activity"));
		String sku = System.getProperty("sku", "coins100");
		Class<? extends Activity> type = googlePlay ? GooglePlayPlugin.class : AmazonPlugin.class;
		Activity activity = Robolectric.buildActivity(type).setup().get();
		if (googlePlay)
			GooglePlayPlugin.getObject().PurchasProduct(sku);
		else
			AmazonPlugin.getObject().PurchasProduct(sku);
		TapjoyConnect.getTapjoyConnectInstance().showBannerAd(activity, 480, 75, 10, 30);
		// Lets work the plugin posted to the main looper run before the banners are read.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Started " + activity.getClass().getSimpleName());
		// ShadowLog.getLogs lists every tag in logged order; only purchase requests and messages
		// to Unity are kept.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.equals("Unity") || item.tag.equals("PurchasingManager"))
				System.out.println(item.tag + ": " + item.msg);
		print("AdMob banner", PluginTest.findAdView(activity.getWindow().getDecorView()));
		print("Tapjoy banner", TapjoyConnect.getTapjoyConnectInstance().getBannerAdView());
	}

	private static void print(String name, View view) {
		int[] bounds = PluginTest.bounds(view);
		System.out.println(name + ": x=" + bounds[0] + " y=" + bounds[1] + " " + bounds[2] + "x" + bounds[3]);
	}
}
