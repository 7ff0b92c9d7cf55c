/*
 * Lazily created singleton that forwards ads, consent, connectivity, purchase, email and level
 * events to a PlatformApi given through setPlatformApi. Until one is set, or after dispose, void
 * calls do nothing, isNetConnected returns false and getSkuDetailsDataInApp returns null.
 * grantInAppConsumable sends a SKU to one of two callbacks instead of forwarding it as is.
 */
package com.teltalin.bubbles.unchanged;

import com.teltalin.bubbles.resouses.SkuDetailsData;

import java.util.List;

public class Platform {

    private static Platform instance;

    private PlatformApi platformApi;

    public static Platform getInstance() {
        if (instance == null) {
            instance = new Platform();
        }

        return instance;
    }

    private Platform() {
    }

    public void setPlatformApi(PlatformApi platformApi) {
        this.platformApi = platformApi;
    }

    public void eventsFireBaseClick(int levelNumber){
        if (platformApi != null){
            platformApi.eventsFireBaseClick(levelNumber);
        }
    }

    public void consent(){
        if (platformApi != null){
            platformApi.consent();
        }
    }

    public void initializeRequestNPA(){
        if (platformApi != null){
            platformApi.initializeRequestNPA();
        }
    }

    public void repeatConsent(){
        if (platformApi != null){
            platformApi.repeatConsent();
        }
    }

    public boolean isNetConnected(){
        if (platformApi != null){
            return platformApi.isNetConnected();
        }
        else {
            // Without an API this reports no connection.
            return false;
        }
    }

    public void adsVideoLoad(){
        if (platformApi != null){
            platformApi.adsVideoLoad();
        }
    }

    public void adsLoad(){
        if (platformApi != null){
            platformApi.adsLoad();
        }
    }

    public void showVideoAd(){
        if (platformApi != null){
            platformApi.showVideoAd();
        }
    }

    public void showInterstitialAd(){
        if (platformApi != null){
            platformApi.showInterstitialAd();
        }
    }

    public void showInterstitialAdSecond(){
        if (platformApi != null){
            platformApi.showInterstitialAdSecond();
        }
    }

    /**
     * Returns null when no API is set; SkuUtils.getSkuDetailsData accepts that null.
     */
    public List<SkuDetailsData> getSkuDetailsDataInApp(){
        if (platformApi != null){
            return platformApi.getSkuDetailsDataInApp();
        }
        else return null;
    }

    public void buyInAppConsumable(String inappPurchase){
        if (platformApi != null){
            platformApi.buyInAppConsumable(inappPurchase);
        }
    }

    public void grantInAppConsumable(String inappPurchase){
        // Checked before the API so that equals below never runs on null. The exact SKU
        // remove_ads_bb goes to afterRemoveAds, and every other SKU, including the coin packs,
        // goes to afterBuyCoins. With no API set, the grant is dropped silently.
        if (inappPurchase == null) {
            return;
        }
        if (platformApi != null){
            if (inappPurchase.equals("remove_ads_bb")) {
                platformApi.afterRemoveAds();
            }
            else {
                platformApi.afterBuyCoins(inappPurchase);
            }
        }
    }

    public void launchInapPurchase(String item){
        if (platformApi != null){
            platformApi.launchInapPurchase(item);
        }
    }

    public void composeEmail(String[] addresses, String subject){
        if (platformApi != null){
            platformApi.composeEmail(addresses,subject);
        }
    }

    public void dispose() {
        // Clearing instance makes the next getInstance create a new Platform with no API;
        // references kept to this object still work but do nothing.
        platformApi = null;
        instance = null;
    }
}
