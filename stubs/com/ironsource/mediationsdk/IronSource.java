// Stand-in for the IronSource ad network SDK (com.ironsource.mediationsdk), which no reachable
// registry serves: only the members this app calls. See README.md, "Stand-ins".
// No ad network can be reached: a load makes an interstitial ready at once, a rewarded video is
// available from init on, and showing an ad runs the listener's callbacks in the SDK's order and
// reports one impression with no revenue. Callbacks come on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.ArrayList;
import java.util.List;

public final class IronSource {
    private static final String TAG = "IronSource";
    private static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    public enum AD_UNIT { OFFERWALL, INTERSTITIAL, REWARDED_VIDEO, BANNER }

    private IronSource() {
    }

    /**
     * The adUnits argument is ignored here, so rewarded video becomes available even when
     * REWARDED_VIDEO is not listed, while the SDK sets up only the units it is given.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.d(TAG, "init " + appKey);
        interstitialReady = false;
        rewardedVideoAvailable = false;
        post(() -> {
            rewardedVideoAvailable = true;
            if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        });
    }

    /**
     * This is only logged here, while the SDK keeps the consent for its ad requests.
     */
    public static void setConsent(boolean consent) {
        Log.d(TAG, "consent " + consent);
    }

    /**
     * This is ignored here, while the SDK uses it to follow connectivity changes.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static void loadInterstitial() {
        Log.d(TAG, "loadInterstitial");
        interstitialReady = true;
        post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placement) {
        Log.d(TAG, "showInterstitial " + placement);
        interstitialReady = false;
        final InterstitialListener listener = interstitialListener;
        post(() -> {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            impression("interstitial", placement);
            listener.onInterstitialAdClosed();
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(String placement) {
        Log.d(TAG, "showRewardedVideo " + placement);
        final RewardedVideoListener listener = rewardedVideoListener;
        post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAdStarted();
            impression("rewarded_video", placement);
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(new Placement(placement));
            listener.onRewardedVideoAdClosed();
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static void impression(String adUnit, String placement) {
        for (ImpressionDataListener listener : new ArrayList<>(impressionListeners)) {
            listener.onImpressionSuccess(new ImpressionData(adUnit, "stand-in", placement, 0.0));
        }
    }

    /**
     * This and onPause are only logged here, while the SDK needs both to follow the activity's
     * lifecycle.
     */
    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }
}
