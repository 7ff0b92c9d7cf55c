// Stand-in for Google Play Billing (com.android.billingclient), which no reachable registry serves:
// only the members this app calls. See README.md, "Stand-ins".
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
