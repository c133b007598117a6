package com.ralretec.cointycoon;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.ralretec.androidplugins.amazon.AmazonIAPObserver;
import com.ralretec.androidplugins.tapjoy.TapjoyConnect;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity activity that overlays a bottom banner and Tapjoy banners on the player view, and forwards
 * Amazon Appstore purchases to Unity.
 */
public class AmazonPlugin extends UnityPlayerActivity{

	public static AmazonPlugin _instance;
	private AdView adView;
	View bannerView;
	LinearLayout linearLayout = null;
	
	final Handler mHandler = new Handler();
	
	/**
	 * Track user ID given by the Amazon Appstore SDK.
	 */
	private String currentUser;
	// START ======================================================== Activity methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        _instance = new AmazonPlugin();
        
        SetupAds();
        
        // callback handler for the Tapjoy bannerAdView
        Handler handler = new Handler()
        {
          // A non-null message clears the Tapjoy container and a null one rebuilds it. Both are
          // posted, so they run on this handler's thread.
          public void handleMessage(Message msg) 
          {
            if (msg != null)
        		post(removeBannerAd);
        	else
        		post(mUpdateResults);
          }
        };
        TapjoyConnect.setHandler(handler);
    }
    public static AmazonPlugin getObject()
    {
        return _instance;
    }

	protected void onStart() {
		super.onStart();
		// onStart and onResume point _instance at the running activity, so getObject returns it
		// once the activity is visible.
		_instance = this;
		
		/*
		 * Register this Activity as an observer for the Amazon Appstore SDK
		 * callbacks.
		 */						
		final AmazonIAPObserver observer = new AmazonIAPObserver(this);		
		// The observer is registered in onStart so that it exists before onResume sends the user
		// ID request.
		PurchasingManager.registerObserver(observer);
	}
	
	protected void onResume() {
		super.onResume();
		_instance = this;
		/*
		 * Request the current user's Amazon Appstore account information,
		 * which includes the customer's Amazon user ID.
		 */
		PurchasingManager.initiateGetUserIdRequest();
	}

	protected void onRestart() {
		super.onRestart();
	}
    
    public void PurchasProduct(String productSku)
    {
    	Log.v("Amazon_IAP", "SKU is:" + this.getResources().getString(R.string.ProductSKU) + productSku);
    	// The full SKU is the ProductSKU resource followed directly by productSku, with no
    	// separator.
    	PurchasingManager.initiatePurchaseRequest(this.getResources().getString(R.string.ProductSKU) + productSku);
    }
    /**
     * result must not be null, because unboxing it would throw. A failure sends an empty string,
     * not the SKU.
     */
    public void SendMessageToUnity(String sku, Boolean result)
    {
    	if(result)
        {
        	UnityPlayer.UnitySendMessage("AndroidPlugin","PurchasSuccess", sku);
        }
        else
        {
        	UnityPlayer.UnitySendMessage("AndroidPlugin","PurchasFailed", "");
        }
    }
	/**
	 * @return the current user
	 */
	public String getCurrentUser() {
		return currentUser;
	}
	
	/**
	 * Update the current user.
	 */
	public void setCurrentUser(String currentUser) {
		this.currentUser = currentUser;
	}

	public void SetupAds()
	{
		// Create the adView
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.BOTTOM);
        // This is added after super.onCreate, so the full-screen layout sits over the Unity view.
        // BOTTOM gravity keeps the banner at the screen's lower edge.
        addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        adView = new AdView(this, AdSize.BANNER, this.getResources().getString(R.string.adsId));
        
        layout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest();
        
        adView.loadAd(adRequest);
        adView.setVisibility(View.VISIBLE);
	}
	
	// Create runnable for posting
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();
		}
	};
	
	// Create runnable for posting
	final Runnable removeBannerAd = new Runnable() {
		public void run() {
			if (linearLayout != null)
			{
				linearLayout.removeAllViews();
			}
		}
	};

	// Method to update our UI 
	private void updateResultsInUi() 
	{
		try
		{
			// get the Android WindowManager
	        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
	        int screenWidth = windowManager.getDefaultDisplay().getWidth();
	        int screenHeight = windowManager.getDefaultDisplay().getHeight();

	        // get the bannerAdView from TapjoyConnect
	        bannerView = TapjoyConnect.getTapjoyConnectInstance().getBannerAdView();
	        
	        if (bannerView != null)
	        {
	        	int ad_width = bannerView.getLayoutParams().width;
		        int ad_height = bannerView.getLayoutParams().height;
		        
	        	// scale the Tapjoy ad if it's wider than the screen
		        if (screenWidth < ad_width)
		        {
		        	int desired_width = screenWidth;
		        	// Keeps the aspect ratio. A 480x75 ad on a 320-wide screen becomes 320*75/480
		        	// = 50 high. Multiplying first limits integer-division loss, and ad_width is
		        	// positive here because it exceeds screenWidth.
		        	ad_height = desired_width * ad_height / ad_width;
		        	bannerView.setLayoutParams(new ViewGroup.LayoutParams(desired_width, ad_height));
		        }

		        if (linearLayout != null)
		        {
		        	// Detaches bannerView from the previous container, since addView throws if the
		        	// view still has a parent, and takes that container out of the window.
		        	linearLayout.removeAllViews();
		        	((ViewGroup) linearLayout.getParent()).removeView(linearLayout);
		        }
		        
		        // full-screen container holding the banner at the Tapjoy position
		        linearLayout = new LinearLayout(this);
		        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenHeight));
		        // The padding offsets the banner to Tapjoy's X and Y inside the full-screen
		        // container.
		        linearLayout.setPadding(TapjoyConnect.getTapjoyConnectInstance().getBannerX(), TapjoyConnect.getTapjoyConnectInstance().getBannerY(), 0, 0);
		        
		        // add the Tapjoy bannerView to our linear layout
		        linearLayout.addView(bannerView);
		        
		        // put the linear layout on top of everything
		        this.getWindow().addContentView(linearLayout, new ViewGroup.LayoutParams(screenWidth, screenHeight));	
	        }
		}
		catch (Exception e)
		{
			// Any failure, including a banner without layout params, is logged and swallowed.
			Log.e("TapjoyPluginActivity", "exception adding banner: " + e.toString());
		}
	}
}
