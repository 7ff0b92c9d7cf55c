/*
 * Runs the Android activity under Robolectric and checks in-app billing: the product list loaded
 * on connection, purchases completed through BillingStore with a signature that the game does not
 * grant, coin and remove-ads grants made through Platform, and remove-ads lasting across a
 * restart. The remove-ads state is kept both in default shared preferences under
 * PREFKEY_REMOVE_ADS and in the game's mAdsRemovedLocal, and the tests check both.
 */
package garlaria.subscription;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingStore;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.teltalin.bubbles.AppHarness;
import com.teltalin.bubbles.resouses.SkuDetailsData;
import com.teltalin.bubbles.unchanged.Platform;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.stream.Collectors;

import garlaria.AdManagerIronSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillingTest extends AppHarness {

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * The tests reach this client's mBillingClient to feed purchases through BillingStore.
     */
    private MyBillingClient billing() {
        return MyBillingClient.getInstance(activity, activity);
    }

    @Test
    public void theConnectionLoadsTheFourProductsAndABuyEndsUnpaid() {
        launchIntoLevel();
        List<SkuDetailsData> details = Platform.getInstance().getSkuDetailsDataInApp();
        // Order matters: the list must equal exactly these four SKUs.
        assertEquals(List.of("coins_one", "coins_two", "coins_three", "remove_ads_bb"),
                details.stream().map(SkuDetailsData::getSku).collect(Collectors.toList()));
        int coins = game.bonusScore;
        tap(get(game.gui, "imageMoney"));
        frames(20);
        // No purchase flow is completed in this test, so the buy taps and the no-ads tap must
        // leave the coins and the ads flag unchanged.
        tap(get(game.gui, "bonusOneButtonCoin"));
        tap(get(game.gui, "bonusThreeButtonCoin"));
        frames(5);
        assertEquals(coins, game.bonusScore);
        tap(get(game.gui, "btnBonusMenuBackCoin"));
        frames(20);
        tap(get(game.gui, "imageNoAdsGameMenu"));
        frames(5);
        assertFalse(game.mAdsRemovedLocal);
    }

    @Test
    public void purchasesWithABadSignatureAreNotGranted() throws Exception {
        launch();
        int coins = game.bonusScore;
        BillingStore.completeFlow(billing().mBillingClient, BillingStore.purchase("coins_three", "c2lnbmF0dXJl"));
        frames(2);
        assertEquals(coins, game.bonusScore);

        // The flag is set first, so the check below shows that the refused purchase clears it
        // rather than that it was never set.
        prefs().edit().putBoolean(MyBillingConstants.PREFKEY_REMOVE_ADS, true).apply();
        BillingStore.completeFlow(billing().mBillingClient, BillingStore.purchase("remove_ads_bb", "c2lnbmF0dXJl"));
        frames(2);
        // With a default of true, a missing key would also fail here; the key must be present and
        // false.
        assertFalse(prefs().getBoolean(MyBillingConstants.PREFKEY_REMOVE_ADS, true));
        assertFalse(game.mAdsRemovedLocal);
    }

    @Test
    public void anOwnedRemoveAdsWithABadSignatureIsNotRestoredAtStart() throws Exception {
        launch();
        prefs().edit().putBoolean(MyBillingConstants.PREFKEY_REMOVE_ADS, true).apply();
        // own places the purchase among the owned items, and checkInApp queries them the way a
        // start-up does.
        BillingStore.own(billing().mBillingClient, BillingStore.purchase("remove_ads_bb", "c2lnbmF0dXJl"));
        billing().checkInApp();
        frames(2);
        assertFalse(prefs().getBoolean(MyBillingConstants.PREFKEY_REMOVE_ADS, true));
        assertFalse(game.mAdsRemovedLocal);
    }

    @Test
    public void grantedPacksAddTheirCoins() {
        launch();
        int coins = game.bonusScore;
        // The packs add 500, 1000 and 2000 coins, giving running totals of 500, 1500 and 3500; an
        // unknown SKU adds nothing.
        Platform.getInstance().grantInAppConsumable("coins_one");
        assertEquals(coins + 500, game.bonusScore);
        Platform.getInstance().grantInAppConsumable("coins_two");
        assertEquals(coins + 1500, game.bonusScore);
        Platform.getInstance().grantInAppConsumable("coins_three");
        assertEquals(coins + 3500, game.bonusScore);
        Platform.getInstance().grantInAppConsumable("coins_unknown");
        assertEquals(coins + 3500, game.bonusScore);
    }

    @Test
    public void grantedRemoveAdsHidesTheOffersStopsAdsAndLastsAcrossARestart() {
        launch();
        // The first item of the dialog shown at launch is clicked before any grant.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The subscription is stored and the grant is applied, so the restart below can read it
        // back.
        MyBillingConstants.setSubscription(activity, MyBillingConstants.SKU_REMOVE_ADS);
        Platform.getInstance().grantInAppConsumable(MyBillingConstants.SKU_REMOVE_ADS);
        assertTrue(game.mAdsRemovedLocal);
        assertFalse(((Image) get(game.gui, "imageNoAdsLevelMenu")).isVisible());
        assertFalse(((Image) get(game.gui, "imageNoAdsGameMenu")).isVisible());
        AdManagerIronSource adManager = get(activity, "adManager");
        // With ads removed, showInterstitial returns false.
        assertFalse(adManager.showInterstitial());

        // The activity is torn down and the dialog shadow is reset, so a null latest dialog after
        // relaunch shows that no dialog opened on the second start.
        controller.pause().stop().destroy();
        ShadowAlertDialog.reset();
        launch();
        assertTrue(game.mAdsRemovedLocal);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(((Image) get(game.gui, "imageNoAdsLevelMenu")).isVisible());
    }
}
