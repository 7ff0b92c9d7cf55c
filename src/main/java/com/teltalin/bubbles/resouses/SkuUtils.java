/*
 * Helpers for in-app product data: they find a product's details by SKU, turn its price into a
 * number followed by a currency code, and recognise the three coin SKUs. A null list or SKU yields
 * null, which covers the null that Platform.getSkuDetailsDataInApp returns when no API is set.
 */
package com.teltalin.bubbles.resouses;

import java.util.List;

public final class SkuUtils {

    public static SkuDetailsData getSkuDetailsData(List<SkuDetailsData> skuDetailsDataList, String sku) {
        if (skuDetailsDataList == null || sku == null) {
            return null;
        }
        for (SkuDetailsData skuDetailsData : skuDetailsDataList) {
            if (sku.equals(skuDetailsData.getSku())) {
                return skuDetailsData;
            }
        }
        return null;
    }


    /**
     * @return price in format "12.50 rub" or empty string when skuDetailsData == null
     */
    public static String formSkuPrice(SkuDetailsData skuDetailsData) {
        if (skuDetailsData == null) {
            return "";
        }

        String price = skuDetailsData.getPrice();
        if (price == null || price.length() == 0) {
            return "";
        }

        // Non-breaking spaces become plain spaces so lastIndexOf can find them. The last space and
        // the text after it are then dropped, and the code is appended: "149,00 rub." with code
        // RUB gives "149,00 RUB", while "$0.99" has no space, stays whole and becomes "$0.99 USD".
        price = price.replaceAll("\u00A0", " ");
        int spaceIndex = price.lastIndexOf(" ");
        if (spaceIndex > 0) {
            price = price.substring(0, spaceIndex);
        }

        String currencyCode = skuDetailsData.getPriceCurrencyCode();
        if (currencyCode != null && currencyCode.length() > 0) {
            price = price + " " + currencyCode;
        }

        return price;
    }

    public static boolean isInAppConsumableItem(String sku) {
        if (sku == null) {
            return false;
        }

        // The null guard above is needed because a switch on a null String throws
        // NullPointerException.
        switch (sku) {
            case "coins_one":
            case "coins_two":
            case "coins_three":
                return true;
        }

        return false;
    }

}
