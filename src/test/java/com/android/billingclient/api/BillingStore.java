package com.android.billingclient.api;

import org.json.JSONException;

import java.util.Arrays;

/**
 * Test helper: plays the store's part that the billing stand-in never plays by itself, a purchase
 * the user made.
 */
public final class BillingStore {

    private BillingStore() {
    }

    public static Purchase purchase(String sku, String signature) throws JSONException {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku + "\",\"purchaseState\":0}", signature);
    }

    /** The user owns the purchase from now on. */
    public static void own(BillingClient client, Purchase purchase) {
        client.owned.add(purchase);
    }

    /** A billing flow that ended with these purchases made. */
    public static void completeFlow(BillingClient client, Purchase... purchases) {
        client.owned.addAll(Arrays.asList(purchases));
        client.listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK), Arrays.asList(purchases));
    }
}
