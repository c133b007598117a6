/*
 * Runs every test once per store activity, built by Robolectric's setup so it is created, resumed
 * and visible. Tests read the on-screen bounds of the AdMob banner and of the banner TapjoyConnect
 * holds, idling the main looper after each Tapjoy call so posted work runs first.
 */
package com.ralretec.cointycoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.ralretec.androidplugins.tapjoy.TapjoyConnect;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

/** Both store activities, started as the Unity player starts them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PluginTest {

	@Parameters(name = "{0}")
	public static List<Object[]> activities() {
		// Method references, so getObject is read only when a test calls get, after the
		// constructor has started the activity.
		Supplier<Activity> amazon = AmazonPlugin::getObject;
		Supplier<Activity> googlePlay = GooglePlayPlugin::getObject;
		return Arrays.asList(new Object[][] {
				{ "AmazonPlugin", AmazonPlugin.class, amazon },
				{ "GooglePlayPlugin", GooglePlayPlugin.class, googlePlay } });
	}

	private final Activity activity;
	private final Supplier<Activity> getObject;

	public PluginTest(String name, Class<? extends Activity> type, Supplier<Activity> getObject) {
		this.activity = Robolectric.buildActivity(type).setup().get();
		this.getObject = getObject;
	}

	/**
	 * Returns x, y, width, height; tests compare these through Arrays.toString so a failure prints
	 * both arrays.
	 */
	static int[] bounds(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return new int[] { at[0], at[1], view.getWidth(), view.getHeight() };
	}

	private View showTapjoyBanner(int width, int height, int x, int y) {
		TapjoyConnect.getTapjoyConnectInstance().showBannerAd(activity, width, height, x, y);
		shadowOf(Looper.getMainLooper()).idle();
		View banner = TapjoyConnect.getTapjoyConnectInstance().getBannerAdView();
		// Proves the banner is attached to this activity's window, not only created.
		assertSame(activity.getWindow().getDecorView(), banner.getRootView());
		return banner;
	}

	@Test
	public void startLaysTheAdMobBannerAtTheBottomAndGetObjectGivesTheActivity() {
		assertSame(activity, getObject.get());
		View root = activity.getWindow().getDecorView();
		View adView = findAdView(root);
		// Expects the 320x50 banner at the left edge with its bottom on the root's bottom, e.g. y
		// 420 for a root 470 high.
		assertEquals(Arrays.toString(new int[] { 0, root.getHeight() - 50, 320, 50 }),
				Arrays.toString(bounds(adView)));
	}

	/**
	 * Depth-first search; returns the first AdView met, or null when the tree has none.
	 */
	static View findAdView(View view) {
		if (view instanceof AdView)
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findAdView(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void aTapjoyBannerWiderThanTheScreenIsScaledAndPlacedAtItsPositionAndARefreshReplacesItsContainer() {
		View banner = showTapjoyBanner(480, 75, 10, 30);
		// 480x75 is wider than the screen, so it is expected scaled by 320/480 to 320x50 (75 * 2/3
		// = 50) and placed at x 10, y 30.
		assertEquals(Arrays.toString(new int[] { 10, 30, 320, 50 }), Arrays.toString(bounds(banner)));
		ViewGroup content = activity.findViewById(android.R.id.content);
		int children = content.getChildCount();
		showTapjoyBanner(480, 75, 10, 30);
		// An unchanged child count after a second show means the container was replaced, not added
		// beside the first.
		assertEquals(children, content.getChildCount());
	}

	@Test
	public void aNarrowerTapjoyBannerKeepsItsSizeAndClearingEmptiesTheContainer() {
		View banner = showTapjoyBanner(200, 40, 0, 0);
		assertEquals(Arrays.toString(new int[] { 0, 0, 200, 40 }), Arrays.toString(bounds(banner)));
		// Taken before hiding, since clearing detaches the banner and getParent would no longer
		// lead to the container.
		ViewGroup container = (ViewGroup) banner.getParent();
		TapjoyConnect.getTapjoyConnectInstance().hideBannerAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, container.getChildCount());
	}
}
