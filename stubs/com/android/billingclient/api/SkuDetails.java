// Stand-in for Google Play Billing (com.android.billingclient), which no reachable registry serves:
// only the members this app calls. See README.md, "Stand-ins".
// The store's catalogue cannot be reached, so a product's details hold only what the query names:
// its sku and type, with the sku as title. Prices and periods stay empty.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() { return sku; }
    public String getType() { return type; }
    public String getTitle() { return sku; }
    public String getDescription() { return ""; }
    public String getPrice() { return ""; }
    public long getPriceAmountMicros() { return 0; }
    public String getPriceCurrencyCode() { return ""; }
    public String getOriginalPrice() { return ""; }
    public long getOriginalPriceAmountMicros() { return 0; }
    public String getFreeTrialPeriod() { return ""; }
    public String getIconUrl() { return ""; }
    public String getIntroductoryPrice() { return ""; }
    public long getIntroductoryPriceAmountMicros() { return 0; }
    public int getIntroductoryPriceCycles() { return 0; }
    public String getIntroductoryPricePeriod() { return ""; }
    public String getSubscriptionPeriod() { return ""; }
}
