// Stand-in for the AdMob SDK's banner (an ad service, not rebuilt): once an ad is loaded it shows
// as one solid shape of its AdSize; before that it takes no room.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private final AdSize adSize;
	private boolean loaded;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		setBackgroundColor(Color.rgb(230, 200, 40));
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(loaded ? Math.round(adSize.width * density) : 0,
				loaded ? Math.round(adSize.height * density) : 0);
	}
}
