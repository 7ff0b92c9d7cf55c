/*
 * Holds the in-app SKU ids, the signing key constant and the ad-removal flag kept in default
 * shared preferences. Billing code calls setSubscription and endSubscription to write that flag,
 * and both act only on the ad-removal SKU; isSubscriptionEnabled reads it back.
 */
package garlaria.subscription;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import garlaria.AdManagerIronSource;

public class MyBillingConstants {


    /**
     * Preference key for the ad-removal flag, which is false until a purchase is recorded.
     */
    public static final String PREFKEY_REMOVE_ADS = "PREFKEY_REMOVE_ADS";

    public static final String SKU_COINS_ONE = "coins_one";
    public static final String SKU_COINS_TWO = "coins_two";
    public static final String SKU_COINS_THREE = "coins_three";

    public static final String SKU_REMOVE_ADS = "remove_ads_bb";


    protected static final String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * Returns false when the flag has never been written.
     */
    public static boolean isSubscriptionEnabled(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(PREFKEY_REMOVE_ADS, false);
    }
    /**
     * The SKU must not be null, and any SKU other than SKU_REMOVE_ADS is ignored. The write goes
     * through apply, which is asynchronous, and the ad manager is then told to re-check the flag.
     */
    protected static void setSubscription(Context context, String sku) {
        if (sku.equals(SKU_REMOVE_ADS)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(PREFKEY_REMOVE_ADS, true);
            editor.apply();
            AdManagerIronSource.checkSubscription(); // обновим состояние в ADS
        }
    }
    /**
     * Unlike setSubscription, this does not notify the ad manager.
     */
    protected static void endSubscription(Context context, String sku) {
        if (sku.equals(SKU_REMOVE_ADS)) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(PREFKEY_REMOVE_ADS, false);
            editor.apply();
        }
    }


}
