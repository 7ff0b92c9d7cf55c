/*
 * Hosts the libGDX game MyBubbles inside an Android activity and acts as its bridge to platform
 * services: the game calls this activity back for ads, ad consent, purchases, email, network
 * checks and analytics. onCreate must run first, because it builds the game, wires this activity
 * into it and then creates the ad manager and billing client that later calls rely on. Ad and GUI
 * work requested by the game is posted to the UI thread, and results flow back by setting fields
 * on myBubbles or calling its gui. Lifecycle events are passed on to the ad manager, preference
 * tracking and notification scheduling.
 */
package com.teltalin.bubbles;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.teltalin.bubbles.main.MyBubbles;
import com.teltalin.bubbles.main.yandexmetrics.YandexMetricsApi;
import com.teltalin.bubbles.resouses.Const;
import com.teltalin.bubbles.resouses.SkuDetailsData;
import com.teltalin.bubbles.unchanged.PlatformApi;
import com.yandex.metrica.YandexMetrica;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import garlaria.AdManagerIronSource;
import garlaria.MyPreferenceManager;
import garlaria.NotificationPublisher;
import garlaria.RemoteConfig;
import garlaria.subscription.MyBillingClient;
import garlaria.subscription.MyBillingConstants;

public class AndroidLauncher extends AndroidApplication implements PlatformApi, YandexMetricsApi,
		AdManagerIronSource.AdManagerRewarded, MyBillingClient.PurchaseListener {

	/**
	 * Static so it can be read without an activity reference; set true at the end of onCreate and
	 * again in onStart, cleared in onStop.
	 */
	public static boolean isAppRunning = false;

	/**
	 * Created in onCreate; the callbacks below dereference it without a check, so they rely on
	 * onCreate having run.
	 */
	MyBubbles myBubbles;
	private AdManagerIronSource adManager;

	/**
	 * Holds the most recently built consent form; its listener reads this field to show the form,
	 * so the field is assigned before form.load() is called.
	 */
	private ConsentForm form;
	private ConsentInformation consentInformation;
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Null events are dropped before they reach AppMetrica, and any other string is forwarded
	 * as-is.
	 */
	@Override public void reportEvent(String event) {
		if (event == null) {
			return;
		}
		YandexMetrica.reportEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure here, errors included, is swallowed so the game still starts; onStart later
		// reads the notification string from RemoteConfig.
		try{
			RemoteConfig.init(this);
		} catch (Throwable ignored){}
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// numSamples = 2 asks the GL surface for two samples per pixel, and immersive mode with a
		// hidden status bar gives a full-screen surface.
		final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		config.useWakelock = false;
		config.useImmersiveMode = true;
		config.hideStatusBar = true;
		config.numSamples = 2;

		// The platform and metrics bridges are set before initialize() hands the game to the
		// backend.
		myBubbles = new MyBubbles();
		myBubbles.setPlatform(this);
		myBubbles.setYandexMetrics(this);
		initialize(myBubbles, config);
		getMyVersion();
        // If the ad SDK fails to start, adManager stays null; every method below that uses it
        // checks for that, and a show then goes on as if no ad was ready.
        try {
            adManager = AdManagerIronSource.getInstance(this,this, myBubbles);
        }catch (Throwable e) {
            adManager = null;
        }

		// The returned client is not kept; the billing methods below call getInstance again each
		// time.
		MyBillingClient.getInstance(this, this);

		isAppRunning = true;
 	}


    /**
     * Always reports -1 to the game; BuildConfig is not read.
     */
    private void getMyVersion(){
        myBubbles.setMyVersion(-1);
	}

	/**
	 * Passes the game's current non-personalized flag, which the consent forms update, to the ad
	 * manager; does nothing if the ad SDK failed to start.
	 */
	@Override
	public void initializeRequestNPA() {if(adManager != null) adManager.setNPA(myBubbles.mShowNonPersonalizedAd);}

	/**
	 * getActiveNetworkInfo returns null when no network is active, so the result is true only for
	 * an active network that reports itself connected.
	 */
	@Override public boolean isNetConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Called from the game thread, so the load is posted to the UI thread.
	 */
	@Override
	public void adsLoad() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadInterstitialAd();
			}
		});
	}

	@Override
	public void adsVideoLoad() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadRewardedVideoAd();
			}
		});
	}

	/**
	 * The interstitial and rewarded paths both call the same tryToLoadAd.
	 */
	private void loadInterstitialAd(){
		if(adManager != null) adManager.tryToLoadAd();
	}

	private void loadRewardedVideoAd() {
		if(adManager != null) adManager.tryToLoadAd();
	}


	@Override
	public void consent() {
		// The form is built only when the status is UNKNOWN and the location is in the EEA or
		// unknown; in every other case askedAboutAd is set at once. If the update fails,
		// askedAboutAd is left unchanged.
		consentInformation = ConsentInformation.getInstance(this);
		String[] publisherIds = {"pub-0000000000000000"};
		consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
			@Override
			public void onConsentInfoUpdated(ConsentStatus consentStatus) {
				// User's consent status successfully updated.
				if (consentStatus == ConsentStatus.UNKNOWN && consentInformation.isRequestLocationInEeaOrUnknown()) {
					// If parsing fails, the stack trace is printed and the builder gets a null
					// URL.
					URL privacyUrl = null;
					try {
						privacyUrl = new URL("https://privacy.example/policy");
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
					ConsentFormListener formListener = new ConsentFormListener() {
						@Override
						public void onConsentFormLoaded() {
							// Refers to the field assigned below; this callback comes after
							// form.load(), when the field is already set.
							form.show();
						}

						@Override
						public void onConsentFormOpened() {

						}

						@Override
						public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
							// Any status other than these two leaves both the stored status and
							// mShowNonPersonalizedAd unchanged.
							if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
								consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
								myBubbles.mShowNonPersonalizedAd = true;
							} else if (consentStatus == ConsentStatus.PERSONALIZED){
								consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
								myBubbles.mShowNonPersonalizedAd = false;
							}
							// Choosing the ad-free option starts the remove-ads purchase flow.
							if(userPrefersAdFree) {
								buyInAppConsumable(MyBillingConstants.SKU_REMOVE_ADS);
							}
							// Marks the question as answered, whatever was chosen.
							myBubbles.askedAboutAd = true;
							// Consent form was closed.
						}

						@Override
						public void onConsentFormError(String errorDescription) {
							// Consent form error.
						}
					};
					form = new ConsentForm.Builder(getContext(), privacyUrl)
							.withListener(formListener)
							.withNonPersonalizedAdsOption()
							.withPersonalizedAdsOption()
							.withAdFreeOption()
							.build();
					form.load();
				}else {
					myBubbles.askedAboutAd = true;
				}
			}

			@Override
			public void onFailedToUpdateConsentInfo(String errorDescription) {
				// User's consent status failed to update.
			}
		});
	}

	@Override
	public void repeatConsent() {
		// Shows the form whenever the location is in the EEA or unknown, whatever the stored
		// status is. Unlike consent(), it never sets askedAboutAd, and outside the EEA it does
		// nothing.
		consentInformation = ConsentInformation.getInstance(this);
		String[] publisherIds = {"pub-0000000000000000"};
		consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
			@Override
			public void onConsentInfoUpdated(ConsentStatus consentStatus) {
				// User's consent status successfully updated.
				if (consentInformation.isRequestLocationInEeaOrUnknown()) {
					URL privacyUrl = null;
					try {
						privacyUrl = new URL("https://privacy.example/policy");
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
					ConsentFormListener formListener = new ConsentFormListener() {
						@Override
						public void onConsentFormLoaded() {
							form.show();
						}

						@Override
						public void onConsentFormOpened() {

						}

						@Override
						public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
							if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
								consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
								myBubbles.mShowNonPersonalizedAd = true;
							} else if (consentStatus == ConsentStatus.PERSONALIZED){
								consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
								myBubbles.mShowNonPersonalizedAd = false;
							}
							if(userPrefersAdFree) {
								buyInAppConsumable(MyBillingConstants.SKU_REMOVE_ADS);
							}
							// Consent form was closed.
						}

						@Override
						public void onConsentFormError(String errorDescription) {
							// Consent form error.
						}
					};
					form = new ConsentForm.Builder(getContext(), privacyUrl)
							.withListener(formListener)
							.withNonPersonalizedAdsOption()
							.withPersonalizedAdsOption()
							.withAdFreeOption()
							.build();
					form.load();
				}
			}

			@Override
			public void onFailedToUpdateConsentInfo(String errorDescription) {
				// User's consent status failed to update.
			}
		});
	}


	/**
	 * Clears the waiting flag that showVideoAd sets, then grants the reward chosen in rewardType:
	 * shuffle for REWARD_SHUFFLE and coins for any other value.
	 */
	@Override
	public void onRewarded() {
		adManager.setWaitLoadingRewarded(false);
		if(myBubbles.rewardType == Const.REWARD_SHUFFLE)
			myBubbles.gui.getRewardShuffle();
		else
			myBubbles.gui.getRewardCoins();
	}

	@Override
	public void showVideoAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When there is no manager or showRewarded returns false, a load is requested, the
				// game shows its waiting screen and the manager is marked as waiting for a
				// rewarded video.
				if(adManager == null || !adManager.showRewarded()) {
					loadRewardedVideoAd();
					myBubbles.gui.waitForVideo();
					if(adManager != null) adManager.setWaitLoadingRewarded(true);
				}
			}
		});
	}

	@Override public void showInterstitialAd() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// When no interstitial is shown, the ad menu is closed at once and the
							// game moves on to its after-ads menu, then another load is requested.
							if(adManager == null || !adManager.showInterstitial()) {
								myBubbles.gui.removeAdsMenuFast();
								myBubbles.gui.setAfterAdsMenu();
								loadInterstitialAd();
							}
						}
					});

	}

	@Override
	public void showInterstitialAdSecond() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Uses the same fallback as showInterstitialAd, but with the second interstitial
				// and the second after-ads menu.
				if(adManager == null || !adManager.showInterstitial2()) {
					myBubbles.gui.removeAdsMenuFast();
					myBubbles.gui.setAfterAdsMenuTwo();
					loadInterstitialAd();
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		if(adManager!= null) {
			adManager.onResume();
		}

		// Pairs with trackInGameTime in onPause.
		MyPreferenceManager.onResume(this);
	}
	@Override protected void onStart() {
		super.onStart();
		isAppRunning = true;
		// A non-empty remote config string resets the scheduled notifications from it; an empty
		// string leaves them as they are.
		String rcString = RemoteConfig.getRCNofifyString();
		if(rcString.length() > 0) {
			NotificationPublisher.resetNotificationsByString(this, rcString);
		}
	}

	@Override protected void onPause() {
		super.onPause();
		if(adManager!= null) {
			adManager.onPause();
		}
		MyPreferenceManager.trackInGameTime(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		isAppRunning = false;
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Each cleanup step is wrapped on its own, so a failure in the ad SDK does not skip
		// billing cleanup.
		try { if(adManager != null) adManager.onDestroy(); } catch (Exception ignored) {}
		try { MyBillingClient.onDestroy(); } catch (Exception ignored) {}
	}

	/**
	 * Each billing call gets the client through getInstance, with this activity as both context
	 * and listener.
	 */
	@Override
	public List<SkuDetailsData> getSkuDetailsDataInApp() {
		return MyBillingClient.getInstance(this, this).getSkuDetailsDataInApp();
	}

	@Override
	public void buyInAppConsumable(String productId) {
		MyBillingClient.getInstance(this, this).buyInAppConsumable(productId);
	}

	@Override
	public void launchInapPurchase(String sku) {
		MyBillingClient.getInstance(this, this).launchInapPurchase(sku, this);
	}

	@Override
	public void composeEmail(String[] addresses, String subject) {
		// A null address array sends nothing, while a null subject only omits the subject extra.
		if (addresses == null){
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:")); // only email apps should handle this

		intent.putExtra(Intent.EXTRA_EMAIL, addresses);
		if(subject != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		// Without this check, startActivity would throw when no app can handle mailto:.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		}
	}

	/**
	 * Nothing is done with the list here; product data reaches the game through
	 * getSkuDetailsDataInApp.
	 */
	@Override
	public void onBillingChecked(ArrayList<SkuDetails> goodsList) {

	}

	@Override
	public void onPurchaseCompleted(String sku) {
		// Runs for any sku: it records that a purchase happened and asks the ad manager to check
		// the subscription again.
		purchaseWasDone = true;
		AdManagerIronSource.checkSubscription();
	}

	private boolean purchaseWasDone = false;


	@Override
	public void afterRemoveAds() {
		myBubbles.afterRemoveAds();
	}

	@Override
	public void afterBuyCoins(String productId) {
		myBubbles.afterBuyCoins(productId);
	}

	/**
	 * Maps a game event code to a Firebase event name and one parameter key, and ignores codes not
	 * listed. For example, Const.LEV_20 logs "lev20" with key "bundleLev20", and LEV_9999 uses one
	 * string for both.
	 */
	@Override
	public void eventsFireBaseClick(int event) {
		if(event == Const.LEV_1000) {
			createBundle("lev1000", "bundleLev1000");
		} else if(event == Const.LEV_2000){
			createBundle("lev2000", "bundleLev2000");
		}else if(event == Const.LEV_20){
			createBundle("lev20", "bundleLev20");
		}else if(event == Const.LEV_50){
			createBundle("lev50", "bundleLev50");
		}else if(event == Const.LEV_100){
			createBundle("lev100", "bundleLev100");
		}else if(event == Const.LEV_500){
			createBundle("lev500", "bundleLev500");
		}else if(event == Const.LEV_9999){
			createBundle("bundleLev9999", "bundleLev9999");
		}else if(event == Const.SURV_GAME){
			createBundle("survivalGameOver", "survivalGameOver");
		}else if(event == Const.SMALL_GAME_START){
			createBundle("smallGameStart", "smallGameStart");
		}else if(event == Const.SURV_GAME_ADS){
			createBundle("survivalGameAds", "survivalGameAds");
		}else if(event == Const.SMALL_GAME){
			createBundle("smallGameWin", "smallGameWin");
		}else if(event == Const.SMALL_GAME_ADS){
			createBundle("puzzleGameAds", "puzzleGameAds");
		}else if(event == Const.CLASSIC_GAME_ADS){
			createBundle("classicGameAds", "classicGameAds");
		}

	}

	/**
	 * Fetches the analytics instance if it is not yet set, then logs one event whose bundle maps
	 * param to itself; createBundle("lev20", "bundleLev20") logs lev20 with
	 * bundleLev20=bundleLev20.
	 */
	public void createBundle(String name, String param){
		if(mFirebaseAnalytics == null){
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		}

		if (mFirebaseAnalytics != null){
			Bundle bundle = new Bundle();
			bundle.putString(param, param);
			mFirebaseAnalytics.logEvent(name, bundle);
		}
	}

}
