/*
 * Wraps the IronSource mediation SDK in a single shared instance that shows interstitial and
 * rewarded video ads and reports ad revenue. getInstance builds the instance once, which
 * initialises the SDK and registers this object as the impression, interstitial and rewarded
 * listener. It then reads the subscription state into adsDisabled, which gates interstitial
 * loading and showing. Show calls return whether an ad was shown. SDK callbacks then change the
 * game's menus through myBubbles.gui, pass rewards to rewardedListener, and send impression
 * revenue to Firebase Analytics and Yandex Metrica.
 */
package garlaria;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.teltalin.bubbles.MyApplication;
import com.teltalin.bubbles.R;
import com.teltalin.bubbles.main.MyBubbles;
import com.yandex.metrica.Revenue;
import com.yandex.metrica.YandexMetrica;

import java.util.Currency;

import garlaria.subscription.MyBillingConstants;

public class AdManagerIronSource implements InterstitialListener,
        RewardedVideoListener, ImpressionDataListener {
    /** Флаг неперсонализированной рекламы; IronSource.setConsent при инициализации получает обратное значение */
    private boolean mNpa = true;
    /**
     * Set only in checkSubscription: true when a subscription is enabled. It blocks interstitial
     * loads, shows and after-close menu handling; rewarded video does not check it.
     */
    private boolean adsDisabled = false;

    final private static String AD_REVENUE_CUSTOM = "AD_REVENUE_CUSTOM";
    /**
     * showInterstitial sets this true and showInterstitial2 sets it false; the close and
     * show-failed callbacks read it to choose setAfterAdsMenu or setAfterAdsMenuTwo.
     */
    private boolean wasAskedInterstitialOne = true;

    /**
     * While true, the next availability callback that finds a rewarded video shows it at once and
     * clears the flag.
     */
    private boolean waitLoadingRewarded = false;
    private final FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Logs each impression twice to Firebase, as ad_impression and as AD_REVENUE_CUSTOM, with one
     * shared bundle and the currency fixed to USD. Only positive revenue also goes to Yandex
     * Metrica. Any exception is caught and dropped, so the callback returns normally.
     */
    @Override public void onImpressionSuccess(ImpressionData impressionData) {
        if(impressionData == null) return;
        if(mFirebaseAnalytics == null) return;
        try {
            Bundle params = new Bundle();
            params.putString("ad_platform", "ironSource");
            params.putString("ad_source", impressionData.getAdNetwork());
            params.putString("ad_format", impressionData.getAdUnit());
            params.putString("ad_unit_name", impressionData.getInstanceName());
            params.putString("currency", "USD");
            params.putDouble("value", impressionData.getRevenue());

            mFirebaseAnalytics.logEvent( "ad_impression", params);
            mFirebaseAnalytics.logEvent( AD_REVENUE_CUSTOM, params);

            if (impressionData.getRevenue() > 0) {

                // Dollars are turned into micros and truncated: 0.0025 USD becomes 2500 micros.
                Revenue revenue = Revenue.newBuilderWithMicros((long)(1000000 * impressionData.getRevenue()),
                                Currency.getInstance("USD"))
                        .withProductID(impressionData.getAdNetwork())
                        .withQuantity(1)
                        .withPayload("{\"OrderID\":\"Identifier\", \"source\":\"" + impressionData.getAdUnit() + "\"}")
                        .build();
                YandexMetrica.getReporter(act, MyApplication.APP_API_KEY).reportRevenue(revenue);
            }
        } catch (Exception e) {
        }
    }



    public interface AdManagerRewarded {
        public void onRewarded();
    }

    Activity act;
    private MyBubbles myBubbles;
    private AdManagerRewarded rewardedListener;


    /**
     * Private, so getInstance is the only way to build it; the impression listener is registered
     * before createAdUnit initialises the SDK.
     */
    private AdManagerIronSource(Activity act, AdManagerRewarded rewardedListener) {
        this.act = act;
        this.rewardedListener = rewardedListener;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(act);
        IronSource.addImpressionDataListener(this);
        createAdUnit();
    }

    private static AdManagerIronSource instance;
    /**
     * The first call creates the instance from all three arguments. Later calls always take the
     * new activity, but a null listener or myBubbles keeps the stored one. When all three match,
     * nothing changes.
     */
    public static AdManagerIronSource getInstance(Activity act, AdManagerRewarded rewardedListener, MyBubbles myBubbles) {
        if (instance == null) {
            instance = new AdManagerIronSource(act, rewardedListener);
            instance.myBubbles = myBubbles;
            // Runs after the constructor, so the first interstitial load in createAdUnit happens
            // while adsDisabled is still false.
            checkSubscription();
        } else {
            if (act == instance.act && rewardedListener == instance.rewardedListener && myBubbles == instance.myBubbles) {

            } else {
                instance.act = act;
                if (rewardedListener != null) instance.rewardedListener = rewardedListener;
                if (myBubbles != null) instance.myBubbles = myBubbles;
            }
        }
        return instance;
    }

    /**
     * Consent is set before init, so with mNpa true the SDK starts with consent false. Four ad
     * units are initialised, but only an interstitial is preloaded here. Listeners are attached
     * after init.
     */
    protected void createAdUnit() {

         String appId = act.getResources().getString(R.string.iron_source_app_id);

        IronSource.setConsent(!mNpa);
        IronSource.init(act, appId,
                IronSource.AD_UNIT.OFFERWALL,
                IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO,
                IronSource.AD_UNIT.BANNER);

        if (!adsDisabled) {
            IronSource.loadInterstitial();
        }

        IronSource.shouldTrackNetworkState(act, true);
        IronSource.setInterstitialListener(this);
        IronSource.setRewardedVideoListener(this);
    }

    public void setNPA( boolean npa) {
        IronSource.setConsent(!npa);
    }

    /**
     * Returns true only when a ready interstitial was shown; otherwise it starts a load (if ads
     * are enabled) and returns false.
     */
    public boolean showInterstitial() {
        wasAskedInterstitialOne = true;
        if ( adsDisabled ) {
            return false;
        }
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterstitial");
            return true;
        }
        tryToLoadAd();
        return false;
    }
    /**
     * Same flow as showInterstitial, but marks the request so the close callbacks open the second
     * after-ads menu.
     */
    public boolean showInterstitial2() {
        wasAskedInterstitialOne = false;
        if ( adsDisabled ) {
            return false;
        }
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial("DefaultInterstitial");
            return true;
        }
        tryToLoadAd();
        return false;
    }

    /**
     * Does not check adsDisabled, and returns false without requesting a load when no video is
     * available.
     */
    public boolean showRewarded() {
        if (!IronSource.isRewardedVideoAvailable())
        {
            return false;
        }
        IronSource.showRewardedVideo("DefaultRewardedVideo");
        return true;
    }

    public boolean isRewardedLoaded() {
        return IronSource.isRewardedVideoAvailable();
    }

    /**
     * Loads only when no interstitial is ready and ads are enabled, so a ready ad is never
     * reloaded.
     */
    public void tryToLoadAd() {
        if (!IronSource.isInterstitialReady()) {
            if (!adsDisabled) {
                IronSource.loadInterstitial();
            }
        }
    }

    protected void loadRewardedVideoAd() {
    }

    public void onPause() {
        IronSource.onPause(act);
    }

    public void onResume() {
        IronSource.onResume(act);
    }

    public void onDestroy() {

    }

    @Override
    public void onInterstitialAdReady() {
    }

    /**
     * Starts a new load right after each failure while ads are enabled.
     */
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        if (!adsDisabled) {
            IronSource.loadInterstitial();
        }
    }

    /**
     * Copies the subscription state into adsDisabled. It does nothing before the instance exists
     * or while it has no activity, so it must run again after the billing state changes.
     */
    public static void checkSubscription() {

        if (instance != null)
        if (instance.act != null) {
            if (!MyBillingConstants.isSubscriptionEnabled(instance.act)) {
                instance.adsDisabled = false;
                Log.d("MyLogs", "ads disabled = " + instance.adsDisabled);
            } else {
                instance.adsDisabled = true;
                Log.d("MyLogs", "ads disabled = " + instance.adsDisabled);
            }
        }
    }

    @Override
    public void onInterstitialAdOpened() {

    }

    /**
     * Menu changes are posted through runOnUiThread, and the NullPointerException catch covers a
     * missing myBubbles or gui. The next load is requested on this thread without waiting for the
     * posted work.
     */
    @Override
    public void onInterstitialAdClosed() {
        if (!adsDisabled) {
            if (act != null)
            act.runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        // быстро убираем меню загрузки
                        myBubbles.gui.removeAdsMenuFast();

                        if(wasAskedInterstitialOne) {
                            myBubbles.gui.setAfterAdsMenu();
                        } else {
                            myBubbles.gui.setAfterAdsMenuTwo();
                        }
                    } catch (NullPointerException e) {
                    }
                }
            });

            tryToLoadAd();

        }
    }

    @Override
    public void onInterstitialAdShowSucceeded() {

    }

    /**
     * Leaves the game in the same after-ads state as a normal close, then requests a new load;
     * here the menu calls run directly on the callback thread.
     */
    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        if (!adsDisabled) {
            // показываем меню после
            if(wasAskedInterstitialOne) {
                myBubbles.gui.removeAdsMenuFast();
                myBubbles.gui.setAfterAdsMenu();
                tryToLoadAd();
            } else {
                myBubbles.gui.removeAdsMenuFast();
                myBubbles.gui.setAfterAdsMenuTwo();
                tryToLoadAd();
            }
        }
    }

    @Override
    public void onInterstitialAdClicked() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    /**
     * Uses the non-fast menu removal and clears the wait flag, so a later availability change does
     * not show a video on its own.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        myBubbles.gui.removeAdsMenu();
        loadRewardedVideoAd();
        waitLoadingRewarded = false;
    }

    /**
     * Ignores the parameter and asks the SDK again before showing.
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean b) {
        if (waitLoadingRewarded) {
            if (IronSource.isRewardedVideoAvailable()) {
                IronSource.showRewardedVideo("DefaultRewardedVideo");
                waitLoadingRewarded = false;
            }
        }

    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    /**
     * Forwards the reward to the listener stored by getInstance, which must not be null here.
     */
    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        rewardedListener.onRewarded();
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }

    /**
     * Setting true makes the next availability change show a video as soon as one exists.
     */
    public void setWaitLoadingRewarded(boolean waitLoadingRewarded) {
        this.waitLoadingRewarded = waitLoadingRewarded;
    }
}
