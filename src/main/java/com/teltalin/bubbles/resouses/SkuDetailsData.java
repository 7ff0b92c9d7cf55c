/*
 * Holds one store product's fields as plain strings and numbers, set through setters. Only sku,
 * price and currency code have getters. Unset strings stay null and unset amounts stay zero.
 */
package com.teltalin.bubbles.resouses;

/**
 * The details of one in-app product, copied from the billing library by
 * MyBillingClient.fillSkuDetailsData so that the game code needs no billing classes.
 */
public class SkuDetailsData {

    /**
     * The price strings are text for display, already formatted with the currency, while the
     * amounts below hold the same prices as whole millionths of the currency unit.
     */
    private String sku, price, description, freeTrialPeriod, iconUrl, introductoryPrice, introductoryPricePeriod,
            originalPrice, priceCurrencyCode, subscriptionPeriod, title, type, productId;
    /**
     * Micros: a price of 0.99 is stored as 990000, so dividing by 1,000,000 gives the amount in
     * the currency.
     */
    private long introductoryPriceAmountMicros, originalPriceAmountMicros, priceAmountMicros;
    /**
     * How many billing periods the introductory price lasts.
     */
    private int introductoryPriceCycles;

    public String getSku() { return sku; }
    public void setSku(String sku) { this.sku = sku; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPriceCurrencyCode() { return priceCurrencyCode; }
    public void setPriceCurrencyCode(String priceCurrencyCode) { this.priceCurrencyCode = priceCurrencyCode; }
    public void setDescription(String description) { this.description = description; }
    public void setFreeTrialPeriod(String freeTrialPeriod) { this.freeTrialPeriod = freeTrialPeriod; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public void setIntroductoryPrice(String introductoryPrice) { this.introductoryPrice = introductoryPrice; }
    public void setIntroductoryPriceAmountMicros(long micros) { this.introductoryPriceAmountMicros = micros; }
    public void setIntroductoryPriceCycles(int cycles) { this.introductoryPriceCycles = cycles; }
    public void setIntroductoryPricePeriod(String period) { this.introductoryPricePeriod = period; }
    public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }
    public void setOriginalPriceAmountMicros(long micros) { this.originalPriceAmountMicros = micros; }
    public void setPriceAmountMicros(long micros) { this.priceAmountMicros = micros; }
    public void setSubscriptionPeriod(String subscriptionPeriod) { this.subscriptionPeriod = subscriptionPeriod; }
    public void setTitle(String title) { this.title = title; }
    public void setType(String type) { this.type = type; }
    public void setProductId(String productId) { this.productId = productId; }
}
