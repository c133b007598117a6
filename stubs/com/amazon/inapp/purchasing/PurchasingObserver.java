// Stand-in for Amazon's in-app purchasing observer (a billing service, not rebuilt): what the
// purchasing manager answers to.
package com.amazon.inapp.purchasing;

public interface PurchasingObserver {
	void onGetUserIdResponse(String userId);

	void onPurchaseResponse(String sku, boolean successful);
}
