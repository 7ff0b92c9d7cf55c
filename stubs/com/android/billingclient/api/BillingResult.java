// Stand-in for Google Play Billing (com.android.billingclient), which no reachable registry serves:
// only the members this app calls. See README.md, "Stand-ins".
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
