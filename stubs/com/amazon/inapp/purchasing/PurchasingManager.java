// Stand-in for Amazon's in-app purchasing service (a billing service, not rebuilt). It answers
// unpaid: no user is signed in and every purchase fails. Only a test's own call to setUserId or
// setPurchasesSucceed changes that.
package com.amazon.inapp.purchasing;

import android.util.Log;

public final class PurchasingManager {
	private static final String TAG = "PurchasingManager";
	private static PurchasingObserver observer;
	private static String userId;
	private static boolean purchasesSucceed;

	private PurchasingManager() {
	}

	/** The latest observer registered gets the answers. */
	public static void registerObserver(PurchasingObserver purchasingObserver) {
		observer = purchasingObserver;
	}

	public static void initiateGetUserIdRequest() {
		Log.i(TAG, "user ID request");
		if (observer != null)
			observer.onGetUserIdResponse(userId);
	}

	public static void initiatePurchaseRequest(String sku) {
		Log.i(TAG, "purchase request: " + sku);
		if (observer != null)
			observer.onPurchaseResponse(sku, purchasesSucceed);
	}

	/** For tests only. */
	public static void setUserId(String signedInUserId) {
		userId = signedInUserId;
	}

	/** For tests only. */
	public static void setPurchasesSucceed(boolean succeed) {
		purchasesSucceed = succeed;
	}
}
