/*
 * Operations the host platform supplies. Platform forwards each one one-to-one, except
 * afterRemoveAds and afterBuyCoins, which it calls from grantInAppConsumable according to the SKU.
 */
package com.teltalin.bubbles.unchanged;

import com.teltalin.bubbles.resouses.SkuDetailsData;

import java.util.List;

public interface PlatformApi {

     void eventsFireBaseClick(int levelNumber);
     void consent();
     void initializeRequestNPA();
     void repeatConsent();
     boolean isNetConnected();
     void adsVideoLoad();
     void adsLoad();
     void showVideoAd();
     void showInterstitialAd();
     void showInterstitialAdSecond();
     void buyInAppConsumable(String inappPurchase);
     void afterRemoveAds();
     void afterBuyCoins(String coins);
     void launchInapPurchase(String item);
     void composeEmail(String[] addresses, String subject);
     /**
      * Platform hands the returned list straight to its callers.
      */
     List<SkuDetailsData> getSkuDetailsDataInApp();
}
