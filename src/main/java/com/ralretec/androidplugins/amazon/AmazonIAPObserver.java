package com.ralretec.androidplugins.amazon;

import com.amazon.inapp.purchasing.PurchasingObserver;
import com.ralretec.cointycoon.AmazonPlugin;

/**
 * Hands the Amazon Appstore SDK's answers to the plugin: the user ID to keep, and each purchase's
 * result to send on to Unity.
 */
public class AmazonIAPObserver implements PurchasingObserver {

	private final AmazonPlugin plugin;

	public AmazonIAPObserver(AmazonPlugin plugin) {
		this.plugin = plugin;
	}

	public void onGetUserIdResponse(String userId) {
		plugin.setCurrentUser(userId);
	}

	public void onPurchaseResponse(String sku, boolean successful) {
		plugin.SendMessageToUnity(sku, successful);
	}
}
