// Stand-in for Tapjoy's banner ads (an ad service, not rebuilt). The banner is a plain placeholder,
// one solid shape whose layout params carry its size. showBannerAd and hideBannerAd stand for the
// Unity side's calls; the activity's handler is told as the plugins expect: handleMessage(null)
// rebuilds their container and a real message clears it.
package com.ralretec.androidplugins.tapjoy;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

public final class TapjoyConnect {
	private static final TapjoyConnect instance = new TapjoyConnect();
	private static Handler handler;

	private View bannerAdView;
	private int bannerX;
	private int bannerY;

	public static void setHandler(Handler activityHandler) {
		handler = activityHandler;
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public View getBannerAdView() {
		return bannerAdView;
	}

	public int getBannerX() {
		return bannerX;
	}

	public int getBannerY() {
		return bannerY;
	}

	public void showBannerAd(Context context, int width, int height, int x, int y) {
		View banner = new View(context);
		banner.setBackgroundColor(Color.rgb(230, 90, 30));
		banner.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		bannerAdView = banner;
		bannerX = x;
		bannerY = y;
		handler.handleMessage(null);
	}

	public void hideBannerAd() {
		bannerAdView = null;
		bannerX = 0;
		bannerY = 0;
		handler.sendEmptyMessage(0);
	}
}
